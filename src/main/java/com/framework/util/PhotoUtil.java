/*
 * Image helpers for uploading and picking: encoding a bitmap as JPEG at quality 80 into one-line
 * Base64, decoding the result of a pick or crop, and naming photo files by timestamp.
 */
package com.framework.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片工具
 */
public class PhotoUtil {

	/**
	 * 图片转成不换行的 Base64（JPEG），多张图片用逗号连接后上传
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 选图返回后取图：图库写了裁剪文件就读文件；没写（忽略了裁剪参数）就读返回的图片 Uri。
	 * opts 可为 null；读不到图片时返回 null
	 */
	public static Bitmap decodePicked(Context context, File file, Intent data, BitmapFactory.Options opts) {
		// Also reads the file when no Uri came back; if the file is empty or missing, decodeFile
		// returns null.
		if (file.length() > 0 || data == null || data.getData() == null) {
			return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		}
		// try-with-resources closes the stream; if opening fails (FileNotFoundException is an
		// IOException), the method returns null.
		try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 拍照用的文件名
	 */
	public String getPhotoFileName() {
		// Names have one-second resolution in the form IMG_yyyyMMdd_HHmmss.jpg, so two calls
		// within the same second return the same name.
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
	}
}
