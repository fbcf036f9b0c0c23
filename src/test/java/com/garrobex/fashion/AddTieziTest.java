package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ui.activity.fashion.AddTieziActivity;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.TieziPageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddTieziTest extends FashionCase {

	/** J26: title, content and a picture → ADD_TIEZI → the post leads the list with its pictures. */
	@Test
	public void publishedPostLeadsTheList() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		click(main, R.id.id_add_event);
		AddTieziActivity add = next(main, AddTieziActivity.class);
		type(add, R.id.et_title, "新发型");
		type(add, R.id.et_content, "今天剪了短发");
		pickPicture(add, R.id.iv_add_pic);
		click(add, R.id.btn_send);
		waitForToast("帖子发表成功");
		assertTrue(add.isFinishing());

		waitForRows(main, TieziPageAdapter.class, 4);
		View first = row(posts, 0);
		assertEquals("新发型", text(first, R.id.tv_title));
		assertEquals(1, ((ViewGroup) first.findViewById(R.id.ll_pic)).getChildCount());
	}

	/** A guest is sent to log in; title, then content required, a blank one refused by the server; three pictures at most; a removed one is not sent. */
	@Test
	public void checksAndTheThreePictureCap() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		click(main, R.id.id_add_event);
		assertStarted(main, LoginActivity.class);

		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		click(main, R.id.id_add_event);
		AddTieziActivity add = next(main, AddTieziActivity.class);
		click(add, R.id.btn_send);
		assertEquals("请先填写标题", toast());
		type(add, R.id.et_title, " ");
		click(add, R.id.btn_send);
		assertEquals("请先填写内容", toast());
		type(add, R.id.et_content, "删掉一张");
		click(add, R.id.btn_send);
		waitForToast("标题和内容不能为空");
		assertFalse(add.isFinishing());
		type(add, R.id.et_title, "三张图");
		pickPicture(add, R.id.iv_add_pic);
		pickPicture(add, R.id.iv_add_pic);
		pickPicture(add, R.id.iv_add_pic);
		click(add, R.id.iv_add_pic);
		assertEquals("最多只能添加三张图片", toast());
		ViewGroup thumbnails = (ViewGroup) add.findViewById(R.id.ll_pic);
		thumbnails.getChildAt(1).findViewById(1).performClick();
		assertEquals(2, thumbnails.getChildCount());
		click(add, R.id.btn_send);
		waitForToast("帖子发表成功");

		waitForRows(main, TieziPageAdapter.class, 4);
		assertEquals(2, ((ViewGroup) row(posts, 0).findViewById(R.id.ll_pic)).getChildCount());
	}

	/** The screen recreated while the gallery is open, and the gallery writes no crop file: the picture it returns shows. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropShowsAfterRecreation() {
		AddTieziActivity add = pickPictureAcrossRecreation(Robolectric.buildActivity(AddTieziActivity.class).setup(), R.id.iv_add_pic);
		assertEquals(Color.RED, thumbnailColor(add));
	}
}
