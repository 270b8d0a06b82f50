package com.zenmero.ui.view.contactlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 带索引的列表. With fast scroll enabled, a SectionIndexer adapter (CityAdapter) supplies the index
 * letters shown while dragging the scroll thumb.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
