package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MyQuanActivity;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

public class QuanTest extends ScreenCase {

	@Test
	public void myCouponsListAndRefreshWithoutDuplicates() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyQuanActivity quan = start(MyQuanActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) quan.findViewById(R.id.rlv_common);
		ListView list = pull.getRefreshableView();
		waitFor("coupons", () -> findText(list, "20元优惠券") != null);
		assertNotNull(findText(list, "￥20.0"));
		assertNotNull(findText(list, "5元优惠券"));
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		pull.setRefreshing(true);
		assertNotNull(findText(pull, "正在刷新…"));
		waitFor("refresh", () -> findText(pull, "正在刷新…") == null);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
