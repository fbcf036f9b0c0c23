/*
 * Covers withdrawal from My account. TixianActivity validates its fields and files a request,
 * MyAccountActivity blocks cashing out while a bill is pending, and the money records list the
 * request. Cash-out depends on two answers the account screen loads when it opens: the balance,
 * and the pending-bill check kept in its num field. openAccount waits for both before any tap.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MoneyRecordActivity;
import com.garrobex.ui.activity.mine.MyAccountActivity;
import com.garrobex.ui.activity.mine.TixianActivity;

import org.junit.Test;

public class AccountTest extends ScreenCase {

	@Test
	public void withdrawalIsFiledOnceAndListedInTheMoneyRecords() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// The demo account starts at 500.0, and after the 100 request openAccount expects 400.0.
		MyAccountActivity account = openAccount("500.0");
		click(account, R.id.tv_cash);
		TixianActivity tixian = next(account, TixianActivity.class);
		// The balance shown on the account screen is carried over to the withdrawal screen.
		assertEquals("500.0", text(tixian, R.id.tv_yue));
		type(tixian, R.id.et_realname, "小橙");
		type(tixian, R.id.et_money, "100");
		type(tixian, R.id.et_alipay, "xiaocheng@example.com");
		click(tixian, R.id.btn_cash);
		waitForToast("提现申请提交成功，请等待客服联系您提现");
		assertTrue(tixian.isFinishing());

		MyAccountActivity again = openAccount("400.0");
		click(again, R.id.tv_cash);
		assertEquals("您还有账单在审核中，不能提现！", toast());
		// With a bill pending, the tap shows a toast and starts no screen.
		assertNull(shadowOf(again).getNextStartedActivity());

		click(again, R.id.tv_record);
		MoneyRecordActivity record = next(again, MoneyRecordActivity.class);
		View list = record.getWindow().getDecorView();
		// Waits for the list to load, then checks for the pending withdrawal and the entries
		// -100.00, 400.00 and +500.00.
		waitFor("money records", () -> findText(list, "提现（审核中）") != null);
		assertNotNull(findText(list, "-100.00"));
		assertNotNull(findText(list, "400.00"));
		assertNotNull(findText(list, "+500.00"));
	}

	@Test
	public void tixianChecksItsFieldsAndTheServerRefusesASecondPendingBill() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyAccountActivity account = openAccount("500.0");
		click(account, R.id.tv_cash);
		TixianActivity tixian = next(account, TixianActivity.class);
		click(tixian, R.id.btn_cash);
		assertEquals("请先填写姓名", toast());
		type(tixian, R.id.et_realname, "小橙");
		click(tixian, R.id.btn_cash);
		assertEquals("请先填写提现金额", toast());
		// 500.01 is over the 500.0 balance, but the Alipay field is checked first. Once that field
		// is filled, the balance check refuses the amount and clears the money field.
		type(tixian, R.id.et_money, "500.01");
		click(tixian, R.id.btn_cash);
		assertEquals("请先填写支付宝账号", toast());
		type(tixian, R.id.et_alipay, "xiaocheng@example.com");
		click(tixian, R.id.btn_cash);
		assertEquals("账户资金不足，请充值！", toast());
		assertEquals("", text(tixian, R.id.et_money));
		// A lone dot passes the empty check but is not a valid amount.
		type(tixian, R.id.et_money, ".");
		click(tixian, R.id.btn_cash);
		assertEquals("请填写正确的提现金额", toast());
		// An amount equal to the full balance is accepted.
		type(tixian, R.id.et_money, "500");
		click(tixian, R.id.btn_cash);
		waitForToast("提现申请提交成功，请等待客服联系您提现");

		// 账户页没有刷新，再点提现还能进；服务器拒绝第二笔
		click(account, R.id.tv_cash);
		TixianActivity second = next(account, TixianActivity.class);
		type(second, R.id.et_realname, "小橙");
		type(second, R.id.et_money, "10");
		type(second, R.id.et_alipay, "xiaocheng@example.com");
		click(second, R.id.btn_cash);
		waitForToast("您还有提现在审核中，不能提现");
	}

	@Test
	public void cashOutIsHeldBackUntilTheBillCheckAnswers() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyAccountActivity account;
		synchronized (SERVER) { // the server answers no request until the tap is done
			account = start(MyAccountActivity.class);
			click(account, R.id.tv_cash);
		}
		// Until the bill check answers, num stays null and the tap is refused with a try-later
		// toast.
		assertEquals("暂未查到账单状态，请稍后再试", toast());
		assertNull(shadowOf(account).getNextStartedActivity());
		// Once num is set, the same tap opens the withdrawal screen.
		waitFor("bill check", () -> privateField(account, "num") != null);
		click(account, R.id.tv_cash);
		next(account, TixianActivity.class);
	}

	/** Opens My account and waits for its balance and its pending-bill check. */
	private static MyAccountActivity openAccount(String balance) {
		MyAccountActivity account = start(MyAccountActivity.class);
		// Both conditions must hold, because the balance text alone can arrive before the bill
		// check answers.
		waitFor("balance and bill check", () -> balance.equals(text(account, R.id.tv_money))
				&& privateField(account, "num") != null);
		return account;
	}
}
