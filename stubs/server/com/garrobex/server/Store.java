package com.garrobex.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 替代服务器的全部状态（内存中）：由 stubs/data/seed.json 读入，reset 时整个重建。
 * 记录的字段名就是应答的 JSON 键（与 App 的实体类同名同类型），transient 字段只在服务器内部用。
 */
class Store {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** 所有记录的公共部分 */
	static class Rec {
		String id;
		String createtime;
	}

	static class City {
		String name;
		double lat;
		double lng;
	}

	/** 用户（App 的使用者），字段对应 UserEnitity，total_money 对应 UserDetailEnitity */
	static class User extends Rec {
		String login_telephone_number;
		String login_password;
		String login_name;
		String real_name = "";
		String head_image_url = "";
		String address = "";
		String recommand_code;
		String hx_login_name;
		String hx_login_password = "";
		String introduction = "";
		String service_category = "";
		String barber_latitude = "";
		String barber_longitude = "";
		String success_order_total_amount = "0";
		String deduction_amount = "0";
		String last_login = "";
		String updatetime = "";
		String city;
		int age;
		int sex;
		int credits;
		int login_state;
		int user_type = 2;
		int success_order_count;
		long evaluation_total_count;
		double total_money;
		// 推荐人、最后签到日
		transient String referrer_id;
		transient String last_sign;
	}

	/** 艺人，字段对应 ArtistEnitity */
	static class Artist extends Rec {
		String real_name;
		String login_name = "";
		String head_image_url = "";
		String sex;
		String service_category;
		String status;
		String address = "";
		String introduction = "";
		String city;
		double diamond_counts;
		double avg_price;
		double barber_latitude;
		double barber_longitude;
		int success_order_count;
		int evaluation_total_count;
		boolean recommend;
	}

	/** 作品，字段对应 ArtistWorkEnitity */
	static class Work extends Rec {
		String barber_id;
		String works_title;
		String works_description = "";
		String image_url = "";
		String service_type;
		String service_category;
		double works_price;
		double shop_price;
		double time_cost;
		double keep_days;
		int hits;
		int diamond_counts;
		int evaluation_total_count;
		boolean recommend;
	}

	static class Banner extends Rec {
		String city;
		String advertisement_url;
		String advertisement_content = "";
		String works_id = "";
	}

	static class Title {
		String banner_content;
	}

	/** 订单，字段对应 OrderEnitity */
	static class Order extends Rec {
		String customer_id;
		String barber_id;
		String works_id;
		String works_name;
		String works_description;
		String image_url = "";
		String real_name;
		String head_image_url;
		String service_category;
		String booking_date;
		String address;
		String createdate;
		String updatetime;
		String login_telephone_number;
		String validation_code;
		String used_coupon_id = "";
		String used_coupon_name = "无";
		String navigation_from = "";
		String navigation_to = "";
		double works_price;
		double shop_price;
		double real_paid_amount;
		int order_state;
		int service_type;
		int hits;
		int diamond_counts;
		int time_cost;
		int keep_days;
	}

	/** 订单评价（艺人、作品的评价） */
	static class Review extends Rec {
		String order_id;
		String works_id;
		String barber_id;
		String customer_id;
		String evaluation;
		String evaluation_image_urls = "";
		int diamonds;
	}

	/** 投诉、举报、反馈：kind 为 order / complain / report / feedback */
	static class Complaint extends Rec {
		String kind;
		String order_id;
		String customer_id;
		String content;
		String upload_images_urls = "";
	}

	static class Post extends Rec {
		String barber_id;
		String post_title;
		String post_content;
		String post_image_urls = "";
		String updatetime;
		String city;
		int praise_total_count;
		int evaluation_total_count;
	}

	static class Event extends Rec {
		String barber_id;
		String promotion_title;
		String promotion_content;
		String promotion_image_urls = "";
		String promotion_starttime;
		String promotion_endtime;
		String updatetime;
		String city;
		int promotion_maxcount;
		int promotion_currentcount;
		int praise_count;
		int reply_count;
		List<String> participants = new ArrayList<>();
	}

	/** 帖子或活动的评论（post_id 或 promotion_id 二选一） */
	static class Reply extends Rec {
		String post_id;
		String promotion_id;
		String customer_id;
		String parent_id = "0";
		String evaluation;
		String evaluation_image_urls = "";
	}

	/** 积分流水和资金流水，字段对应 JiFenEnitity / MoneyEnitity */
	static class Record extends Rec {
		String barber_id;
		String total;
		String deduction_item;
		String deduction_amount;
		String deduction_time;
	}

	static class Coupon extends Rec {
		String customer_id;
		String coupon_name;
		String coupon_state = "0";
		String coupon_type = "1";
		String coupon_endtime;
		String updatetime;
		double cutoff_amount;
	}

	/** 提现申请：state 0 审核中 */
	static class Withdrawal extends Rec {
		String user_id;
		String zfbaccount;
		String user_name;
		String state = "0";
		double amount;
	}

	/** 微信充值预支付单：paid 一直为 false（这里没有支付确认） */
	static class Charge extends Rec {
		String user_id;
		String client_ip;
		String out_trade_no;
		String prepayid;
		double amount;
		boolean paid;
	}

	static class Relation extends Rec {
		String customer_id;
		String barber_id;
	}

	static class Message extends Rec {
		String barber_id;
		String message_content;
	}

	/** 推荐好友的记录 */
	static class Referral extends Rec {
		String barber_id;
		String telephone_number;
	}

	List<City> cities = new ArrayList<>();
	List<User> users = new ArrayList<>();
	List<Artist> artists = new ArrayList<>();
	List<Work> works = new ArrayList<>();
	List<Banner> banners = new ArrayList<>();
	List<Title> titles = new ArrayList<>();
	List<Order> orders = new ArrayList<>();
	List<Review> reviews = new ArrayList<>();
	List<Complaint> complaints = new ArrayList<>();
	List<Post> posts = new ArrayList<>();
	List<Reply> postComments = new ArrayList<>();
	List<Event> events = new ArrayList<>();
	List<Reply> eventComments = new ArrayList<>();
	List<Record> credits = new ArrayList<>();
	List<Record> money = new ArrayList<>();
	List<Coupon> coupons = new ArrayList<>();
	List<Withdrawal> withdrawals = new ArrayList<>();
	List<Charge> charges = new ArrayList<>();
	List<Relation> myArtists = new ArrayList<>();
	List<Message> messages = new ArrayList<>();
	List<Referral> referrals = new ArrayList<>();

	// 上传的图片：相对路径 → 内容；种子图片在 mImgDir
	transient Map<String, byte[]> pictures = new HashMap<>();
	transient File mImgDir;
	private transient int mNextId = 1000;

	/** 读种子文件，算出各计数 */
	static Store load(File dataDir) {
		try (Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, "seed.json")), StandardCharsets.UTF_8)) {
			Store s = StubServer.GSON.fromJson(r, Store.class);
			s.mImgDir = new File(dataDir, "img");
			for (Post post : s.posts) {
				post.evaluation_total_count = (int) s.postComments.stream().filter(c -> post.id.equals(c.post_id)).count();
			}
			for (Event e : s.events) {
				e.reply_count = (int) s.eventComments.stream().filter(c -> e.id.equals(c.promotion_id)).count();
				e.promotion_currentcount = e.participants.size();
			}
			for (Review v : s.reviews) {
				s.work(v.works_id).evaluation_total_count++;
				s.artist(v.barber_id).evaluation_total_count++;
			}
			for (Record rec : s.credits) {
				rec.deduction_time = rec.createtime;
			}
			for (Record rec : s.money) {
				rec.deduction_time = rec.createtime;
			}
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	String newId() {
		return String.valueOf(++mNextId);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** 新的在前：按创建时间，再按 id */
	static final Comparator<Rec> NEWEST = Comparator.comparing((Rec r) -> r.createtime == null ? "" : r.createtime)
			.thenComparing(r -> Long.parseLong(r.id)).reversed();

	static <T extends Rec> T byId(List<T> list, String id) {
		for (T t : list) {
			if (t.id.equals(id)) {
				return t;
			}
		}
		return null;
	}

	User user(String id) {
		return byId(users, id);
	}

	Artist artist(String id) {
		return byId(artists, id);
	}

	Work work(String id) {
		return byId(works, id);
	}

	User userByPhone(String phone) {
		for (User u : users) {
			if (u.login_telephone_number.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** 按参数里的用户 id 找用户，找不到就报错 */
	User me(StubServer.Params p, String key) {
		User u = user(p.str(key));
		if (u == null) {
			throw StubServer.fail("用户不存在，请重新登录");
		}
		return u;
	}

	/** 列表里显示的用户名：有昵称用昵称 */
	static String name(User u) {
		if (u == null) {
			return "";
		}
		return u.real_name == null || u.real_name.isEmpty() ? u.login_name : u.real_name;
	}

	/** 积分变动并记流水 */
	void addCredits(User u, int delta, String item) {
		u.credits += delta;
		Record r = new Record();
		r.id = newId();
		r.barber_id = u.id;
		r.deduction_item = item;
		r.deduction_amount = (delta > 0 ? "+" : "") + delta;
		r.total = String.valueOf(u.credits);
		r.createtime = now();
		r.deduction_time = r.createtime;
		credits.add(r);
	}

	/** 余额变动并记资金流水 */
	void addMoney(User u, double delta, String item) {
		u.total_money = Math.round((u.total_money + delta) * 100) / 100.0;
		Record r = new Record();
		r.id = newId();
		r.barber_id = u.id;
		r.deduction_item = item;
		r.deduction_amount = (delta > 0 ? "+" : "") + String.format(Locale.ROOT, "%.2f", delta);
		r.total = String.format(Locale.ROOT, "%.2f", u.total_money);
		r.createtime = now();
		r.deduction_time = r.createtime;
		money.add(r);
	}

	/** 两点距离（公里） */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** 带手机号和 city_name 的请求（首页、艺人列表）记下用户当前所在的城市 */
	void noteCity(StubServer.Params p) {
		User u = userByPhone(p.str("telephone_number"));
		if (u != null && !p.str("city_name").isEmpty()) {
			u.city = p.str("city_name");
		}
	}

	/** 新帖子、新活动的城市：作者当前所在的城市，不知道时按坐标 */
	String cityOf(User author, double lat, double lng) {
		return author.city != null && !author.city.isEmpty() ? author.city : cityAt(lat, lng);
	}

	/** 坐标所在的城市：60 公里内最近的已知城市，没有则为 null（在所有城市显示） */
	String cityAt(double lat, double lng) {
		String best = null;
		double bestKm = 60;
		for (City c : cities) {
			double km = distance(lat, lng, c.lat, c.lng);
			if (km < bestKm) {
				bestKm = km;
				best = c.name;
			}
		}
		return best;
	}
}
