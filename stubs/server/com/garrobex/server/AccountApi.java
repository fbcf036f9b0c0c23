package com.garrobex.server;

import static com.garrobex.server.StubServer.fail;
import static com.garrobex.server.StubServer.ok;
import static com.garrobex.server.StubServer.top;

import com.garrobex.server.StubServer.Api;
import com.garrobex.server.StubServer.Params;
import com.garrobex.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

/** 替代服务器的账号接口：验证码、注册、登录、改密码、注销、个人资料、红点数 */
class AccountApi {

	static final Random RANDOM = new SecureRandom();

	static void routes(Map<String, Api> r) {
		r.put("send_sms_code", AccountApi::sendSmsCode);
		r.put("update_sms_code", AccountApi::updateSmsCode);
		r.put("register", AccountApi::register);
		r.put("login", AccountApi::login);
		r.put("update_password", AccountApi::updatePassword);
		r.put("logout", AccountApi::logout);
		r.put("update_info", AccountApi::updateInfo);
		r.put("getno", AccountApi::getNo);
	}

	static String phone(Params p) {
		String phone = p.str("telephone_number").trim();
		if (!phone.matches("1\\d{10}")) {
			throw fail("请输入正确的手机号");
		}
		return phone;
	}

	/** 验证码由 App 自己比对，这里只生成并放在 data[0].smsCode */
	static JsonObject smsCode() {
		JsonObject code = new JsonObject();
		code.addProperty("smsCode", String.format("%06d", RANDOM.nextInt(1000000)));
		JsonArray data = new JsonArray();
		data.add(code);
		JsonObject o = ok("验证码已发送");
		o.add("data", data);
		return o;
	}

	// 注册用：已注册的手机号不发
	static JsonObject sendSmsCode(Store s, Params p) {
		if (s.userByPhone(phone(p)) != null) {
			throw fail("该手机号已注册，请直接登录");
		}
		return smsCode();
	}

	// 改密码用：未注册的手机号不发
	static JsonObject updateSmsCode(Store s, Params p) {
		if (s.userByPhone(phone(p)) == null) {
			throw fail("该手机号未注册");
		}
		return smsCode();
	}

	static JsonObject register(Store s, Params p) {
		String phone = phone(p);
		if (s.userByPhone(phone) != null) {
			throw fail("该手机号已注册，请直接登录");
		}
		String psw = p.str("password");
		if (psw.isEmpty()) {
			throw fail("请输入密码");
		}
		if (p.has("repassword") && !psw.equals(p.str("repassword"))) {
			throw fail("两次输入的密码不一致");
		}
		// 推荐码可选，填了就必须是某个用户的推荐码
		String code = p.str("recommend_id").trim();
		User referrer = null;
		if (!code.isEmpty()) {
			for (User u : s.users) {
				if (code.equalsIgnoreCase(u.recommand_code)) {
					referrer = u;
				}
			}
			if (referrer == null) {
				throw fail("推荐码不存在");
			}
		}
		User u = new User();
		u.id = s.newId();
		u.login_telephone_number = phone;
		u.login_password = psw;
		u.login_name = phone.substring(0, 3) + "****" + phone.substring(7);
		u.recommand_code = String.format("GX%06d", Integer.parseInt(u.id));
		u.hx_login_name = "hxyh" + phone;
		u.referrer_id = referrer == null ? null : referrer.id;
		u.city = p.str("city_name");
		u.barber_latitude = p.str("latitude");
		u.barber_longitude = p.str("longitude");
		u.createtime = Store.now();
		u.updatetime = u.createtime;
		s.users.add(u);
		return ok("注册成功");
	}

	/** 用户放在顶层，带明文 login_password（App 自动重新登录要用） */
	static JsonObject login(Store s, Params p) {
		User u = s.userByPhone(p.str("telephone_number").trim());
		if (u == null) {
			throw fail("该手机号未注册");
		}
		if (!u.login_password.equals(p.str("password"))) {
			throw fail("密码错误，请重新输入");
		}
		u.login_state = 1;
		u.last_login = Store.now();
		if (p.has("barber_latitude")) {
			u.barber_latitude = p.str("barber_latitude");
			u.barber_longitude = p.str("barber_longitude");
		}
		return top(ok("登录成功"), u);
	}

	static JsonObject updatePassword(Store s, Params p) {
		User u = s.userByPhone(phone(p));
		if (u == null) {
			throw fail("该手机号未注册");
		}
		String psw = p.str("password");
		if (psw.isEmpty()) {
			throw fail("请输入新密码");
		}
		if (p.has("repassword") && !psw.equals(p.str("repassword"))) {
			throw fail("两次输入的密码不一致");
		}
		u.login_password = psw;
		u.updatetime = Store.now();
		return ok("修改成功");
	}

	static JsonObject logout(Store s, Params p) {
		User u = s.userByPhone(p.str("telephone_number").trim());
		if (u == null) {
			throw fail("用户不存在");
		}
		u.login_state = 0;
		return ok("注销成功");
	}

	/** 两种请求：带 nick_name 的是资料修改（昵称存为 real_name），只带图片的是换头像（返回 head_image_url） */
	static JsonObject updateInfo(Store s, Params p) {
		User u = s.userByPhone(p.str("telephone_number").trim());
		if (u == null) {
			throw fail("用户不存在，请重新登录");
		}
		if (p.has("nick_name") && p.str("nick_name").trim().isEmpty()) {
			throw fail("昵称不能为空");
		}
		int age = p.i("age");
		int sex = p.i("sex");
		String head = StubServer.savePictures(s, p.str("base64ImageArray"));
		if (!head.isEmpty()) {
			u.head_image_url = head.split(",")[0];
		}
		u.updatetime = Store.now();
		if (p.has("nick_name")) {
			u.real_name = p.str("nick_name").trim();
			u.age = age;
			u.sex = sex;
			u.address = p.str("address");
			return ok("修改成功");
		}
		if (head.isEmpty()) {
			throw fail("请选择头像图片");
		}
		JsonObject o = ok("头像修改成功");
		o.addProperty("head_image_url", u.head_image_url);
		return o;
	}

	/** 红点数（都是字符串）：待评价、已预约的订单数，别人对我帖子的评论数，以及帖子、可用优惠券、参加的活动数 */
	static JsonObject getNo(Store s, Params p) {
		User me = s.me(p, "barber_id");
		JsonObject o = ok("成功");
		o.addProperty("daipingjianum", String.valueOf(s.orders.stream().filter(x -> me.id.equals(x.customer_id) && x.order_state == 3).count()));
		o.addProperty("yiyuyuenum", String.valueOf(s.orders.stream().filter(x -> me.id.equals(x.customer_id) && x.order_state == 2).count()));
		o.addProperty("huifunum", String.valueOf(s.postComments.stream()
				.filter(c -> !me.id.equals(c.customer_id) && me.id.equals(Store.byId(s.posts, c.post_id).barber_id)).count()));
		o.addProperty("tiezinum", String.valueOf(s.posts.stream().filter(x -> me.id.equals(x.barber_id)).count()));
		o.addProperty("youhuiquan", String.valueOf(s.coupons.stream().filter(c -> me.id.equals(c.customer_id) && "0".equals(c.coupon_state)).count()));
		o.addProperty("huodongnum", String.valueOf(s.events.stream().filter(e -> e.participants.contains(me.id)).count()));
		return o;
	}
}
