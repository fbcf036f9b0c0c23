/*
 * Writes a bitmap to the given path as a JPEG at quality 90; I/O failures are only printed.
 */
package com.framework.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/**
	 * 把图片存成 JPEG 文件
	 */
	public void SavePicInSdcard(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// Not reached when compress or the open throws, so the stream is left unclosed in that
			// case.
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
