package com.garrobex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 替代 App 的后台服务器（原服务器不可用）：JDK 的 HttpServer，状态在内存中，种子数据来自
 * stubs/data/seed.json（目录可用系统属性 garrobex.server.data 指定）。
 * 接口：POST /api/<Config 常量名小写>，表单参数；应答总是 HTTP 200，JSON 带 status（"2000000" 为成功）和 msg。
 * 图片：GET /img/<相对路径>，上传的在内存中，种子图片在 stubs/data/img/。
 */
public class StubServer {

	static final String OK = "2000000";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** 一个接口：读参数和状态，返回应答 */
	interface Api {
		JsonObject handle(Store s, Params p);
	}

	/** 业务错误：应答非成功状态和中文 msg，App 会提示 msg */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Fail(String msg) {
			super(msg);
		}
	}

	private static final Map<String, Api> ROUTES = new HashMap<>();
	static {
		AccountApi.routes(ROUTES);
		HomeApi.routes(ROUTES);
		CommunityApi.routes(ROUTES);
		OrderApi.routes(ROUTES);
		MineApi.routes(ROUTES);
	}

	private final HttpServer mServer;
	private final File mDataDir;
	private Store mStore;

	private StubServer(int port) throws IOException {
		mDataDir = new File(System.getProperty("garrobex.server.data", "stubs/data"));
		mStore = Store.load(mDataDir);
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/api/", this::handleApi);
		mServer.createContext("/img/", this::handleImage);
	}

	/** 在 port 上启动（0 为任一空闲端口） */
	public static StubServer start(int port) {
		try {
			StubServer server = new StubServer(port);
			server.mServer.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** 丢掉全部状态，重新读种子数据 */
	public synchronized void reset() {
		mStore = Store.load(mDataDir);
	}

	public void stop() {
		mServer.stop(0);
	}

	/** 在系统属性 garrobex.server.port（默认 8089）上一直运行 */
	public static void main(String[] args) throws InterruptedException {
		StubServer server = start(Integer.getInteger("garrobex.server.port", 8089));
		System.out.println("StubServer: http://127.0.0.1:" + server.getPort() + "/");
		Thread.currentThread().join();
	}

	private void handleApi(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/api/".length()).toLowerCase(Locale.ROOT);
		Params p = Params.read(ex);
		JsonObject reply;
		synchronized (this) {
			Api api = ROUTES.get(name);
			try {
				mStore.noteCity(p);
				reply = api == null ? reply("4040001", "接口不存在") : api.handle(mStore, p);
			} catch (Fail f) {
				reply = reply("4000001", f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = reply("5000001", "服务器出错了，请稍后再试");
			}
		}
		send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void handleImage(HttpExchange ex) throws IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/img/".length()), StandardCharsets.UTF_8);
		byte[] body;
		synchronized (this) {
			body = mStore.pictures.get(path);
			if (body == null && !path.isEmpty() && !path.contains("..")) {
				File f = new File(mStore.mImgDir, path);
				body = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
			}
		}
		if (body == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", body);
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- 应答 ----

	static JsonObject reply(String status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		return o;
	}

	static JsonObject ok(String msg) {
		return reply(OK, msg);
	}

	static Fail fail(String msg) {
		return new Fail(msg);
	}

	static JsonObject tree(Object o) {
		return GSON.toJsonTree(o).getAsJsonObject();
	}

	/** 对象放在应答的顶层（不覆盖 status、msg） */
	static JsonObject top(JsonObject reply, Object obj) {
		for (Map.Entry<String, JsonElement> e : tree(obj).entrySet()) {
			if (!reply.has(e.getKey())) {
				reply.add(e.getKey(), e.getValue());
			}
		}
		return reply;
	}

	/** 列表放在 data 里 */
	static JsonObject list(List<?> items) {
		JsonArray data = new JsonArray();
		for (Object item : items) {
			data.add(GSON.toJsonTree(item));
		}
		JsonObject o = ok("成功");
		o.add("data", data);
		return o;
	}

	/** 按 pageNo（从 0 开始）和 pageSize（或 PageSize，默认 10）取一页；没有 pageNo 时取全部 */
	static <T> List<T> page(List<T> all, Params p) {
		if (!p.has("pageNo")) {
			return all;
		}
		int size = p.has("pageSize") ? p.i("pageSize") : p.has("PageSize") ? p.i("PageSize") : 10;
		if (size <= 0) {
			size = 10;
		}
		int from = Math.max(0, p.i("pageNo")) * size;
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return all.subList(from, Math.min(all.size(), from + size));
	}

	// ---- 图片 ----

	/** 保存 base64ImageArray（逗号连接的 Base64 JPEG/PNG），返回逗号连接的相对路径，没有图片时为 "" */
	static String savePictures(Store s, String base64Array) {
		StringBuilder paths = new StringBuilder();
		for (String part : base64Array.split(",")) {
			part = part.trim();
			if (part.isEmpty()) {
				continue;
			}
			byte[] data;
			try {
				data = Base64.getMimeDecoder().decode(part.replace(' ', '+'));
			} catch (IllegalArgumentException e) {
				throw fail("图片数据有误");
			}
			String ext;
			if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
				ext = ".png";
			} else if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
				ext = ".jpg";
			} else {
				throw fail("只支持 JPEG 或 PNG 图片");
			}
			String path = "upload/" + s.newId() + ext;
			s.pictures.put(path, data);
			paths.append(paths.length() == 0 ? "" : ",").append(path);
		}
		return paths.toString();
	}

	// ---- 参数 ----

	/** 请求参数：表单体（application/x-www-form-urlencoded）和查询串，值都当字符串 */
	static class Params {
		private final Map<String, String> mValues = new HashMap<>();

		static Params read(HttpExchange ex) throws IOException {
			Params p = new Params();
			p.parse(ex.getRequestURI().getRawQuery());
			p.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			return p;
		}

		private void parse(String form) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				mValues.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}

		boolean has(String key) {
			return mValues.containsKey(key);
		}

		String str(String key) {
			return mValues.getOrDefault(key, "");
		}

		/** 数字参数："2"、"2.0" 都可以；空为 0 */
		double d(String key) {
			String v = str(key).trim();
			if (v.isEmpty()) {
				return 0;
			}
			try {
				return Double.parseDouble(v);
			} catch (NumberFormatException e) {
				throw fail("参数格式不正确：" + key);
			}
		}

		int i(String key) {
			return (int) d(key);
		}
	}
}
