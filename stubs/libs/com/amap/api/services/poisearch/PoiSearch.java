/*
 * Stand-in for the AMap search SDK's PoiSearch (its servers are not reachable here): matches the
 * keyword against the local places' names and addresses, within the bound's radius when set,
 * nearest first, one page at a time; answers on the main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound within = bound;
        final OnPoiSearchListener to = listener;
        List<LocalPlaces.Place> found = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            if (LocalPlaces.matches(place, asked.keyword, asked.city, asked.cityLimit)
                    && (within == null || LocalPlaces.distance(within.center, place.point) <= within.radius)) {
                found.add(place);
            }
        }
        if (within != null && within.distanceSort) {
            Collections.sort(found, Comparator.comparingDouble(p -> LocalPlaces.distance(within.center, p.point)));
        }
        // Pages count from 1; page 0 is taken as the first page.
        int from = (Math.max(asked.pageNum, 1) - 1) * asked.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + asked.pageSize; i++) {
            LocalPlaces.Place place = found.get(i);
            page.add(new PoiItem(place.point, place.name, place.address));
        }
        final PoiResult result = new PoiResult(asked, page);
        LocalPlaces.postToMain(() -> {
            if (to != null) {
                // Always 1000 in this stub, even for an empty page, whereas AMap passes an error
                // code when a search fails.
                to.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;
        boolean cityLimit;

        /** The category is ignored: the local places carry no category. */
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

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
