/*
 * Checks the user's coupon list. Two coupons are shown, and a refresh does not duplicate them.
 * More than ten coupons come in pages, with an eleventh row loaded when the list is scrolled to
 * its end.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MyJifenActivity;
import com.garrobex.ui.activity.mine.MyQuanActivity;

import org.junit.Test;

public class QuanTest extends ScreenCase {

	@Test
	public void myCouponsListAndRefreshWithoutDuplicates() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyQuanActivity quan = start(MyQuanActivity.class);
		ListView list = refreshableList(quan);
		waitFor("coupons", () -> findText(list, "20元优惠券") != null);
		// Amounts are shown as "￥" followed by a decimal value.
		assertNotNull(findText(list, "￥20.0"));
		assertNotNull(findText(list, "5元优惠券"));
		assertEquals(2, rows(list));

		pullToRefresh(list);
		// A refresh replaces the rows rather than appending, so there are still 2.
		assertEquals(2, rows(list));
	}

	@Test
	public void moreThanTenCouponsLoadOnScrolling() {
		loginAs("13800000003", DEMO_PASSWORD);
		MyJifenActivity jifen = start(MyJifenActivity.class);
		// Eleven exchanges, with credits shown as 1000, 900 and so on down to 0, so the account
		// starts at 1100 and gains 11 coupons.
		for (int credits = 1000; credits >= 0; credits -= 100) {
			click(jifen, R.id.tv_quan_100);
			String shown = credits + "分";
			// Each click must show the new total before the next one, so exchanges never overlap.
			waitFor(shown, () -> shown.equals(text(jifen, R.id.tv_jifen)));
		}
		ListView list = refreshableList(start(MyQuanActivity.class));
		// The first page's middle row is on screen, so the second page may already be on its way.
		waitFor("first page", () -> rows(list) >= 10);
		// Selecting the last row asks for the second page, which adds the eleventh coupon.
		list.setSelection(list.getAdapter().getCount() - 1);
		waitFor("second page", () -> rows(list) == 11);
		// Once all replies are in, the count must still be 11, so a second-page request already
		// sent is not added twice.
		settleReplies();
		assertEquals(11, rows(list));
	}
}
