/*
 * Opens feedback from the More screen. Submitting nothing is refused and the screen stays open.
 * Text feedback is sent, and the screen then finishes with a thank-you toast.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.MoreActivity;
import com.garrobex.ui.activity.mine.RebackActivity;

import org.junit.Test;

public class RebackTest extends ScreenCase {

	@Test
	public void emptyFeedbackIsRefusedThenFeedbackIsSent() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MoreActivity more = start(MoreActivity.class);
		// The mi_reback entry on More opens the feedback screen.
		click(more, R.id.mi_reback);
		RebackActivity screen = next(more, RebackActivity.class);
		click(screen, R.id.btn_submit);
		assertEquals("请先填写反馈内容", toast());
		assertFalse(screen.isFinishing());

		type(screen, R.id.et_content, "希望增加夜间预约时段");
		click(screen, R.id.btn_submit);
		// Sending succeeds only once text is typed; the screen then finishes.
		waitFor("sent", screen::isFinishing);
		assertEquals("反馈成功，感谢您的参与", toast());
	}
}
