package com.zenmero.util.dotList;

/**
 * The view a BasePresenter reports to.
 */
public interface ViewCallBack {
}
