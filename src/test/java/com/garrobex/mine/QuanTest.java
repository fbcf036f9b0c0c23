package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MyQuanActivity;

import org.junit.Test;

public class QuanTest extends ScreenCase {

	@Test
	public void myCouponsListAndRefreshWithoutDuplicates() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyQuanActivity quan = start(MyQuanActivity.class);
		ListView list = refreshableList(quan);
		waitFor("coupons", () -> findText(list, "20元优惠券") != null);
		assertNotNull(findText(list, "￥20.0"));
		assertNotNull(findText(list, "5元优惠券"));
		assertEquals(2, rows(list));

		pullToRefresh(list);
		assertEquals(2, rows(list));
	}
}
