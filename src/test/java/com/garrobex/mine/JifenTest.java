/*
 * Checks exchanging credits for a coupon. The demo user's 120 credits buy one 100-credit coupon
 * and leave 20, and a second try is refused for lack of credits. The credit ledger then lists the
 * exchange, and the coupon list shows the new coupon.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MyJifenActivity;
import com.garrobex.ui.activity.mine.MyJifenRecordActivity;
import com.garrobex.ui.activity.mine.MyQuanActivity;

import org.junit.Test;

public class JifenTest extends ScreenCase {

	@Test
	public void hundredCreditsBuyACouponOnceAndTheLedgerListsIt() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyJifenActivity jifen = start(MyJifenActivity.class);
		// Texts are read from the decor view of the whole window.
		View screen = jifen.getWindow().getDecorView();
		assertEquals("120分", text(screen, R.id.tv_jifen));
		// One exchange costs 100: 120 becomes 20.
		click(jifen, R.id.tv_quan_100);
		waitForToast("兑换成功");
		assertEquals("20分", text(screen, R.id.tv_jifen));
		// 20 is below 100, so this second exchange is refused and the credits stay at 20.
		click(jifen, R.id.tv_quan_100);
		waitForToast("积分不足100，不能兑换");
		assertEquals("20分", text(screen, R.id.tv_jifen));

		click(jifen, R.id.tv_record);
		View ledger = next(jifen, MyJifenRecordActivity.class).getWindow().getDecorView();
		// The ledger is expected to list the exchange with -100, a 20, and the registration bonus
		// entry.
		waitFor("ledger", () -> findText(ledger, "兑换10元优惠券") != null);
		assertNotNull(findText(ledger, "-100"));
		assertNotNull(findText(ledger, "20"));
		assertNotNull(findText(ledger, "注册赠送"));

		View coupons = start(MyQuanActivity.class).getWindow().getDecorView();
		waitFor("the new coupon", () -> findText(coupons, "10元优惠券") != null);
	}
}
