/*
 * Defines string constants naming "success" events such as info, head, city and event updates, for
 * code elsewhere to use as action names; the class holds no behaviour.
 */
package com.garrobex.broadcast;

public class BroadcastAction {
	public static String ACTION_UPDATE_INFO_SUCCESS = "action.update.info.success";
	public static String ACTION_UPDATE_HEAD_SUCCESS = "action.update.head.success";
	public static String ACTION_UPDATE_REDNO_SUCCESS = "action.update.redno.success";
	public static String ACTION_UPDATE_REDNOORDER_SUCCESS = "action.update.rednoorder.success";
	
	/**
	 * Keys from here on follow the same "action.<verb>.<subject>.success" pattern as the ones
	 * above.
	 */
	public static String ACTION_UPDATE_CITY_SUCCESS = "action.update.city.success";
	public static String ACTION_COMMENT_REPORT_SUCCESS = "action.comment.report.success";
	public static String ACTION_ADD_TIEZI_SUCCESS = "action.add.tiezi.success";
	public static String ACTION_ADD_EVENT_SUCCESS = "action.add.event.success";
	public static String ACTION_UPDATE_MAINARTIST_SUCCESS = "action.update.mainartist.success";
}
