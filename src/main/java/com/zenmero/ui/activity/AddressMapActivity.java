/*
 * Sets the address map layout as its content and provides a static launcher that starts the
 * activity for a result, passing the city name as the cityName extra.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;

public class AddressMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
    }

    public static void toAddressMapActivity(Activity activity, String cityName, int requestCode) {
        Intent it = new Intent(activity, AddressMapActivity.class);
        it.putExtra("cityName", cityName);
        // The caller chooses the request code, and its onActivityResult must match on that same
        // value.
        activity.startActivityForResult(it, requestCode);
    }

}
