/*
 * Stand-in for the Baidu auto-update SDK's downloaded-package info; the app never reads it and
 * the stand-in always passes null. Not the vendor's code.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
}
