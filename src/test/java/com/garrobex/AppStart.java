package com.garrobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrobex.ui.activity.main.FlashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the server replacement runs in this JVM; FlashActivity is launched
 * as the launcher would, its timers run, and every activity it starts is started in turn. For each
 * screen it prints the activity and the texts it shows. The app is launched twice: the first launch
 * stops on the welcome guide, which waits for the user; the second goes on to MainActivity.
 */
public class AppStart extends ScreenCase {

	@Test
	public void launch() {
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("=== launch " + launch);
			Activity screen = Robolectric.buildActivity(FlashActivity.class).setup().get();
			while (screen != null) {
				settle();
				print(screen);
				Intent next = shadowOf(screen).getNextStartedActivity();
				screen = next == null ? null : startIntent(next);
			}
		}
	}

	private static Activity startIntent(Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets timers run and answers arrive from the server for a few seconds of the app's clock. */
	private static void settle() {
		for (int i = 0; i < 60; i++) {
			later(50);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void print(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("--- " + screen.getClass().getSimpleName());
		System.out.println(String.join(" | ", texts));
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
