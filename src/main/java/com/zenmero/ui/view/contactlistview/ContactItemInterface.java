package com.zenmero.ui.view.contactlistview;

/**
 * An entry of the indexed list.
 */
public interface ContactItemInterface {
    /**
     * 索引字母：entries sharing it form one group, headed by it
     */
    String getItemForIndex();

    /**
     * 显示的文字
     */
    String getDisplayInfo();
}
