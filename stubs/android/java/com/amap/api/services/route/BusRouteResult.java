/*
 * Stand-in for AMap search (com.amap.api.services.route.BusRouteResult): the type of the bus route
 * callback, which the app implements but never asks for.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
