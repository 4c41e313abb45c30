package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch (the search server is not reachable): it searches
 * the stand-in's places list, keeps the places whose name or address holds the keyword, in the
 * query's city if one is given and within the bound if one is set, nearest to the bound's centre
 * first, and hands one page of them to the listener on the main thread with code 1000.
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        LatLonPoint centre = bound != null ? bound.center : new LatLonPoint(0, 0);
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : Places.near(centre, bound != null ? bound.radius : Double.MAX_VALUE)) {
            if ((item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword))
                    && (query.city.isEmpty() || query.city.equals(item.getCityName()))) {
                found.add(item);
            }
        }
        // 页码从 1 开始，0 也当第一页
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()),
                Math.min(from + query.pageSize, found.size())));
        final PoiResult result = new PoiResult(query, page);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    /** 搜索条件：关键字、类别、城市 */
    public static class Query {

        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** 周边搜索范围：中心点和半径（米） */
    public static class SearchBound {

        final LatLonPoint center;
        final int radius;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.isDistanceSort = isDistanceSort;
        }
    }
}
