package com.garrobex.server;

import static com.garrobex.server.StubServer.fail;
import static com.garrobex.server.StubServer.list;
import static com.garrobex.server.StubServer.ok;
import static com.garrobex.server.StubServer.page;
import static com.garrobex.server.StubServer.tree;

import com.garrobex.server.StubServer.Api;
import com.garrobex.server.StubServer.Params;
import com.garrobex.server.Store.Event;
import com.garrobex.server.Store.Post;
import com.garrobex.server.Store.Reply;
import com.garrobex.server.Store.User;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 替代服务器的时尚圈接口：帖子和活动，点赞、评论、参加活动、举报。
 * 新帖子、新活动的请求不带城市：城市取作者当前所在的城市（见 Store.noteCity），不知道时取坐标附近的已知城市，
 * 都没有的在所有城市显示。
 */
class CommunityApi {

	static void routes(Map<String, Api> r) {
		r.put("get_all_tiezi", (s, p) -> list(page(s.posts.stream().filter(x -> inCity(x.city, p))
				.sorted(Store.NEWEST).map(x -> postJson(s, x)).collect(Collectors.toList()), p)));
		r.put("my_tiezi", (s, p) -> {
			User me = s.me(p, "barber_id");
			return list(page(s.posts.stream().filter(x -> me.id.equals(x.barber_id))
					.sorted(Store.NEWEST).map(x -> postJson(s, x)).collect(Collectors.toList()), p));
		});
		r.put("add_tiezi", CommunityApi::addPost);
		r.put("tiezi_praise", (s, p) -> {
			post(s, p.str("id")).praise_total_count++;
			return ok("赞成功");
		});
		r.put("tiezi_comment", CommunityApi::commentPost);
		r.put("post_comment", (s, p) -> {
			Post x = post(s, p.str("post_id"));
			return list(page(s.postComments.stream().filter(c -> x.id.equals(c.post_id))
					.sorted(Store.NEWEST).map(c -> replyJson(s, c)).collect(Collectors.toList()), p));
		});
		r.put("get_all_event", (s, p) -> list(page(s.events.stream().filter(x -> inCity(x.city, p))
				.sorted(Store.NEWEST).map(x -> eventJson(s, x)).collect(Collectors.toList()), p)));
		r.put("add_event", CommunityApi::addEvent);
		r.put("event_praise", (s, p) -> {
			event(s, p.str("id")).praise_count++;
			return ok("赞成功");
		});
		r.put("event_comment", CommunityApi::commentEvent);
		r.put("event_detail", (s, p) -> {
			Event x = event(s, p.str("promotion_id"));
			return list(page(s.eventComments.stream().filter(c -> x.id.equals(c.promotion_id))
					.sorted(Store.NEWEST).map(c -> replyJson(s, c)).collect(Collectors.toList()), p));
		});
		r.put("join_event", CommunityApi::joinEvent);
		r.put("get_event_user", (s, p) -> list(event(s, p.str("promotion_id")).participants.stream()
				.map(id -> MineApi.publicUser(s.user(id))).collect(Collectors.toList())));
		r.put("report_event_tiezi", CommunityApi::report);
	}

	/** 没有城市的在所有城市显示 */
	static boolean inCity(String city, Params p) {
		return city == null || p.str("city_name").isEmpty() || city.equals(p.str("city_name"));
	}

	static Post post(Store s, String id) {
		Post x = Store.byId(s.posts, id);
		if (x == null) {
			throw fail("帖子不存在");
		}
		return x;
	}

	static Event event(Store s, String id) {
		Event x = Store.byId(s.events, id);
		if (x == null) {
			throw fail("活动不存在");
		}
		return x;
	}

	/** 帖子（TieziEnitity）带作者的名字和头像 */
	static JsonObject postJson(Store s, Post x) {
		User u = s.user(x.barber_id);
		JsonObject o = tree(x);
		o.addProperty("login_name", Store.name(u));
		o.addProperty("head_image_url", u == null ? "" : u.head_image_url);
		o.addProperty("has_praise", 0);
		return o;
	}

	static JsonObject eventJson(Store s, Event x) {
		User u = s.user(x.barber_id);
		JsonObject o = tree(x);
		o.remove("participants");
		o.addProperty("login_name", Store.name(u));
		o.addProperty("head_image_url", u == null ? "" : u.head_image_url);
		o.addProperty("has_praise", 0);
		return o;
	}

	/** 评论（TieziCommentEnitity / EventCommentEnitity）带评论人的名字和头像 */
	static JsonObject replyJson(Store s, Reply c) {
		User u = s.user(c.customer_id);
		JsonObject o = tree(c);
		o.addProperty("login_name", Store.name(u));
		o.addProperty("real_name", Store.name(u));
		o.addProperty("head_image_url", u == null ? "" : u.head_image_url);
		o.addProperty("updatetime", c.createtime);
		return o;
	}

	static JsonObject addPost(Store s, Params p) {
		User me = s.me(p, "barber_id");
		if (p.str("post_title").trim().isEmpty() || p.str("post_content").trim().isEmpty()) {
			throw fail("标题和内容不能为空");
		}
		Post x = new Post();
		x.id = s.newId();
		x.barber_id = me.id;
		x.post_title = p.str("post_title");
		x.post_content = p.str("post_content");
		x.post_image_urls = StubServer.savePictures(s, p.str("base64ImageArray"));
		x.city = s.cityOf(me, p.d("latitude"), p.d("longitude"));
		x.createtime = Store.now();
		x.updatetime = x.createtime;
		s.posts.add(x);
		return ok("发布成功");
	}

	static JsonObject addEvent(Store s, Params p) {
		User me = s.me(p, "barber_id");
		if (p.str("promotion_title").trim().isEmpty() || p.str("promotion_content").trim().isEmpty()) {
			throw fail("主题和内容不能为空");
		}
		int max = p.i("promotion_maxcount");
		if (max < 1) {
			throw fail("请填写活动人数");
		}
		if (p.str("promotion_endtime").compareTo(p.str("promotion_starttime")) <= 0) {
			throw fail("结束时间要晚于开始时间");
		}
		Event x = new Event();
		x.id = s.newId();
		x.barber_id = me.id;
		x.promotion_title = p.str("promotion_title");
		x.promotion_content = p.str("promotion_content");
		x.promotion_starttime = p.str("promotion_starttime");
		x.promotion_endtime = p.str("promotion_endtime");
		x.promotion_maxcount = max;
		x.promotion_image_urls = StubServer.savePictures(s, p.str("base64ImageArray"));
		x.city = s.cityOf(me, p.d("latitude"), p.d("longitude"));
		x.createtime = Store.now();
		x.updatetime = x.createtime;
		s.events.add(x);
		return ok("发布成功");
	}

	static Reply reply(Store s, Params p, List<Reply> siblings) {
		User me = s.me(p, "customer_id");
		if (p.str("evaluation").trim().isEmpty()) {
			throw fail("评论内容不能为空");
		}
		String parent = p.str("parent_id").isEmpty() ? "0" : p.str("parent_id");
		if (!"0".equals(parent) && Store.byId(siblings, parent) == null) {
			throw fail("回复的评论不存在");
		}
		Reply c = new Reply();
		c.id = s.newId();
		c.customer_id = me.id;
		c.parent_id = parent;
		c.evaluation = p.str("evaluation");
		c.evaluation_image_urls = p.str("evaluation_image_urls");
		c.createtime = Store.now();
		return c;
	}

	static JsonObject commentPost(Store s, Params p) {
		Post x = post(s, p.str("post_id"));
		Reply c = reply(s, p, s.postComments);
		c.post_id = x.id;
		s.postComments.add(c);
		x.evaluation_total_count++;
		return ok("评论成功");
	}

	static JsonObject commentEvent(Store s, Params p) {
		Event x = event(s, p.str("promotion_id"));
		Reply c = reply(s, p, s.eventComments);
		c.promotion_id = x.id;
		s.eventComments.add(c);
		x.reply_count++;
		return ok("评论成功");
	}

	/** 每人只能参加一次，满员不能参加 */
	static JsonObject joinEvent(Store s, Params p) {
		Event x = event(s, p.str("promotion_id"));
		User me = s.me(p, "customer_id");
		if (x.participants.contains(me.id)) {
			throw fail("您已参加该活动");
		}
		if (x.participants.size() >= x.promotion_maxcount) {
			throw fail("活动人数已满");
		}
		x.participants.add(me.id);
		x.promotion_currentcount = x.participants.size();
		return ok("加入成功");
	}

	// 举报帖子或活动（barber_id，type 0 帖子、1 活动，id 为被举报的帖子或活动）和意见反馈（customer_id）
	static JsonObject report(Store s, Params p) {
		if (p.has("barber_id")) {
			if ("1".equals(p.str("type"))) {
				event(s, p.str("id"));
			} else {
				post(s, p.str("id"));
			}
			MineApi.complaint(s, "report", s.me(p, "barber_id"), p);
			return ok("举报成功");
		}
		MineApi.complaint(s, "feedback", s.me(p, "customer_id"), p);
		return ok("反馈成功");
	}
}
