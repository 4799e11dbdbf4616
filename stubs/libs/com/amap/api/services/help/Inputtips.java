/*
 * Stand-in for the AMap search SDK's Inputtips (its servers are not reachable here): suggests local
 * places whose name or address contains the keyword, names starting with it first, at most 10;
 * answers on the main thread with code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int MAX_TIPS = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener to = listener;
        String prefix = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        List<Tip> starting = new ArrayList<>();
        List<Tip> containing = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            if (!prefix.isEmpty() && LocalPlaces.matches(place, query.keyword, query.city, query.cityLimit)) {
                Tip tip = new Tip(place.name, place.address, place.point);
                (place.name.toLowerCase().startsWith(prefix) ? starting : containing).add(tip);
            }
        }
        final List<Tip> tips = new ArrayList<>(starting);
        tips.addAll(containing);
        while (tips.size() > MAX_TIPS) {
            tips.remove(tips.size() - 1);
        }
        LocalPlaces.postToMain(() -> {
            if (to != null) {
                // Always 1000 in this stub, whereas AMap passes an error code when a request
                // fails.
                to.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }
}
