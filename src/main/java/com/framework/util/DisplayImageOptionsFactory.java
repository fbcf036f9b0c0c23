/*
 * Builds a new Universal Image Loader options object on every call, always with memory and disk
 * caching enabled.
 */
package com.framework.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数
 */
public class DisplayImageOptionsFactory {

	public static DisplayImageOptions getInstance() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * 加载中和加载失败时显示 drawableRes
	 */
	public static DisplayImageOptions getInstance(int drawableRes) {
		// The same drawable covers three cases: while loading, when the URI is empty, and when
		// loading fails.
		return new DisplayImageOptions.Builder().showImageOnLoading(drawableRes)
				.showImageForEmptyUri(drawableRes).showImageOnFail(drawableRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
