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
import com.garrobex.server.Store.Review;
import com.garrobex.server.Store.User;
import com.garrobex.server.Store.Work;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** 替代服务器的首页接口：轮播、艺人、作品和评价 */
class HomeApi {

	static void routes(Map<String, Api> r) {
		r.put("broadcast", (s, p) -> list(s.banners.stream()
				.filter(b -> b.city == null || b.city.equals(p.str("city_name"))).collect(Collectors.toList())));
		r.put("broadcast_title", (s, p) -> list(s.titles));
		// 艺人：城市的推荐艺人、各种排序和筛选
		r.put("recommedn_main_artist", (s, p) -> artistList(p, artists(s, p).filter(a -> a.recommend), RECOMMENDED, false));
		r.put("recommedn_artist", (s, p) -> artistList(p, artists(s, p), RECOMMENDED, true));
		r.put("priceasc_artist", (s, p) -> artistList(p, artists(s, p), Comparator.comparingDouble(a -> a.avg_price), true));
		r.put("popularity_artist", (s, p) -> artistList(p, artists(s, p),
				Comparator.comparingInt((Artist a) -> a.success_order_count).reversed(), true));
		r.put("distanceasc_artist", (s, p) -> artistList(p, artists(s, p), byDistance(p), true));
		r.put("type_artist", (s, p) -> artistList(p, artists(s, p), RECOMMENDED, true));
		r.put("recommedn_artist_distance", (s, p) -> artistList(p, artists(s, p), byDistance(p), true));
		r.put("search_artist", HomeApi::searchArtist);
		r.put("get_artist_detail", HomeApi::artistDetail);
		// 作品
		r.put("recommedn_main_work", (s, p) -> list(works(s, p).filter(w -> w.recommend).sorted(RECOMMENDED_WORK).collect(Collectors.toList())));
		r.put("recommedn_work", (s, p) -> list(page(works(s, p).sorted(RECOMMENDED_WORK).collect(Collectors.toList()), p)));
		r.put("worksprice_work", (s, p) -> list(page(works(s, p)
				.sorted(Comparator.comparingDouble((Work w) -> w.works_price)).collect(Collectors.toList()), p)));
		r.put("hits_work", (s, p) -> list(page(works(s, p)
				.sorted(Comparator.comparingInt((Work w) -> w.hits).reversed()).collect(Collectors.toList()), p)));
		r.put("get_artist_detail_work", (s, p) -> list(page(s.works.stream()
				.filter(w -> w.barber_id.equals(p.str("barber_id"))).collect(Collectors.toList()), p)));
		// 评价
		r.put("get_comment", HomeApi::getComment);
		r.put("work_comment_list", (s, p) -> list(page(s.reviews.stream().filter(v -> v.works_id.equals(p.str("works_id")))
				.sorted(Store.NEWEST).map(v -> reviewJson(s, v)).collect(Collectors.toList()), p)));
	}

	/** 推荐的在前，再按钻石数 */
	static final Comparator<Artist> RECOMMENDED = Comparator.comparing((Artist a) -> !a.recommend)
			.thenComparing(Comparator.comparingDouble((Artist a) -> a.diamond_counts).reversed());

	static final Comparator<Work> RECOMMENDED_WORK = Comparator.comparing((Work w) -> !w.recommend)
			.thenComparing(Comparator.comparingInt((Work w) -> w.hits).reversed());

	static Comparator<Artist> byDistance(Params p) {
		return Comparator.comparingDouble(a -> distance(a, p, "barber_latitude", "barber_longitude"));
	}

	static double distance(Artist a, Params p, String latKey, String lngKey) {
		return Math.round(Store.distance(p.d(latKey), p.d(lngKey), a.barber_latitude, a.barber_longitude) * 100) / 100.0;
	}

	/** 城市（city_name）里的艺人，按 service_category（非空时）和 sex（有时）筛选 */
	static Stream<Artist> artists(Store s, Params p) {
		String city = p.str("city_name");
		String category = p.str("service_category");
		return s.artists.stream()
				.filter(a -> city.isEmpty() || city.equals(a.city))
				.filter(a -> category.isEmpty() || category.equals(a.service_category))
				.filter(a -> p.str("sex").isEmpty() || a.sex.equals(String.valueOf(p.i("sex"))));
	}

	/** 艺人列表：排序、分页，每个艺人带到请求位置的距离 two_point_distance（公里） */
	static JsonObject artistList(Params p, Stream<Artist> artists, Comparator<Artist> order, boolean paged) {
		List<Artist> all = artists.sorted(order).collect(Collectors.toList());
		return list((paged ? page(all, p) : all).stream().map(a -> artistJson(a, p, "barber_latitude", "barber_longitude"))
				.collect(Collectors.toList()));
	}

	static JsonObject artistJson(Artist a, Params p, String latKey, String lngKey) {
		JsonObject o = tree(a);
		o.addProperty("two_point_distance", distance(a, p, latKey, lngKey));
		return o;
	}

	// 按名字搜（不限城市）
	static JsonObject searchArtist(Store s, Params p) {
		String key = p.str("KEYWORD").trim();
		return artistList(p, s.artists.stream().filter(a -> a.real_name.contains(key) || a.login_name.contains(key)), RECOMMENDED, true);
	}

	// 艺人放在顶层（注意：应答的 status 会盖住 ArtistEnitity.status）
	static JsonObject artistDetail(Store s, Params p) {
		Artist a = s.artist(p.str("barber_id"));
		if (a == null) {
			throw fail("艺人不存在");
		}
		return top(ok("成功"), artistJson(a, p, "barber_latitude_login", "barber_longitude_login"));
	}

	/** 城市里的作品（城市取自作品的艺人），按 service_category、service_type（非空时）筛选 */
	static Stream<Work> works(Store s, Params p) {
		String city = p.str("city_name");
		String category = p.str("service_category");
		String type = p.str("service_type");
		return s.works.stream()
				.filter(w -> city.isEmpty() || city.equals(s.artist(w.barber_id).city))
				.filter(w -> category.isEmpty() || category.equals(w.service_category))
				.filter(w -> type.isEmpty() || type.equals(w.service_type));
	}

	/** user_type 为 2：barber_id（我）写的评价；否则：艺人 barber_id 收到的评价 */
	static JsonObject getComment(Store s, Params p) {
		String id = p.str("barber_id");
		boolean mine = p.i("user_type") == 2;
		return list(page(s.reviews.stream().filter(v -> id.equals(mine ? v.customer_id : v.barber_id))
				.sorted(Store.NEWEST).map(v -> reviewJson(s, v)).collect(Collectors.toList()), p));
	}

	/** 评价（MyCommentEnitity）：带评价人的名字、头像和作品名 */
	static JsonObject reviewJson(Store s, Review v) {
		User u = s.user(v.customer_id);
		Work w = s.work(v.works_id);
		JsonObject o = tree(v);
		o.addProperty("login_name", Store.name(u));
		o.addProperty("real_name", Store.name(u));
		o.addProperty("head_image_url", u == null ? "" : u.head_image_url);
		o.addProperty("works_title", w == null ? "" : w.works_title);
		o.addProperty("updatetime", v.createtime);
		return o;
	}
}
