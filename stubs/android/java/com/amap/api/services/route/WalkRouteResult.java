/*
 * Stand-in for AMap search (com.amap.api.services.route.WalkRouteResult): the type of the walking
 * route callback, which the app implements but never asks for.
 */
package com.amap.api.services.route;

public class WalkRouteResult {
}
