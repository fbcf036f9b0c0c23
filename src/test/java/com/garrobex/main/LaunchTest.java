/*
 * Checks launch routing. The first start of FlashActivity leads to the welcome guide, whose last
 * page has a button that opens MainActivity. A second start skips the guide and goes straight to
 * the main screen.
 */
package com.garrobex.main;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.main.FlashActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.main.MainWelcomeActivity;

import org.junit.Test;

public class LaunchTest extends ScreenCase {

	@Test
	public void firstLaunchShowsTheGuideThenLaterLaunchesGoStraightToMain() {
		FlashActivity flash = start(FlashActivity.class);
		later(1000);
		MainWelcomeActivity guide = next(flash, MainWelcomeActivity.class);
		assertTrue(flash.isFinishing());
		((ViewPager) guide.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
		later(0);
		clickText(guide, "立即体验");
		next(guide, MainActivity.class);

		FlashActivity again = start(FlashActivity.class);
		later(1000);
		next(again, MainActivity.class);
	}
}
