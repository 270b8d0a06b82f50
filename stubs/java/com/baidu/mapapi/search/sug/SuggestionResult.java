// Stand-in for the map SDK's SuggestionResult: the places matching a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * One place: its name (key), city, district and position.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
    }
}
