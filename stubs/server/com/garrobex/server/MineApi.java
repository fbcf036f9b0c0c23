package com.garrobex.server;

import static com.garrobex.server.StubServer.fail;
import static com.garrobex.server.StubServer.list;
import static com.garrobex.server.StubServer.ok;
import static com.garrobex.server.StubServer.page;
import static com.garrobex.server.StubServer.top;
import static com.garrobex.server.StubServer.tree;

import com.garrobex.server.StubServer.Api;
import com.garrobex.server.StubServer.Params;
import com.garrobex.server.Store.Artist;
import com.garrobex.server.Store.Charge;
import com.garrobex.server.Store.Complaint;
import com.garrobex.server.Store.Coupon;
import com.garrobex.server.Store.Referral;
import com.garrobex.server.Store.User;
import com.garrobex.server.Store.Withdrawal;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** 替代服务器的“我的”接口：签到、积分、优惠券、余额和提现、资金记录、我的美妆师、消息、推荐、投诉、微信充值 */
class MineApi {

	static final int SIGN_CREDITS = 10;
	static final int EXCHANGE_CREDITS = 100;

	static void routes(Map<String, Api> r) {
		r.put("sign", MineApi::sign);
		r.put("exchange_credit", MineApi::exchange);
		r.put("get_credits", (s, p) -> {
			User me = s.me(p, "barber_id");
			return list(page(s.credits.stream().filter(x -> me.id.equals(x.barber_id)).sorted(Store.NEWEST).collect(Collectors.toList()), p));
		});
		r.put("my_account", (s, p) -> {
			User me = s.me(p, "barber_id");
			return list(page(s.money.stream().filter(x -> me.id.equals(x.barber_id)).sorted(Store.NEWEST).collect(Collectors.toList()), p));
		});
		r.put("get_account_balance", (s, p) -> {
			User me = s.userByPhone(p.str("telephone_number"));
			if (me == null) {
				throw fail("用户不存在，请重新登录");
			}
			return top(ok("成功"), me);
		});
		// App 只在非成功状态时读 num（MyAccountActivity），所以总是回 2000001
		r.put("is_count", (s, p) -> {
			User me = s.me(p, "user_id");
			JsonObject o = StubServer.reply("2000001", "");
			o.addProperty("num", String.valueOf(pending(s, me).size()));
			return o;
		});
		r.put("charge_step_1", MineApi::withdraw);
		r.put("get_quan", MineApi::coupons);
		r.put("get_artist", MineApi::myArtists);
		r.put("clear_artist_one", (s, p) -> {
			if (!s.myArtists.removeIf(x -> x.id.equals(p.str("id")))) {
				throw fail("该美妆师已删除");
			}
			return ok("删除成功");
		});
		r.put("clear_artist", (s, p) -> {
			User me = s.me(p, "barber_id");
			s.myArtists.removeIf(x -> me.id.equals(x.customer_id));
			return ok("清空成功");
		});
		r.put("my_message", (s, p) -> {
			User me = s.me(p, "barber_id");
			return list(page(s.messages.stream().filter(x -> me.id.equals(x.barber_id)).sorted(Store.NEWEST).collect(Collectors.toList()), p));
		});
		r.put("clear_message", (s, p) -> {
			User me = s.me(p, "barber_id");
			s.messages.removeIf(x -> me.id.equals(x.barber_id));
			return ok("清空成功");
		});
		r.put("recommend", MineApi::recommend);
		r.put("complain", (s, p) -> {
			complaint(s, "complain", s.me(p, "customer_id"), p);
			return ok("投诉成功");
		});
		r.put("charge_wx", MineApi::chargeWx);
	}

	/** 每天第一次签到加积分并记流水；同一天再签到返回不变的总积分 */
	static JsonObject sign(Store s, Params p) {
		User me = s.me(p, "barber_id");
		String today = LocalDate.now().toString();
		boolean first = !today.equals(me.last_sign);
		if (first) {
			me.last_sign = today;
			s.addCredits(me, SIGN_CREDITS, "签到");
		}
		JsonObject o = ok(first ? "签到成功" : "今天已经签到过了");
		o.addProperty("credits", me.credits);
		return o;
	}

	/** 100 积分换一张 10 元优惠券 */
	static JsonObject exchange(Store s, Params p) {
		User me = s.me(p, "barber_id");
		if (me.credits < EXCHANGE_CREDITS) {
			throw fail("积分不足" + EXCHANGE_CREDITS + "，不能兑换");
		}
		s.addCredits(me, -EXCHANGE_CREDITS, "兑换10元优惠券");
		Coupon c = new Coupon();
		c.id = s.newId();
		c.customer_id = me.id;
		c.coupon_name = "10元优惠券";
		c.cutoff_amount = 10;
		c.coupon_type = p.str("coupon_id");
		c.createtime = Store.now();
		c.updatetime = c.createtime;
		c.coupon_endtime = LocalDate.now().plusMonths(3).toString();
		s.coupons.add(c);
		return ok("兑换成功");
	}

	/** 带 pageNo（我的优惠券）：我的全部优惠券分页，coupon_state 0 未使用、1 已使用；不带（选优惠券）：全部可用的 */
	static JsonObject coupons(Store s, Params p) {
		User me = s.me(p, "barber_id");
		boolean all = p.has("pageNo");
		return list(page(s.coupons.stream().filter(c -> me.id.equals(c.customer_id) && (all || "0".equals(c.coupon_state)))
				.sorted(Store.NEWEST).collect(Collectors.toList()), p));
	}

	static List<Withdrawal> pending(Store s, User me) {
		return s.withdrawals.stream().filter(w -> me.id.equals(w.user_id) && "0".equals(w.state)).collect(Collectors.toList());
	}

	/** 提现申请：金额先从余额扣下，申请为审核中；有审核中的申请时不能再申请 */
	static JsonObject withdraw(Store s, Params p) {
		User me = s.me(p, "user_id");
		double amount = p.d("amount");
		if (!pending(s, me).isEmpty()) {
			throw fail("您还有提现在审核中，不能提现");
		}
		if (amount <= 0) {
			throw fail("请输入正确的提现金额");
		}
		if (amount > me.total_money) {
			throw fail("提现金额不能超过余额");
		}
		Withdrawal w = new Withdrawal();
		w.id = s.newId();
		w.user_id = me.id;
		w.amount = amount;
		w.zfbaccount = p.str("zfbaccount");
		w.user_name = p.str("user_name");
		w.createtime = Store.now();
		s.withdrawals.add(w);
		s.addMoney(me, -amount, "提现（审核中）");
		return ok("提现申请提交成功");
	}

	/** 我的美妆师：id 为关系 id，barber_id 为艺人 id，其余为艺人字段和距离 */
	static JsonObject myArtists(Store s, Params p) {
		User me = s.me(p, "customer_id");
		return list(s.myArtists.stream().filter(x -> me.id.equals(x.customer_id)).sorted(Store.NEWEST).map(x -> {
			Artist a = s.artist(x.barber_id);
			JsonObject o = HomeApi.artistJson(a, p, "barber_latitude", "barber_longitude");
			o.addProperty("id", x.id);
			o.addProperty("barber_id", a.id);
			return o;
		}).collect(Collectors.toList()));
	}

	/** 推荐好友：记下好友手机号，返回我的推荐码 */
	static JsonObject recommend(Store s, Params p) {
		User me = s.me(p, "barber_id");
		String phone = AccountApi.phone(p);
		if (s.userByPhone(phone) != null) {
			throw fail("该手机号已注册，不能推荐");
		}
		Referral r = new Referral();
		r.id = s.newId();
		r.barber_id = me.id;
		r.telephone_number = phone;
		r.createtime = Store.now();
		s.referrals.add(r);
		JsonObject o = ok("推荐成功");
		o.addProperty("recommandation_code", me.recommand_code);
		return o;
	}

	/** 微信充值：记一笔未支付的充值，data 为 WxPayParams（都是字符串）；没有支付确认，余额不变 */
	static JsonObject chargeWx(Store s, Params p) {
		User me = s.me(p, "userId");
		double amount = p.d("amount") > 0 ? p.d("amount") : p.d("total");
		if (amount <= 0) {
			throw fail("请输入正确的充值金额");
		}
		Charge c = new Charge();
		c.id = s.newId();
		c.user_id = me.id;
		c.client_ip = p.str("clientIP");
		c.amount = amount;
		c.createtime = Store.now();
		c.out_trade_no = "GX" + System.currentTimeMillis() + c.id;
		c.prepayid = "wx" + Long.toHexString(AccountApi.RANDOM.nextLong() & Long.MAX_VALUE);
		s.charges.add(c);
		JsonObject data = new JsonObject();
		data.addProperty("appid", "YOUR_WECHAT_APP_ID");
		data.addProperty("partnerid", "1900000109");
		data.addProperty("prepayid", c.prepayid);
		data.addProperty("packagestr", "Sign=WXPay");
		data.addProperty("noncestr", Long.toHexString(AccountApi.RANDOM.nextLong() & Long.MAX_VALUE));
		data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		data.addProperty("sign", md5("appid=" + data.get("appid").getAsString() + "&noncestr=" + data.get("noncestr").getAsString()
				+ "&package=Sign=WXPay&partnerid=" + data.get("partnerid").getAsString() + "&prepayid=" + c.prepayid
				+ "&timestamp=" + data.get("timestamp").getAsString() + "&key=garrobex"));
		JsonObject o = ok("成功");
		o.add("data", data);
		o.addProperty("out_trade_no", c.out_trade_no);
		return o;
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 存投诉、举报或反馈（content 和图片） */
	static void complaint(Store s, String kind, User me, Params p) {
		if (p.str("content").trim().isEmpty()) {
			throw fail("请填写内容");
		}
		Complaint c = new Complaint();
		c.id = s.newId();
		c.kind = kind;
		c.order_id = p.has("order_id") ? p.str("order_id") : null;
		c.customer_id = me.id;
		c.content = p.str("content");
		c.upload_images_urls = StubServer.savePictures(s, p.str("base64ImageArray"));
		c.createtime = Store.now();
		s.complaints.add(c);
	}

	/** 投诉（ComplainEnitity）带投诉人的名字和头像 */
	static JsonObject complaintJson(Store s, Complaint c) {
		User u = s.user(c.customer_id);
		JsonObject o = tree(c);
		o.addProperty("real_name", Store.name(u));
		o.addProperty("head_image_url", u.head_image_url);
		return o;
	}

	/** 给别人看的用户（UserEnitity 的字段，不带密码和余额） */
	static JsonObject publicUser(User u) {
		JsonObject o = tree(u);
		o.remove("login_password");
		o.remove("total_money");
		o.addProperty("real_name", Store.name(u));
		return o;
	}
}
