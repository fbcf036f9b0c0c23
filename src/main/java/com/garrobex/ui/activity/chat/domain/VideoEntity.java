package com.garrobex.ui.activity.chat.domain;

/**
 * Plain holder of public fields; size and duration are stored as int.
 */
public class VideoEntity {

	
	public String title;// 视频标题
	public String filePath;// 文件地址
	public int size;// 文件大小
	public int duration;// 视频时长
	public int ID;// 视频id
}
