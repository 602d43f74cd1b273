/*
 * Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeResult): the type of the forward
 * geocoding callback, which the app implements but never asks for.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
