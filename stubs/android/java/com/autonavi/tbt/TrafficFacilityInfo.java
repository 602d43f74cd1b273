/*
 * Stand-in for the AMap navigation engine's com.autonavi.tbt.TrafficFacilityInfo: named by a
 * navigation callback that the app implements and never reads; the stand-in navigator never sends one.
 */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
