/*
 * Stand-in for AMap navigation (com.amap.api.navi.model.AMapNaviCross): named by a navigation callback that the
 * app implements and never reads; the stand-in navigator never sends one.
 */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
