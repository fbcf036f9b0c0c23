/*
 * Exercises the HTTP helpers against the test server with no screen involved. It covers building
 * the register and login parameters, telling an error answer from a success by its status, turning
 * an error body into the message shown to the user, and parsing list answers. Requests go through
 * post from the shared test base. reason() wraps the two HttpErrorHelper calls so that each
 * assertion first proves the body counts as an error.
 */
package com.garrobex.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;

import org.junit.Test;

import java.util.Hashtable;
import java.util.List;

public class HttpPlumbingTest extends ScreenCase {

	@Test
	public void registerThenLogInWithTheSamePasswordAndAWrongPasswordGivesTheServersMessage() {
		String register = post(Config.REGISTER, HttpParamHelper.getInstance().getRegisterRequestParm("13912340002", "abc123", ""));
		assertFalse(HttpErrorHelper.isRequestError(register, null));

		String wrong = post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm("13912340002", "abc124"));
		// A wrong password is an error, and its reason is the server's own msg text.
		assertEquals("密码错误，请重新输入", reason(wrong));

		String login = post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm("13912340002", "abc123"));
		assertFalse(HttpErrorHelper.isRequestError(login, null));
		// setUserEnitity takes the raw login answer. Afterwards the cache reports the logged-in
		// phone and holds the plain password that was sent.
		AppDataCache.getInstance().setUserEnitity(login);
		assertTrue(AppDataCache.getInstance().isLogin());
		assertEquals("13912340002", AppDataCache.getInstance().getPhone());
		assertEquals("abc123", AppDataCache.getInstance().getUserEnitity().getLogin_password());
	}

	@Test
	public void errorReasonFollowsTheStatus() {
		// Status 2000000 counts as success. 404 and 503 map to fixed local messages, while a
		// business status such as 4000001 passes the server's msg through unchanged.
		assertFalse(HttpErrorHelper.isRequestError("{\"status\":\"2000000\",\"msg\":\"成功\"}", null));
		assertEquals("请求出错", reason("{\"status\":\"404\",\"msg\":\"x\"}"));
		assertEquals("服务器出错，请稍后再试", reason("{\"status\":\"503\",\"msg\":\"x\"}"));
		assertEquals("余额不足", reason("{\"status\":\"4000001\",\"msg\":\"余额不足\"}"));
		// 连不上服务器：应答为空（AsyncHttpTask 出错时只给 ""）
		assertEquals("网络错误，请检查网络", reason(post("http://127.0.0.1:1/api/login", new Hashtable<String, Object>())));
	}

	@Test
	public void listParsersGiveEmptyForNoDataAndStopAtARejectedElement() {
		HttpParseHelper parser = HttpParseHelper.getInstance();
		// A missing data field, or a data field that is not an array, gives an empty list.
		assertEquals(0, parser.parseArtistList("{\"status\":\"2000000\"}").size());
		assertEquals(0, parser.parseArtistList("{\"status\":\"2000000\",\"data\":\"x\"}").size());
		// Element three has a non-numeric age, so parsing stops there. Elements one and two are
		// kept and element four is dropped, giving size 2.
		List<ArtistEnitity> list = parser.parseArtistList(
				"{\"data\":[{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"3\",\"age\":\"abc\"},{\"id\":\"4\"}]}");
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).getId());
	}

	/**
	 * Asserts that the body is an error before reading its reason, so a success body fails the
	 * test here instead of producing a misleading message.
	 */
	private static String reason(String body) {
		assertTrue(HttpErrorHelper.isRequestError(body, null));
		return HttpErrorHelper.getRequestErrorReason(null, body, null);
	}
}
