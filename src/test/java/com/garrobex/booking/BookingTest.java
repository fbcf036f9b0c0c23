/*
 * Robolectric tests of booking: from a work's booking page, through picking a time and an address,
 * to the order confirmation screen, then coupons, payment from the cached balance and the recharge
 * offer when the balance is too low. Most tests log in as the demo user, but one stays a guest and
 * is sent to LoginActivity on submit. The private helpers chain the steps. booking scrolls the
 * works list until a title shows and opens it, sureOrder picks tomorrow 14:00 and a typed address
 * and then submits, chooseCoupon brings a picked coupon back, and waitForBalance waits on
 * AppDataCache. The last test pays twice, and its second step relies on the balance and coupon
 * that the first payment used up.
 */
package com.garrobex.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.framework.util.DateTimeUtil;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.SelectAddressActivity;
import com.garrobex.ui.activity.home.SelectAddressChooseActivity;
import com.garrobex.ui.activity.home.SelectQuanActivity;
import com.garrobex.ui.activity.home.SureOrderActivity;
import com.garrobex.ui.activity.home.WorkCommentListActivity;
import com.garrobex.ui.activity.home.WorkListActivity;
import com.garrobex.ui.activity.home.WorkTextDetailActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.mine.ChargeActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BookingTest extends ScreenCase {

	@Test
	public void bookingPageShowsDetailAndReviewsThenTakesTimeAndAddressToTheOrder() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		YuyueDetailActivity booking = booking("日常通勤妆");
		// The detail text and the reviews open as separate screens, and the booking page is the
		// source of both clicks.
		click(booking, R.id.tv_detail);
		WorkTextDetailActivity detail = next(booking, WorkTextDetailActivity.class);
		assertEquals("清透自然的日常妆", text(detail, R.id.tv_detail));
		click(booking, R.id.tv_pingjia);
		WorkCommentListActivity reviews = next(booking, WorkCommentListActivity.class);
		waitFor("work reviews", () -> shows(reviews, "妆容很自然，手法专业"));

		// Submit is refused first without a time and then without an address, so the two toasts
		// fix the order of these checks.
		click(booking, R.id.btn_submit);
		assertEquals("请选择服务时间", toast());
		click(booking, R.id.tv_select_time);
		// The day is clicked on the latest dialog directly, then clickDialog picks the hour. The
		// expected label uses getDateAfter(1), so tv_day_next_1 must give tomorrow.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_day_next_1).performClick();
		clickDialog(R.id.tv_time_14);
		// The expected label is the date, two spaces, then 14:00. The same string is checked again
		// on the confirm screen.
		String time = DateTimeUtil.getDateAfter(1) + "  14:00";
		assertEquals(time, text(booking, R.id.tv_select_time));
		click(booking, R.id.btn_submit);
		assertEquals("请选择服务地址", toast());

		click(booking, R.id.tv_select_address);
		SelectAddressActivity address = next(booking, SelectAddressActivity.class);
		assertEquals("深圳市  福田区  深南大道", text(address, R.id.tv_location));
		click(address, R.id.rl_location);
		SelectAddressChooseActivity choose = next(address, SelectAddressChooseActivity.class);
		// 两条结果在不同的区：福田区的市民中心、南山区的深圳湾公园
		typeAndSend(choose, R.id.et_search, "深圳");
		tapRow(choose, "福中三路市民中心");
		deliverResult(address, choose);
		// After a search result is picked, the location keeps the city and the result's district
		// but drops the street, and the result's name moves into the editable address field.
		assertEquals("深圳市  福田区  ", text(address, R.id.tv_location));
		assertEquals("福中三路市民中心", text(address, R.id.et_address));
		click(address, R.id.tv_send);
		// deliverResult hands the address screen's result back to the booking page, which joins
		// city, district and address with two spaces each.
		deliverResult(booking, address);
		assertEquals("深圳市  福田区  福中三路市民中心", text(booking, R.id.tv_select_address));

		click(booking, R.id.btn_submit);
		// The confirm screen opens only after a reply, so the test waits until some activity has
		// been started before reading it.
		waitFor("confirm order", () -> shadowOf(booking).peekNextStartedActivity() != null);
		SureOrderActivity order = next(booking, SureOrderActivity.class);
		View root = order.getWindow().getDecorView();
		assertEquals("美妆师：林晓", text(root, R.id.tv_artist));
		assertEquals("作品：日常通勤妆", text(root, R.id.tv_zuopin));
		assertEquals(time, text(root, R.id.tv_time));
		assertEquals("深圳市  福田区  福中三路市民中心", text(root, R.id.tv_address));
	}

	@Test
	public void addressScreensSayWhatIsMissingAndAGuestIsSentToLogIn() {
		AppDataCache.getInstance().setCity("深圳市");
		YuyueDetailActivity booking = booking("法式美甲");
		click(booking, R.id.tv_select_time);
		// Here the hour is clicked before the day, and the label still comes out as date then
		// time. getDateAfter(0) is today's date.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_10).performClick();
		clickDialog(R.id.tv_day_next_0);
		assertEquals(DateTimeUtil.getDateAfter(0) + "  10:00", text(booking, R.id.tv_select_time));

		click(booking, R.id.tv_select_address);
		SelectAddressActivity address = next(booking, SelectAddressActivity.class);
		// Sending with no address filled in is refused before anything is picked.
		click(address, R.id.tv_send);
		assertEquals("请先填写地址", toast());
		click(address, R.id.rl_location);
		SelectAddressChooseActivity choose = next(address, SelectAddressChooseActivity.class);
		// An empty keyword, a keyword with no hits and a keyword with hits each give a different
		// outcome.
		typeAndSend(choose, R.id.et_search, "");
		assertEquals("请先输入搜索关键字", toast());
		typeAndSend(choose, R.id.et_search, "广州塔");
		assertEquals("暂未搜索到相关地址，换个关键词试试？", toast());
		typeAndSend(choose, R.id.et_search, "步行街");
		tapRow(choose, "东门中路2047号");
		deliverResult(address, choose);
		// The typed text replaces the picked address, while the district from the picked result
		// (罗湖区) stays.
		type(address, R.id.et_address, "东门中路2047号3楼");
		click(address, R.id.tv_send);
		deliverResult(booking, address);
		assertEquals("深圳市  罗湖区  东门中路2047号3楼", text(booking, R.id.tv_select_address));

		click(booking, R.id.btn_submit);
		// A guest who reaches submit is sent to log in instead of the confirm screen.
		next(booking, LoginActivity.class);
	}

	@Test
	public void confirmWithACouponPaysFromTheBalanceAndShowsTheNewOrder() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		SureOrderActivity order = sureOrder("日常通勤妆");
		// The demo balance is waited on until the cache holds 500, before the coupon and the
		// payment depend on it.
		waitForBalance(500);
		chooseCoupon(order, "20元优惠券");
		assertEquals("20元优惠券", text(order, R.id.tv_quan));
		// 108.0 is the price to pay once the 20 coupon is taken off.
		assertEquals("108.0", text(order, R.id.tv_real_price));

		click(order, R.id.btn_pay);
		View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The pay dialog shows the balance and the amount to pay, each followed by 元.
		assertEquals("500.0元", text(pay, R.id.tv_pay_account));
		assertEquals("108.0元", text(pay, R.id.tv_pay_real));
		clickDialog(R.id.dialog_btn_sure);
		// The success dialog is confirmed as well. After that the orders screen opens and lists
		// the new order at the reduced price.
		waitForDialog("预约成功,艺人2个小时内未接单将自动退款！");
		clickDialog(R.id.dialog_btn_sure);
		MainOrderActivity orders = next(order, MainOrderActivity.class);
		waitFor("new order", () -> shows(orders, "作品：日常通勤妆"));
		assertTrue(shows(orders, "价格：￥108.0"));
	}

	@Test
	public void cheapWorkRefusesACouponAndTooLittleBalanceOffersRecharge() {
		// A second account, whose balance the next line waits to see as 0.
		loginAs("13800000001", "123456");
		SureOrderActivity order = sureOrder("男士精剪");
		waitForBalance(0);
		// For 男士精剪 the rl_shangmen row is hidden.
		assertEquals(View.GONE, order.findViewById(R.id.rl_shangmen).getVisibility());
		click(order, R.id.rl_youhui);
		// Coupons need a spend over 100, so tapping the coupon row only shows a toast.
		assertEquals("消费金额超过100才能使用优惠券！", toast());
		click(order, R.id.btn_pay);
		// With a balance of 0, paying offers a recharge, and confirming it opens ChargeActivity.
		assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的余额不足,是否前去充值？"));
		clickDialog(R.id.dialog_btn_sure);
		next(order, ChargeActivity.class);
	}

	@Test
	public void aPaymentTakesTheBalanceAndUsesUpTheCoupon() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		SureOrderActivity first = sureOrder("烫染套餐");
		waitForBalance(500);
		chooseCoupon(first, "20元优惠券");
		click(first, R.id.btn_pay);
		clickDialog(R.id.dialog_btn_sure);
		waitForDialog("预约成功,艺人2个小时内未接单将自动退款！");

		// 298 - 20 taken: 222 left, too little for 228
		SureOrderActivity second = sureOrder("补水护理");
		// Waiting for 222 shows that the first payment was taken from the balance before the
		// second order is checked.
		waitForBalance(222);
		click(second, R.id.rl_youhui);
		SelectQuanActivity left = next(second, SelectQuanActivity.class);
		waitFor("coupons", () -> shows(left, "5元优惠券"));
		// The 20 coupon spent on the first order is gone, and the 5 coupon is still listed.
		assertFalse(shows(left, "20元优惠券"));
		click(second, R.id.btn_pay);
		assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的余额不足,是否前去充值？"));
	}

	/** Books a work for tomorrow 14:00 at an address typed by hand, up to the confirm screen. */
	private static SureOrderActivity sureOrder(String title) {
		YuyueDetailActivity booking = booking(title);
		click(booking, R.id.tv_select_time);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_day_next_1).performClick();
		clickDialog(R.id.tv_time_14);
		click(booking, R.id.tv_select_address);
		SelectAddressActivity address = next(booking, SelectAddressActivity.class);
		// Only the address field is typed, and the location already on the address screen supplies
		// the rest. That is enough for send, which refuses only an empty address.
		type(address, R.id.et_address, "88号");
		click(address, R.id.tv_send);
		deliverResult(booking, address);
		click(booking, R.id.btn_submit);
		// As in the full booking test, the confirm screen is started only after a reply.
		waitFor("confirm order", () -> shadowOf(booking).peekNextStartedActivity() != null);
		return next(booking, SureOrderActivity.class);
	}

	/** Opens the coupon list from the confirm screen and takes this coupon back to it. */
	private static void chooseCoupon(SureOrderActivity order, String coupon) {
		click(order, R.id.rl_youhui);
		SelectQuanActivity coupons = next(order, SelectQuanActivity.class);
		waitFor("coupons", () -> shows(coupons, coupon));
		tapRow(coupons, coupon);
		deliverResult(order, coupons);
	}

	private static void waitForBalance(double balance) {
		// This waits until the cached double equals the given value exactly, so 500 matches 500.0
		// but 499.99 would not.
		waitFor("balance " + balance, () -> AppDataCache.getInstance().getBalance() == balance);
	}

	/** Opens the booking page of a work from the works list (J21). */
	private static YuyueDetailActivity booking(String title) {
		WorkListActivity works = start(WorkListActivity.class);
		ListView grid = refreshableList(works);
		// A one-element array lets the lambda move to the next row on each poll, since a captured
		// local could not be changed.
		int[] row = {0};
		// 往下滑，直到看到这个作品
		waitFor("work " + title, () -> {
			// Each poll selects the next row and wraps round with the modulo. Math.max keeps the
			// divisor at least 1 while the grid is still empty: a count of 0 gives 0 % 1 = 0.
			grid.setSelection(row[0]++ % Math.max(1, grid.getCount()));
			return shows(works, title);
		});
		tapWorkCell(works, title);
		return next(works, YuyueDetailActivity.class);
	}
}
