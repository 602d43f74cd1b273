/*
 * Stand-in for AMap search (com.amap.api.services.poisearch.PoiSearch): there is no AMap server, so a
 * keyword search answers from its input by the plainest rule, on the main looper (the app's listeners
 * expect the answer later):
 * - the first page (page number 0 or 1) holds one place: title = the keyword, snippet = city + keyword,
 *   city name = the query city (the setting's city, com.amap.api.StandInPlace, when the query names
 *   none); later pages are empty;
 * - its point is fixed by the names alone: the setting's place for the setting's city, or a point up
 *   to 2 degrees from it chosen by the hash of another city's name; then moved up to 0.1 degree by the
 *   hash of the keyword. So the same words always give the same point, and different words give
 *   different points at real distances.
 * The code is always AMapException.CODE_AMAP_SUCCESS; the result carries the query object searched.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlace;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum;

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }


        public String getCity() {
            return mCity;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }


        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageNum() {
            return mPageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return same(mQueryString, other.mQueryString) && same(mCategory, other.mCategory)
                    && same(mCity, other.mCity) && mPageSize == other.mPageSize
                    && mPageNum == other.mPageNum;
        }

        @Override
        public int hashCode() {
            int h = mQueryString == null ? 0 : mQueryString.hashCode();
            h = 31 * h + (mCategory == null ? 0 : mCategory.hashCode());
            h = 31 * h + (mCity == null ? 0 : mCity.hashCode());
            return 31 * (31 * h + mPageSize) + mPageNum;
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(mQuery, find(mQuery));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener listener = mListener;
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> find(Query query) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        String keyword = query.getQueryString();
        if (keyword == null || keyword.isEmpty() || query.getPageNum() > 1) {
            return pois;
        }
        String city = query.getCity() == null || query.getCity().isEmpty()
                ? StandInPlace.city() : query.getCity();
        double latitude = StandInPlace.latitude();
        double longitude = StandInPlace.longitude();
        if (!city.equals(StandInPlace.city())) {
            latitude += spread(city.hashCode(), 2.0);
            longitude += spread(city.hashCode() * 31 + 7, 2.0);
        }
        latitude += spread(keyword.hashCode(), 0.1);
        longitude += spread(keyword.hashCode() * 31 + 7, 0.1);
        PoiItem item = new PoiItem(new LatLonPoint(latitude, longitude), keyword, city + keyword);
        item.setCityName(city);
        pois.add(item);
        return pois;
    }

    /**
     * A value in [-max, max] fixed by the hash.
     */
    private static double spread(int hash, double max) {
        return ((hash & 0xffff) / (double) 0xffff * 2 - 1) * max;
    }
}
