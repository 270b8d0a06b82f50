// Stand-in for the map SDK's SuggestionSearch: looks the keyword up in the city with the device's
// Geocoder and hands the places to the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final int MAX_RESULTS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // made from the context given to SDKInitializer; null before that
    private final Geocoder geocoder;
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
        geocoder = SDKInitializer.getContext() != null ? new Geocoder(SDKInitializer.getContext()) : null;
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener and any answer still queued for it. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Answers later on the main thread; getAllSuggestions() is null when nothing is found or
     * there is no geocoder. Returns false, with no answer, when the keyword is empty.
     */
    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().length() == 0) {
            return false;
        }
        final String name = (option.city == null ? "" : option.city) + option.keyword;
        if (geocoder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // from API 33 the geocoder answers through a listener, on its own thread
            geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(option, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(option, null);
                }
            });
            return true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocationName(name, MAX_RESULTS);
                } catch (Exception e) {
                    // no geocoder or no answer: no suggestions
                }
                answer(option, addresses);
            }
        });
        return true;
    }

    /** Hands the places found to the listener on the main thread. */
    private void answer(final SuggestionSearchOption option, final List<Address> addresses) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SuggestionResult.SuggestionInfo> infos = lookUp(option, addresses);
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(infos.isEmpty() ? null : infos));
                }
            }
        });
    }

    private List<SuggestionResult.SuggestionInfo> lookUp(SuggestionSearchOption option, List<Address> addresses) {
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        String city = option.city == null ? "" : option.city;
        if (addresses == null) {
            return infos;
        }
        for (Address address : addresses) {
            // a place without a position cannot be picked
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = address.getFeatureName() != null ? address.getFeatureName()
                    : address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : option.keyword;
            info.city = address.getLocality() != null ? address.getLocality() : city;
            info.district = address.getSubLocality() != null ? address.getSubLocality() : "";
            info.pt = new LatLng(address.getLatitude(), address.getLongitude());
            infos.add(info);
        }
        return infos;
    }
}
