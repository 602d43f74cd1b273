/*
 * Stand-in for AMap navigation (com.amap.api.navi.AMapNaviView): a plain FrameLayout (inflatable from
 * XML) that draws nothing; it keeps its options and its listener. The lifecycle calls do nothing.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    private AMapNaviViewOptions mViewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener mListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mListener = null;
    }

    public AMapNaviViewOptions getViewOptions() {
        return mViewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        mViewOptions = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }
}
