/*
 * Holds one view callback between add and remove; subclasses supply getData to fetch data.
 */
package com.zenmero.util.dotList;

public abstract class BasePresenter {

    protected ViewCallBack mViewCallBack;

    void add(ViewCallBack viewCallBack) {
        mViewCallBack = viewCallBack;
    }

    void remove() {
        mViewCallBack = null;
    }

    protected abstract void getData();

}
