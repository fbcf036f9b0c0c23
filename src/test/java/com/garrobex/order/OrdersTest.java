/*
 * Runs the order screens end to end against the app's server as the demo user. Each test creates
 * orders with the request helpers or through SureOrderActivity itself, moves them between states
 * with direct UPDATE_ORDER and ORDER_COMMENT posts, and then checks what MainOrderActivity's four
 * tabs, OrderDetailActivity and the review and complaint screens show. Orders come back newest
 * first, so the first row or first listed order is the one booked last. Tab counts include the
 * load-more footer, so a count of 2 means one order.
 */
package com.garrobex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.fashion.ImagePagerActivity;
import com.garrobex.ui.activity.home.ArtistCommentListActivity;
import com.garrobex.ui.activity.home.SureOrderActivity;
import com.garrobex.ui.activity.home.WorkCommentListActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MyAccountActivity;
import com.garrobex.ui.activity.mine.MyPingjiaActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;
import com.garrobex.ui.activity.order.OrderCommentActivity;
import com.garrobex.ui.activity.order.OrderComplainActivity;
import com.garrobex.ui.activity.order.OrderDetailActivity;
import com.garrobex.ui.activity.order.OrderFinishFragment;
import com.garrobex.ui.activity.order.OrderOrderFragment;
import com.garrobex.ui.activity.order.OrderOtherFragment;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Orders (J32-J36): made the way SureOrderActivity makes them, then run from the order screens. */
public class OrdersTest extends ScreenCase {

	/**
	 * Builds request parameters for posts made straight to the server, outside any screen.
	 */
	private static final HttpParamHelper P = HttpParamHelper.getInstance();
	/**
	 * Parses server replies into order and comment entities.
	 */
	private static final HttpParseHelper J = HttpParseHelper.getInstance();

	@Test
	public void myOrdersInFourTabsWithBadges() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("17", "49");
		book("13", "45");
		book("12", "43");
		book("16", "48");
		// Newest first, listed holds 16/48, 12/43, 13/45 and 17/49. The first two go to state 3 to
		// await review, and the second is then reviewed. The third goes to state 5, as in
		// bookAndCancel. The last stays in the first tab, accepted because it was listed.
		List<OrderEnitity> listed = myOrders("0");
		post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(listed.get(0).getId(), 3));
		post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(listed.get(1).getId(), 3));
		post(Config.ORDER_COMMENT, P.getReportCommentRequestParm("43", listed.get(1).getId(), "很好", 5, ""));
		post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(listed.get(2).getId(), 5));

		SureOrderActivity sure = sureOrder("11", "41");
		clickDialog(R.id.dialog_btn_sure);
		MainOrderActivity orders = next(sure, MainOrderActivity.class);
		// Each tab holds one order plus its footer, except the first, which holds the accepted
		// 17/49 order and the fresh 11/41 one.
		waitFor("four tabs", () -> tabList(orders, 0).getCount() == 3 && tabList(orders, 1).getCount() == 2
				&& tabList(orders, 2).getCount() == 2 && tabList(orders, 3).getCount() == 2);
		assertRow(orders, 0, 0, "作品：日常通勤妆", "未确认");
		assertRow(orders, 0, 1, "作品：纯色美甲", "已预约");
		// Both badge images are shown here; the cancel test below shows the first one hiding once
		// the first tab is empty.
		assertEquals(View.VISIBLE, orders.findViewById(R.id.order_img).getVisibility());
		assertEquals(View.VISIBLE, orders.findViewById(R.id.comment_img).getVisibility());

		// Tapping a radio button pages the pager to its tab.
		click(orders, R.id.rb_comment);
		assertEquals(1, ((ViewPager) orders.findViewById(R.id.vp_order)).getCurrentItem());
		assertRow(orders, 1, 0, "作品：潮流造型", "待评价");
		((ViewPager) orders.findViewById(R.id.vp_order)).setCurrentItem(2);
		later(500);
		assertTrue(((RadioButton) orders.findViewById(R.id.rb_finish)).isChecked());
		assertRow(orders, 2, 0, "作品：男士精剪", "已完成");
		click(orders, R.id.rb_other);
		assertRow(orders, 3, 0, "作品：法式美甲", "其他");
	}

	@Test
	public void aTabPagesByTenAndKeepsPagingAfterARefresh() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Eleven cancelled orders fill the other tab's first page of ten and leave one for a
		// second page.
		for (int i = 0; i < 11; i++) {
			bookAndCancel("17", "49");
		}
		MainOrderActivity orders = start(MainOrderActivity.class);
		click(orders, R.id.rb_other);
		// Ten rows plus the footer: the first page stops at ten.
		waitFor("first page", () -> tabList(orders, 3).getCount() == 11);
		// A twelfth cancelled order, newer than the rest, is made after the first page has loaded.
		bookAndCancel("12", "43");

		// The refresh reloads from the first page, so the new order tops the list and the count is
		// again ten rows plus the footer.
		pullToRefresh(tabList(orders, 3));
		waitFor("refreshed", () -> "作品：男士精剪".equals(text(tabList(orders, 3).getChildAt(0), R.id.tv_name)));
		assertEquals(11, tabList(orders, 3).getCount());
		// Scrolling to the end of the refreshed page must load page two, giving twelve orders plus
		// the footer.
		tabList(orders, 3).setSelection(9);
		waitFor("next page", () -> tabList(orders, 3).getCount() == 13);
	}

	@Test
	public void cancelReturnsTheMoneyAndServiceDoneAwaitsTheReview() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("17", "49");
		// Listing makes the server accept the 17/49 order, so it shows 已预约, while 13/45, booked
		// after it, stays 未确认.
		myOrders("0");
		book("13", "45");
		// Reaches the orders screen the way a user does, through the mine tab of MainActivity.
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_mine);
		click(main, R.id.mi_order);
		MainOrderActivity orders = next(main, MainOrderActivity.class);
		waitFor("orders", () -> tabList(orders, 0).getCount() == 3);
		assertRow(orders, 0, 0, "作品：法式美甲", "未确认");
		// On an unconfirmed row the right button cancels, after asking first.
		clickRow(orders, 0, 0, R.id.btn_right);
		assertEquals("您确定取消订单吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("取消成功");
		// A successful cancel closes this orders screen and opens a new one on the other tab.
		assertTrue(orders.isFinishing());
		MainOrderActivity other = next(orders, MainOrderActivity.class);
		assertTrue(((RadioButton) other.findViewById(R.id.rb_other)).isChecked());
		// One order is left in the first tab, and the cancelled one is alone in the other tab.
		waitFor("cancelled", () -> tabList(other, 3).getCount() == 2 && tabList(other, 0).getCount() == 2);
		assertRow(other, 3, 0, "作品：法式美甲", "其他");
		MyAccountActivity account = start(MyAccountActivity.class);
		// The cancel refunds the price to the balance the account screen shows.
		waitFor("money back", () -> "452.0".equals(text(account, R.id.tv_money)));
		clickRow(other, 3, 0, R.id.rl_detail);
		OrderDetailActivity detail = next(other, OrderDetailActivity.class);
		assertEquals("其他", text(detail, R.id.tv_status));
		// A cancelled order's detail hides the verification-code block.
		assertEquals(View.GONE, detail.findViewById(R.id.rv_code_layout).getVisibility());

		assertRow(other, 0, 0, "作品：纯色美甲", "已预约");
		// On an accepted row the finish button confirms the service as done, also behind a confirm
		// dialog.
		clickRow(other, 0, 0, R.id.btn_finish);
		assertEquals("您确定享受过该服务了吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("成功");
		// The orders screen is replaced again, this time opened on the review tab.
		MainOrderActivity review = next(other, MainOrderActivity.class);
		assertTrue(((RadioButton) review.findViewById(R.id.rb_comment)).isChecked());
		// The first tab is left with only its footer.
		waitFor("to review", () -> tabList(review, 1).getCount() == 2 && tabList(review, 0).getCount() == 1);
		assertRow(review, 1, 0, "作品：纯色美甲", "待评价");
		// With the first tab empty its badge hides, while the review tab's badge stays.
		assertEquals(View.GONE, review.findViewById(R.id.order_img).getVisibility());
		assertEquals(View.VISIBLE, review.findViewById(R.id.comment_img).getVisibility());
	}

	@Test
	public void detailShowsTheOrderAndResendsItsCode() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("11", "41");
		MainOrderActivity orders = start(MainOrderActivity.class);
		waitFor("orders", () -> tabList(orders, 0).getCount() == 2);
		clickRow(orders, 0, 0, R.id.rl_detail);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		// Fields are read only once the loading layout is gone.
		waitFor("detail", () -> detail.findViewById(R.id.tl_loading).getVisibility() == View.GONE);
		assertEquals(DEMO_PHONE, text(d, R.id.tv_phone));
		assertEquals("2026-12-20  14:00", text(d, R.id.tv_time));
		assertEquals("深圳市福田区", text(d, R.id.tv_address));
		assertEquals("上门服务", text(d, R.id.tv_service_type));
		assertEquals("作品：日常通勤妆", text(d, R.id.tv_name));
		assertEquals("价格：￥128.0", text(d, R.id.tv_money));
		assertEquals("￥128.0", text(d, R.id.tv_real_money));
		assertEquals("未确认", text(d, R.id.tv_status));
		// Kept so the same code can be found later in the user's messages.
		String code = text(d, R.id.tv_code);
		assertTrue(code.matches("\\d{6}"));

		click(detail, R.id.btn_order_code);
		// A toast confirms the send; the button then counts down and stays disabled.
		waitForToast("验证码已发送");
		later(1000);
		// One second into the countdown the label reads 58s.
		assertEquals("58s", text(d, R.id.btn_order_code));
		assertFalse(detail.findViewById(R.id.btn_order_code).isClickable());
		// After a further minute the countdown has ended and the button can be used again.
		later(60000);
		assertEquals("发送", text(d, R.id.btn_order_code));
		assertTrue(detail.findViewById(R.id.btn_order_code).isClickable());
		// The resent message carries the same code the detail shows.
		assertTrue(post(Config.MY_MESSAGE, P.getCommonUserIdRequestParm()).contains("验证码为 " + code));
	}

	@Test
	public void reviewFinishesTheOrderAndShowsInItsDetailAndEveryReviewList() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// The order awaits its review, so it is the only row of the review tab.
		String id = bookedAndDone("11", "41").getId();
		MainOrderActivity orders = start(MainOrderActivity.class);
		click(orders, R.id.rb_comment);
		waitFor("to review", () -> tabList(orders, 1).getCount() == 2);
		// On the review tab the right button opens the review screen for that row.
		clickRow(orders, 1, 0, R.id.btn_right);
		OrderCommentActivity review = next(orders, OrderCommentActivity.class);
		// Five stars are stored as five diamonds, which is checked below.
		click(review, R.id.iv_star5);
		type(review, R.id.et_content, "手法专业，妆容持久");
		pickPicture(review, R.id.btn_add_pic);
		click(review, R.id.btn_submit);
		waitForToast("评论成功");
		assertTrue(review.isFinishing());
		// The review tab reloads without a pull and loses the reviewed order.
		waitFor("review tab refreshed", () -> tabList(orders, 1).getCount() == 1);

		click(orders, R.id.rb_finish);
		// The finished tab is pulled to refresh before its count is checked.
		pullToRefresh(tabList(orders, 2));
		waitFor("finished", () -> tabList(orders, 2).getCount() == 2);
		assertRow(orders, 2, 0, "作品：日常通勤妆", "已完成");
		clickRow(orders, 2, 0, R.id.rl_detail);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		waitFor("the review", () -> "手法专业，妆容持久".equals(text(d, R.id.tv_complain)));
		assertEquals("评论", text(d, R.id.tv_leixin));
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_pic)).getChildCount());
		click(detail, R.id.ll_pic);
		next(detail, ImagePagerActivity.class);
		// The server keeps the fifth star's rating as diamonds 5.
		assertTrue(post(Config.GET_ORDER_COMMENT, P.getOrderComplainRequestParm(id)).contains("\"diamonds\":5"));

		// The same review appears in the work's, the artist's and the user's own review lists.
		assertShows(start(WorkCommentListActivity.class, new Intent().putExtra("workid", "41")), "手法专业，妆容持久");
		assertShows(start(ArtistCommentListActivity.class, new Intent().putExtra("barber_id", "11")), "手法专业，妆容持久");
		assertShows(start(MyPingjiaActivity.class), "手法专业，妆容持久");
	}

	@Test
	public void complaintIsKeptAndShownOnceTheOrderIsFinished() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		OrderEnitity order = bookedAndDone("11", "41");
		MainOrderActivity orders = start(MainOrderActivity.class);
		click(orders, R.id.rb_comment);
		waitFor("to review", () -> tabList(orders, 1).getCount() == 2);
		// The left button of a row awaiting review opens the complaint screen.
		clickRow(orders, 1, 0, R.id.btn_left);
		OrderComplainActivity complain = next(orders, OrderComplainActivity.class);
		click(complain, R.id.btn_submit);
		// An empty complaint is refused on the device with a toast.
		assertEquals("请先输入投诉内容", toast());
		type(complain, R.id.et_content, "迟到了一个小时");
		pickPicture(complain, R.id.btn_add_pic);
		click(complain, R.id.btn_submit);
		waitForToast("投诉成功");
		assertTrue(complain.isFinishing());

		// A review posted afterwards moves the order to the finished tab; its detail must still
		// show the complaint, not the review.
		post(Config.ORDER_COMMENT, P.getReportCommentRequestParm("41", order.getId(), "还行", 3, ""));
		click(orders, R.id.rb_finish);
		pullToRefresh(tabList(orders, 2));
		waitFor("finished", () -> tabList(orders, 2).getCount() == 2);
		clickRow(orders, 2, 0, R.id.rl_detail);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		waitFor("the complaint", () -> "迟到了一个小时".equals(text(d, R.id.tv_complain)));
		// Waits another second so that a later load replacing the complaint would show in the
		// checks.
		later(1000);
		assertEquals("投诉", text(d, R.id.tv_leixin));
		assertEquals("迟到了一个小时", text(d, R.id.tv_complain));
		ViewGroup pics = (ViewGroup) detail.findViewById(R.id.ll_pic);
		assertEquals(View.VISIBLE, pics.getVisibility());
		assertEquals(1, pics.getChildCount());
		click(detail, R.id.ll_pic);
		next(detail, ImagePagerActivity.class);
	}

	@Test
	public void aRefreshUnderTheConfirmDialogStillCancelsTheTappedOrder() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("17", "49");
		// The only accepted order; its id is kept to check which order the cancel hits.
		String tapped = myOrders("0").get(0).getId();
		MainOrderActivity orders = start(MainOrderActivity.class);
		waitFor("orders", () -> tabList(orders, 0).getCount() == 2);
		// Opens the cancel dialog for the tapped row and leaves it open.
		clickRow(orders, 0, 0, R.id.btn_cancel);
		// While the dialog is open, a new order is booked and the list is refreshed, so row 0 now
		// holds 13/45.
		book("13", "45");
		pullToRefresh(tabList(orders, 0));
		waitFor("refreshed", () -> tabList(orders, 0).getCount() == 3);
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("取消成功");
		// The cancelled order is still the tapped one, and the new 45 order is left unconfirmed at
		// the top.
		assertEquals(tapped, myOrders("5").get(0).getId());
		assertEquals("45", myOrders("0").get(0).getWorks_id());
	}

	@Test
	public void eachTabsFactoryMakesThatTabsList() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// One order of each kind: 12/43 cancelled, 13/45 finished by its review, 11/41 awaiting
		// review and 17/49 unconfirmed.
		bookAndCancel("12", "43");
		OrderEnitity finished = bookedAndDone("13", "45");
		post(Config.ORDER_COMMENT, P.getReportCommentRequestParm("45", finished.getId(), "很好", 5, ""));
		bookedAndDone("11", "41");
		book("17", "49");
		// Each fragment, hosted alone, lists only its own tab's order; the order awaiting review
		// is in none of these three.
		assertEquals(Arrays.asList("作品：纯色美甲"), names(hosted(OrderOrderFragment.newInstance())));
		assertEquals(Arrays.asList("作品：法式美甲"), names(hosted(OrderFinishFragment.newInstance())));
		assertEquals(Arrays.asList("作品：男士精剪"), names(hosted(OrderOtherFragment.newInstance())));
	}

	@Test
	public void anOrderChangedMeanwhileIsRefusedWithTheServersMessage() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("17", "49");
		String id = myOrders("0").get(0).getId();
		MainOrderActivity orders = start(MainOrderActivity.class);
		waitFor("orders", () -> tabList(orders, 0).getCount() == 2);
		// The dialog is dismissed, so the row stays as it was while the server cancels the order
		// behind it.
		clickRow(orders, 0, 0, R.id.btn_cancel);
		clickDialog(R.id.dialog_btn_cancel);
		assertTrue(post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(id, 5)).contains("订单已取消"));

		// The stale row still offers finish; the server refuses, and its message is shown as a
		// toast.
		clickRow(orders, 0, 0, R.id.btn_finish);
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("订单当前状态不能进行此操作");
		// A refused change keeps this screen and starts no new one.
		assertFalse(orders.isFinishing());
		assertNull(shadowOf(orders).getNextStartedActivity());

		clickRow(orders, 0, 0, R.id.rl_detail);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		// The detail opened from the stale row also asks the server, which refuses to send a code.
		click(detail, R.id.btn_order_code);
		waitForToast("订单当前状态不能发送验证码");
		later(1000);
		// No countdown starts when the send is refused.
		assertEquals("发送", text(detail, R.id.btn_order_code));
	}

	@Test
	public void aComplaintOrAReviewWithoutPicturesShowsNoPictureStrip() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Two orders await review; one of them gets a complaint without pictures.
		String complained = bookedAndDone("11", "41").getId();
		bookedAndDone("17", "49");
		post(Config.REPORT_ORDER, P.getReportOrderRequestParm(complained, "没有准时", ""));
		// Each order still awaiting review gets a review without pictures, so both end up in state
		// 4.
		for (OrderEnitity o : myOrders("3")) {
			post(Config.ORDER_COMMENT, P.getReportCommentRequestParm(o.getWorks_id(), o.getId(), "还不错", 4, ""));
		}
		// Each finished order's detail shows the complaint if there is one, otherwise the review,
		// and never a picture strip.
		for (OrderEnitity o : myOrders("4")) {
			OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order", o));
			waitFor("complaint or review", () -> detail.findViewById(R.id.ll_complain).getVisibility() == View.VISIBLE);
			assertEquals(o.getId().equals(complained) ? "没有准时" : "还不错", text(detail, R.id.tv_complain));
			assertEquals(View.GONE, detail.findViewById(R.id.ll_pic).getVisibility());
		}
	}

	@Test
	public void reviewRefusesEmptyTextAndAnOrderAlreadyReviewed() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		String id = bookedAndDone("11", "41").getId();
		// The detail is opened from the listed order passed in its intent and shows it as awaiting
		// review.
		OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order", myOrders("3").get(0)));
		assertEquals("待评价", text(detail, R.id.tv_status));
		click(detail, R.id.btn_right);
		OrderCommentActivity review = next(detail, OrderCommentActivity.class);
		// Submitting with no text is refused on the device.
		click(review, R.id.btn_submit);
		assertEquals("请先填写评论内容", toast());
		later(1000);
		// A second later the order still awaits its review, so nothing was sent.
		assertEquals(1, myOrders("3").size());

		// The order is reviewed outside the screen, so the screen's own submit must then be
		// refused by the server.
		post(Config.ORDER_COMMENT, P.getReportCommentRequestParm("41", id, "很好", 5, ""));
		type(review, R.id.et_content, "再评一次");
		click(review, R.id.btn_submit);
		waitForToast("该订单不能评价");
		// A refused review keeps the review screen open.
		assertFalse(review.isFinishing());
	}

	@Test
	public void reviewTakesUpToThreePicturesAndLeavesOutADeletedOne() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		String id = bookedAndDone("11", "41").getId();
		OrderCommentActivity review = start(OrderCommentActivity.class,
				new Intent().putExtra("orderId", id).putExtra("workId", "41"));
		// Three pictures fill the review's limit.
		for (int i = 0; i < 3; i++) {
			pickPicture(review, R.id.btn_add_pic);
		}
		// A fourth tap only shows a toast and starts no picker.
		click(review, R.id.btn_add_pic);
		assertEquals("最多添加三张图片", toast());
		assertNull(shadowOf(review).getNextStartedActivity());
		ViewGroup pics = (ViewGroup) review.findViewById(R.id.ll_pic);
		// The thumbnail's child with id 0 removes that picture from the strip.
		pics.getChildAt(0).findViewById(0).performClick();
		assertEquals(2, pics.getChildCount());
		type(review, R.id.et_content, "有图");
		click(review, R.id.btn_submit);
		waitForToast("评论成功");
		// The server returns the pictures as one comma-separated string of URLs; two remain after
		// the deletion.
		String urls = J.parseCommentList(post(Config.GET_ORDER_COMMENT, P.getOrderComplainRequestParm(id))).get(0)
				.getEvaluation_image_urls();
		assertEquals(2, urls.split(",").length);
	}

	/** Review and complaint recreated while the gallery is open, and the gallery writes no crop file: the picture it returns shows. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropShowsAfterRecreation() {
		// The same extras serve both screens, each built and set up directly rather than from the
		// order list.
		Intent order = new Intent().putExtra("orderId", "1").putExtra("id", "1");
		assertEquals(Color.RED, thumbnailColor(pickPictureAcrossRecreation(
				Robolectric.buildActivity(OrderCommentActivity.class, order).setup(), R.id.btn_add_pic)));
		assertEquals(Color.RED, thumbnailColor(pickPictureAcrossRecreation(
				Robolectric.buildActivity(OrderComplainActivity.class, order).setup(), R.id.btn_add_pic)));
	}

	private static void assertShows(Activity screen, String text) {
		// The wait's description names the text and the screen, so a failure says which one was
		// missing.
		waitFor(text + " in " + screen.getClass().getSimpleName(), () -> shows(screen, text));
	}

	private static void clickRow(MainOrderActivity orders, int tab, int row, int id) {
		// row is a child index of the list, counted from the first row on screen.
		click(tabList(orders, tab).getChildAt(row), id);
	}

	private static void assertRow(MainOrderActivity orders, int tab, int row, String name, String status) {
		// Checks a row's work name and status labels.
		View v = tabList(orders, tab).getChildAt(row);
		assertEquals(name, text(v, R.id.tv_name));
		assertEquals(status, text(v, R.id.tv_status));
	}

	/** The fragment shown on its own screen, once its first page has arrived. */
	private static ListView hosted(Fragment tab) {
		// A bare FragmentActivity hosts the tab, so the fragment loads without MainOrderActivity.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		// Runs pending tasks so the commit happens and the fragment's view exists.
		later(0);
		ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.rlv_common)).getRefreshableView();
		waitFor("first page", () -> rows(list) > 0);
		return list;
	}

	/** The list of tab {@code tab} (its count includes the load-more footer). */
	private static ListView tabList(MainOrderActivity orders, int tab) {
		// The pager page at the tab index holds the pull-to-refresh list; its inner ListView is
		// returned.
		return ((PullToRefreshListView) pagerPage(orders, R.id.vp_order, tab).findViewById(R.id.rlv_common)).getRefreshableView();
	}

	/** Drives SureOrderActivity as YuyueDetailActivity starts it, pays from the balance, up to the success dialog. */
	private static SureOrderActivity sureOrder(String barberId, String workId) {
		Intent it = new Intent();
		it.putExtra("time", "2026-12-20  14:00");
		it.putExtra("address", "深圳市福田区");
		it.putExtra("artist", fetchArtist(barberId));
		it.putExtra("work", fetchWork(barberId, workId));
		SureOrderActivity sure = start(SureOrderActivity.class, it);
		// Pays only once the balance is in the shared cache.
		waitFor("balance", () -> AppDataCache.getInstance().getBalance() > 0);
		click(sure, R.id.btn_pay);
		clickDialog(R.id.dialog_btn_sure);
		// Stops at the success dialog and leaves it for the caller to dismiss.
		waitForDialog("预约成功,艺人2个小时内未接单将自动退款！");
		return sure;
	}

	private static void bookAndCancel(String barberId, String workId) {
		book(barberId, workId);
		// The newest first-tab order is the one just booked; state 5 moves it to the other tab.
		post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(myOrders("0").get(0).getId(), 5));
	}

	/** Books the work and confirms its service done (listing it has the server accept it): it awaits its review. */
	private static OrderEnitity bookedAndDone(String barberId, String workId) {
		book(barberId, workId);
		OrderEnitity order = myOrders("0").get(0);
		// State 3 moves the order to the review tab.
		post(Config.UPDATE_ORDER, P.getUpdateOrderRequestParm(order.getId(), 3));
		return order;
	}

	/** The first page of a tab as its fragment asks for it ("0": the first tab); the server accepts what it lists. */
	private static List<OrderEnitity> myOrders(String state) {
		// The first tab builds its request with a different helper than the other tabs.
		return J.parseOrderList(post(Config.GET_MY_ORDER,
				"0".equals(state) ? P.getOrderOrderListDate(0, state) : P.getOrderListDate(0, state)));
	}
}
