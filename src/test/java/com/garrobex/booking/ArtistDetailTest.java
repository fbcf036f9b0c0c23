/*
 * Robolectric screen tests that go from the artist list to one artist's detail page, and from
 * there to that artist's works and reviews. They check that only that artist's items show. Both
 * tests start ArtistListActivity2 and tap a row by the artist's name. Each later screen is read
 * with next from the activity the previous screen started. The second test sets the cached city to
 * 深圳市 before the list opens.
 */
package com.garrobex.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.ArtistCommentListActivity;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.home.ArtistListActivity2;
import com.garrobex.ui.activity.home.ArtistWorkListActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;

import org.junit.Test;

public class ArtistDetailTest extends ScreenCase {

	@Test
	public void artistRowOpensDetailThenTheArtistsWorksAndReviews() {
		ArtistListActivity2 list = start(ArtistListActivity2.class);
		waitFor("artist rows", () -> shows(list, "林晓"));
		tapRow(list, "林晓");
		ArtistDetailActivity detail = next(list, ArtistDetailActivity.class);
		waitFor("artist detail", () -> "林晓".equals(text(detail, R.id.tv_name)));
		// The average price is checked as formatted text, with the single decimal place that a
		// double prints.
		assertEquals("均价：168.0", text(detail, R.id.tv_price));

		// Works and reviews are both opened from the same detail screen, and each next reads the
		// screen that the click before it started.
		click(detail, R.id.tv_yuyue);
		ArtistWorkListActivity works = next(detail, ArtistWorkListActivity.class);
		waitFor("works", () -> shows(works, "日常通勤妆") && shows(works, "新娘跟妆"));
		// A work by another artist must not appear, so the works list holds only this artist's
		// works.
		assertFalse(shows(works, "男士精剪"));

		click(detail, R.id.tv_pingjia);
		ArtistCommentListActivity reviews = next(detail, ArtistCommentListActivity.class);
		waitFor("reviews", () -> shows(reviews, "妆容很自然，手法专业") && shows(reviews, "准时上门，服务很好"));
		assertFalse(shows(reviews, "剪得很满意"));
		// 下拉刷新后，加载更多接着取第 1 页，不再把第 0 页又加一遍
		ListView reviewList = refreshableList(reviews);
		settleReplies(); // the list asks for page 1 at once: its reply comes before the pull
		// This is the row count once the first reply has settled. The refresh must leave it
		// unchanged, so a page added twice would show up as a larger count.
		int count = rows(reviewList);
		pullToRefresh(reviewList);
		settleReplies();
		assertEquals(count, rows(reviewList));
	}

	@Test
	public void anArtistWithoutReviewsSaysSoAndTheirWorkOpensItsBooking() {
		AppDataCache.getInstance().setCity("深圳市");
		ArtistListActivity2 list = start(ArtistListActivity2.class);
		waitFor("artist rows", () -> shows(list, "王静"));
		tapRow(list, "王静");
		ArtistDetailActivity detail = next(list, ArtistDetailActivity.class);
		waitFor("artist detail", () -> "王静".equals(text(detail, R.id.tv_name)));

		click(detail, R.id.tv_pingjia);
		ArtistCommentListActivity reviews = next(detail, ArtistCommentListActivity.class);
		// An artist with no reviews shows the empty text instead of rows.
		waitFor("no reviews", () -> shows(reviews, "暂无评价"));

		click(detail, R.id.tv_yuyue);
		ArtistWorkListActivity works = next(detail, ArtistWorkListActivity.class);
		waitFor("works", () -> shows(works, "法式美甲"));
		// The work is tapped by its title, and the booking page it opens must carry that title and
		// the work's service type.
		tapWorkCell(works, "法式美甲");
		YuyueDetailActivity booking = next(works, YuyueDetailActivity.class);
		assertEquals("法式美甲", text(booking, R.id.tv_name));
		assertEquals("到店消费", text(booking, R.id.tv_service_type));
	}
}
