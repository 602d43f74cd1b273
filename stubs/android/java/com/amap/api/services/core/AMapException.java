/*
 * Stand-in for AMap search (com.amap.api.services.core.AMapException): only the success code that
 * the search listeners receive.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

}
