/*
 * Stand-in for the AMap (Gaode) search SDK's PoiItemDetail; the app only names the type. Not the
 * vendor's code.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
