/*
 * Computes all paths from the files directory it is given, and at the same time creates the needed
 * directories.
 */
package com.garrobex.app;

import java.io.File;

/**
 * 本地文件目录，都在应用自己的文件目录下，由 LituApplication 启动时创建
 */
public class SdcardConfig {

	public static String ROOT_FOLDER;
	// 拍照、裁剪的图片
	public static String PHOTO_FOLDER;
	// 临时文件
	public static String CACHE_FOLDER;
	// 省市区数据库
	public static String ADDRESS_DB_CACHE_FILE;

	static void init(File filesDir) {
		// Every folder path ends with a slash, so a name can be appended directly, as in
		// PHOTO_FOLDER + name.
		ROOT_FOLDER = filesDir.getAbsolutePath() + "/garrobex/";
		PHOTO_FOLDER = ROOT_FOLDER + "photo/";
		CACHE_FOLDER = ROOT_FOLDER + "cache/";
		ADDRESS_DB_CACHE_FILE = ROOT_FOLDER + "db/address.db";
		new File(PHOTO_FOLDER).mkdirs();
		new File(CACHE_FOLDER).mkdirs();
		// Only the db directory is created here; address.db itself is not.
		new File(ADDRESS_DB_CACHE_FILE).getParentFile().mkdirs();
	}
}
