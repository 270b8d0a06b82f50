// Stand-in for the map SDK's OnGetSuggestionResultListener: receives address suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
