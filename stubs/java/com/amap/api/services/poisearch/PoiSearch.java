/*
 * Stand-in for the AMap (Gaode) search SDK's PoiSearch (old API: rCode 0 = success). Not the
 * vendor's code. searchPOIAsyn looks through the places in PoiPlaces: the keyword is a substring
 * of the name or the address, the city (empty = everywhere) is contained in the place's city.
 * It answers on the UI thread with rCode 0 and one page of places, or 32 when none matches.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {

		private final String keyword;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
		int found = 0;
		for (PoiItem place : PoiPlaces.PLACES) {
			boolean inCity = query.city == null || query.city.length() == 0 || place.getCityName().contains(query.city);
			boolean named = place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword);
			if (inCity && named) {
				if (found >= query.pageNum * query.pageSize && pois.size() < query.pageSize) {
					pois.add(place);
				}
				found++;
			}
		}
		final OnPoiSearchListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onPoiSearched(new PoiResult(query, pois), pois.isEmpty() ? 32 : 0);
				}
			}
		});
	}
}
