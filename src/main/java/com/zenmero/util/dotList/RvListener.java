package com.zenmero.util.dotList;

/**
 * Row click in an RvAdapter list: id of the clicked view and the row position.
 */
public interface RvListener {

    void onItemClick(int id, int position);
}
