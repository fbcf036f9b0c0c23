package com.garrobex.server;

import static com.garrobex.server.StubServer.fail;
import static com.garrobex.server.StubServer.list;
import static com.garrobex.server.StubServer.ok;
import static com.garrobex.server.StubServer.page;
import static com.garrobex.server.StubServer.top;

import com.garrobex.server.StubServer.Api;
import com.garrobex.server.StubServer.Params;
import com.garrobex.server.Store.Artist;
import com.garrobex.server.Store.Coupon;
import com.garrobex.server.Store.Order;
import com.garrobex.server.Store.Relation;
import com.garrobex.server.Store.Review;
import com.garrobex.server.Store.User;
import com.garrobex.server.Store.Work;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 替代服务器的订单接口。状态：1 未确认，2 已预约，3 待评价，4 已完成，5 其他（取消）。
 * 1 → 2 是艺人接单，App 里没有这个操作：这里由服务器代艺人接单，订单在订单列表里出现过一次之后就接单。
 */
class OrderApi {

	static void routes(Map<String, Api> r) {
		r.put("save_order", OrderApi::saveOrder);
		r.put("get_my_order", OrderApi::myOrders);
		r.put("update_order", OrderApi::updateOrder);
		r.put("order_detail", (s, p) -> top(ok("成功"), order(s, p.str("id"))));
		r.put("send_order_code_again", OrderApi::sendCode);
		r.put("order_comment", OrderApi::comment);
		r.put("get_order_comment", OrderApi::orderComments);
		r.put("report_order", OrderApi::report);
		r.put("complain_order_detail", OrderApi::complaints);
	}

	static Order order(Store s, String id) {
		Order o = Store.byId(s.orders, id);
		if (o == null) {
			throw fail("订单不存在");
		}
		return o;
	}

	/** 下单：扣余额（real_paid_amount），用掉优惠券，记资金流水，艺人加入我的美妆师 */
	static JsonObject saveOrder(Store s, Params p) {
		User me = s.me(p, "customer_id");
		Work w = s.work(p.str("works_id"));
		if (w == null) {
			throw fail("作品不存在");
		}
		Artist chosen = s.artist(p.str("barber_id"));
		Artist a = chosen != null ? chosen : s.artist(w.barber_id);
		double amount = Math.max(0, p.d("real_paid_amount"));
		if (amount > me.total_money) {
			throw fail("余额不足，请先充值");
		}
		Coupon coupon = null;
		if (!p.str("used_coupon_id").isEmpty()) {
			coupon = Store.byId(s.coupons, p.str("used_coupon_id"));
			if (coupon == null || !me.id.equals(coupon.customer_id) || !"0".equals(coupon.coupon_state)) {
				throw fail("优惠券不可用");
			}
			coupon.coupon_state = "1";
			coupon.updatetime = Store.now();
		}
		Order o = new Order();
		o.id = s.newId();
		o.createtime = Store.now();
		o.updatetime = o.createtime;
		o.createdate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		o.customer_id = me.id;
		o.barber_id = a.id;
		o.real_name = a.real_name;
		o.head_image_url = a.head_image_url;
		o.works_id = w.id;
		o.works_name = w.works_title;
		o.works_description = w.works_description;
		o.works_price = w.works_price;
		o.shop_price = w.shop_price;
		o.image_url = w.image_url;
		o.service_category = w.service_category;
		o.hits = w.hits;
		o.diamond_counts = w.diamond_counts;
		o.time_cost = (int) w.time_cost;
		o.keep_days = (int) w.keep_days;
		o.login_telephone_number = p.str("telephone_number").isEmpty() ? me.login_telephone_number : p.str("telephone_number");
		o.booking_date = p.str("booking_date");
		o.address = p.str("address");
		o.service_type = p.i("service_type");
		o.navigation_from = p.str("navigation_from");
		o.navigation_to = p.str("navigation_to");
		if (coupon != null) {
			o.used_coupon_id = coupon.id;
			o.used_coupon_name = coupon.coupon_name;
		}
		o.real_paid_amount = amount;
		o.validation_code = String.format("%06d", AccountApi.RANDOM.nextInt(1000000));
		o.order_state = 1;
		s.orders.add(o);
		s.addMoney(me, -amount, "预约支付：" + w.works_title);
		w.hits++;
		boolean known = s.myArtists.stream().anyMatch(x -> me.id.equals(x.customer_id) && a.id.equals(x.barber_id));
		if (!known) {
			Relation rel = new Relation();
			rel.id = s.newId();
			rel.customer_id = me.id;
			rel.barber_id = a.id;
			rel.createtime = o.createtime;
			s.myArtists.add(rel);
		}
		return ok("预约成功");
	}

	/** 我（barber_id）的订单：order_state0 为 "0" 时是状态 1、2，否则按 order_state；新的在前，分页 */
	static JsonObject myOrders(Store s, Params p) {
		User me = s.me(p, "barber_id");
		boolean active = p.has("order_state0");
		int state = p.i("order_state");
		List<Order> mine = s.orders.stream().filter(o -> me.id.equals(o.customer_id))
				.filter(o -> active ? o.order_state == 1 || o.order_state == 2 : o.order_state == state)
				.sorted(Store.NEWEST).collect(Collectors.toList());
		JsonObject reply = list(page(mine, p));
		// 代艺人接单：这次列出来的未确认订单，应答之后即为已预约
		for (Order o : page(mine, p)) {
			if (o.order_state == 1) {
				o.order_state = 2;
				o.updatetime = Store.now();
			}
		}
		return reply;
	}

	/** order_state 3：服务完成（从 2）；5：取消（从 1 或 2），退款并退回优惠券 */
	static JsonObject updateOrder(Store s, Params p) {
		Order o = order(s, p.str("id"));
		int to = p.i("order_state");
		if (to == 3 && o.order_state == 2) {
			o.order_state = 3;
			Artist a = s.artist(o.barber_id);
			if (a != null) {
				a.success_order_count++;
			}
		} else if (to == 5 && (o.order_state == 1 || o.order_state == 2)) {
			o.order_state = 5;
			User u = s.user(o.customer_id);
			s.addMoney(u, o.real_paid_amount, "订单取消退款：" + o.works_name);
			Coupon c = Store.byId(s.coupons, o.used_coupon_id);
			if (c != null) {
				c.coupon_state = "0";
			}
		} else {
			throw fail("订单当前状态不能进行此操作");
		}
		o.updatetime = Store.now();
		return ok(to == 3 ? "服务已完成" : "订单已取消");
	}

	// 重发验证码：放进用户的消息里
	static JsonObject sendCode(Store s, Params p) {
		Order o = order(s, p.str("order_id"));
		if (o.order_state != 1 && o.order_state != 2) {
			throw fail("订单当前状态不能发送验证码");
		}
		Store.Message m = new Store.Message();
		m.id = s.newId();
		m.barber_id = o.customer_id;
		m.message_content = "您预约的“" + o.works_name + "”验证码为 " + o.validation_code;
		m.createtime = Store.now();
		s.messages.add(m);
		return ok("验证码已发送");
	}

	/** 评价订单：只能评价待评价（3）的订单，之后为已完成（4） */
	static JsonObject comment(Store s, Params p) {
		User me = s.me(p, "customer_id");
		Order o = order(s, p.str("order_id"));
		if (!me.id.equals(o.customer_id) || o.order_state != 3) {
			throw fail("该订单不能评价");
		}
		if (p.str("evaluation").trim().isEmpty()) {
			throw fail("请填写评价内容");
		}
		Review v = new Review();
		v.id = s.newId();
		v.order_id = o.id;
		v.works_id = o.works_id;
		v.barber_id = o.barber_id;
		v.customer_id = me.id;
		v.evaluation = p.str("evaluation");
		v.diamonds = Math.max(1, Math.min(5, p.i("diamonds")));
		v.evaluation_image_urls = StubServer.savePictures(s, p.str("base64ImageArray"));
		v.createtime = Store.now();
		s.reviews.add(v);
		o.order_state = 4;
		o.updatetime = v.createtime;
		Work w = s.work(o.works_id);
		w.evaluation_total_count++;
		w.diamond_counts += v.diamonds;
		Artist a = s.artist(o.barber_id);
		a.evaluation_total_count++;
		a.diamond_counts += v.diamonds;
		return ok("评论成功");
	}

	/** 订单的评价（CommentEnitity） */
	static JsonObject orderComments(Store s, Params p) {
		return list(s.reviews.stream().filter(v -> p.str("order_id").equals(v.order_id)).sorted(Store.NEWEST).map(v -> {
			User u = s.user(v.customer_id);
			JsonObject o = StubServer.tree(v);
			o.addProperty("customer_name", Store.name(u));
			o.addProperty("customer_head_image_url", u.head_image_url);
			return o;
		}).collect(Collectors.toList()));
	}

	static JsonObject report(Store s, Params p) {
		User me = s.me(p, "customer_id");
		order(s, p.str("order_id"));
		MineApi.complaint(s, "order", me, p);
		return ok("投诉成功");
	}

	/** 订单的投诉（ComplainEnitity） */
	static JsonObject complaints(Store s, Params p) {
		return list(s.complaints.stream().filter(c -> "order".equals(c.kind) && p.str("order_id").equals(c.order_id))
				.sorted(Store.NEWEST).map(c -> MineApi.complaintJson(s, c)).collect(Collectors.toList()));
	}
}
