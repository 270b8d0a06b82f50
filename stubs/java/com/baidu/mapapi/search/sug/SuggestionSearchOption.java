// Stand-in for the map SDK's SuggestionSearchOption: the keyword and the city to search in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
