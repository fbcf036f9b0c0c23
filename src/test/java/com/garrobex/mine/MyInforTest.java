package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MyInforActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class MyInforTest extends ScreenCase {

	@Test
	public void editedProfileIsSavedAndShowsInMe() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		View me = meTab(main);
		me.findViewById(R.id.tv_qiandao).performClick();
		waitForToast("签到成功,获得积分10");
		me.findViewById(R.id.mi_infor).performClick();
		MyInforActivity infor = next(main, MyInforActivity.class);
		View form = infor.getWindow().getDecorView();
		assertEquals("小橙", text(form, R.id.et_nick));
		assertEquals("25", text(form, R.id.et_age));
		assertEquals("深圳市福田区深南大道1001号", text(form, R.id.et_address));
		assertTrue(selected(infor, R.id.cb_sex_y));
		assertFalse(infor.findViewById(R.id.et_nick).isEnabled());
		click(infor, R.id.cb_sex_z);
		assertTrue(selected(infor, R.id.cb_sex_y));

		click(infor, R.id.btn_send);
		assertTrue(infor.findViewById(R.id.et_nick).isEnabled());
		type(infor, R.id.et_nick, "小橙子");
		type(infor, R.id.et_age, "26");
		type(infor, R.id.et_address, "广州市天河区");
		click(infor, R.id.cb_sex_z);
		click(infor, R.id.btn_send);
		waitForToast("资料修改成功");
		assertEquals("编辑", text(form, R.id.btn_send));
		assertEquals("小橙子", text(me, R.id.tv_name));
		assertEquals("130积分", text(me, R.id.tv_jifen));

		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyInforActivity again = start(MyInforActivity.class);
		View saved = again.getWindow().getDecorView();
		assertEquals("小橙子", text(saved, R.id.et_nick));
		assertEquals("26", text(saved, R.id.et_age));
		assertEquals("广州市天河区", text(saved, R.id.et_address));
		assertTrue(selected(again, R.id.cb_sex_z));
	}

	@Test
	public void anEmptyFieldIsRefusedAndTheFormStaysOpen() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyInforActivity infor = start(MyInforActivity.class);
		View form = infor.getWindow().getDecorView();
		click(infor, R.id.btn_send);
		type(infor, R.id.et_age, "");
		type(infor, R.id.et_nick, "");
		type(infor, R.id.et_address, "");
		click(infor, R.id.btn_send);
		assertEquals("请先填写年龄", toast());
		type(infor, R.id.et_age, "30");
		click(infor, R.id.btn_send);
		assertEquals("请先填写昵称", toast());
		type(infor, R.id.et_nick, "小橙");
		click(infor, R.id.btn_send);
		assertEquals("请先填写地址", toast());
		assertEquals("完成", text(form, R.id.btn_send));
		assertTrue(infor.findViewById(R.id.et_address).isEnabled());
	}

	@Test
	public void aPickedPictureBecomesTheAvatarInMe() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		View me = meTab(main);
		me.findViewById(R.id.mi_infor).performClick();
		MyInforActivity infor = next(main, MyInforActivity.class);
		click(infor, R.id.iv_user);
		clickDialog(R.id.tv_photo);
		answerPicturePicker(infor);
		waitForToast("头像修改成功");

		ImageView head = (ImageView) me.findViewById(R.id.iv_user);
		waitFor("new avatar in Me", () -> head.getDrawable() instanceof BitmapDrawable
				&& Color.red(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1)) > 200
				&& Color.green(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1)) < 50);
	}

	/** The sex option shown as chosen (white text on the blue background). */
	private static boolean selected(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor() == Color.WHITE;
	}
}
