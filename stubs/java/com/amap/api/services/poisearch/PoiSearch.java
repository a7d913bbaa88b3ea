// Stand-in for the AMap search SDK's PoiSearch, which asks AMap's search server for places; that
// server is not here. It searches the small list of places in places.tsv beside it on the class
// path (one a line: name, address, district, city, latitude, longitude, tab-separated). A place
// matches when its city starts with the query's city and its name, address or district contains
// the keyword; the category is not used. The page asked for (0-based) goes to the listener on the
// main thread with the code 1000, AMap's code for success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener onPoiSearchListener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(search());
                if (onPoiSearchListener != null) {
                    onPoiSearchListener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> matches = new ArrayList<PoiItem>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("places.tsv"), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] place = line.split("\t");
                    if (place.length == 6 && place[3].startsWith(query.city) && (place[0].contains(query.keyword)
                            || place[1].contains(query.keyword) || place[2].contains(query.keyword))) {
                        matches.add(new PoiItem(place[0], place[1], place[2], place[3], new LatLonPoint(
                                Double.parseDouble(place[4]), Double.parseDouble(place[5]))));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.tsv cannot be read", e);
        }
        int from = Math.min(query.pageNum * query.pageSize, matches.size());
        return new ArrayList<PoiItem>(matches.subList(from, Math.min(from + query.pageSize, matches.size())));
    }
}
