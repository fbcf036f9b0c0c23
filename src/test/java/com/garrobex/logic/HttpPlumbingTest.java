package com.garrobex.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;

import org.junit.Test;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class HttpPlumbingTest extends ScreenCase {

	@Test
	public void registerThenLogInWithTheSamePasswordAndAWrongPasswordGivesTheServersMessage() {
		String[] register = post(Config.REGISTER, HttpParamHelper.getInstance().getRegisterRequestParm("13912340002", "abc123", ""));
		assertEquals(null, register[1]);

		String[] wrong = post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm("13912340002", "abc124"));
		assertEquals("密码错误，请重新输入", wrong[1]);

		String[] login = post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm("13912340002", "abc123"));
		assertEquals(null, login[1]);
		AppDataCache.getInstance().setUserEnitity(login[0]);
		assertTrue(AppDataCache.getInstance().isLogin());
		assertEquals("13912340002", AppDataCache.getInstance().getPhone());
		assertEquals("abc123", AppDataCache.getInstance().getUserEnitity().getLogin_password());
	}

	@Test
	public void errorReasonFollowsTheStatus() {
		assertFalse(HttpErrorHelper.isRequestError("{\"status\":\"2000000\",\"msg\":\"成功\"}", null));
		assertEquals("请求出错", reason("{\"status\":\"404\",\"msg\":\"x\"}"));
		assertEquals("服务器出错，请稍后再试", reason("{\"status\":\"503\",\"msg\":\"x\"}"));
		assertEquals("余额不足", reason("{\"status\":\"4000001\",\"msg\":\"余额不足\"}"));
		// 连不上服务器
		assertEquals("网络错误，请检查网络", post("http://127.0.0.1:1/api/login", new Hashtable<String, Object>())[1]);
	}

	@Test
	public void listParsersGiveEmptyForNoDataAndStopAtARejectedElement() {
		HttpParseHelper parser = HttpParseHelper.getInstance();
		assertEquals(0, parser.parseArtistList("{\"status\":\"2000000\"}").size());
		assertEquals(0, parser.parseArtistList("{\"status\":\"2000000\",\"data\":\"x\"}").size());
		List<ArtistEnitity> list = parser.parseArtistList(
				"{\"data\":[{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"3\",\"age\":\"abc\"},{\"id\":\"4\"}]}");
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).getId());
	}

	private static String reason(String body) {
		assertTrue(HttpErrorHelper.isRequestError(body, null));
		return HttpErrorHelper.getRequestErrorReason(null, body, null);
	}

	/** 发请求，返回 {应答, 出错时的提示（成功为 null）} */
	private static String[] post(String url, Hashtable<String, Object> params) {
		final AtomicReference<String[]> result = new AtomicReference<String[]>();
		AsyncHttpTask.post(url, params, new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				result.set(new String[] { data, HttpErrorHelper.isRequestError(data, error)
						? HttpErrorHelper.getRequestErrorReason(null, data, error) : null });
			}
		}, false, false, true);
		waitFor("reply from " + url, () -> result.get() != null);
		return result.get();
	}
}
