/*
 * Callback through which a list reports a group position and a boolean flag.
 */
package com.zenmero.util.dotList;

public interface CheckListener {

    void check(int groupPosition, boolean isChecked);
}
