/*
 * Lets the user pick a city from an indexed list and returns the chosen name and id to the calling
 * activity. The list comes from a JSON string in the starting intent. A string that passes the
 * check is saved through FileUtil; otherwise the string FileUtil returns is used, and if that also
 * fails the screen shows a toast and closes. Parsed cities become CityItem rows plus an array of
 * distinct spell values, and a tap on a row finishes with RESULT_OK.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.response.UpdateCityInfoResponseBean;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.contactlistview.CityAdapter;
import com.zenmero.ui.view.contactlistview.CityItem;
import com.zenmero.ui.view.contactlistview.ContactItemInterface;
import com.zenmero.ui.view.contactlistview.ContactListViewImpl;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.FileUtil;
import com.zenmero.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.sbv_ChooseCityActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_ChooseCityActivity)
    TitleLayout tl;
    @BindView(R.id.clvi_city_ChooseCityActivity)
    ContactListViewImpl clvi;
    @BindView(R.id.loadLayout_ChooseCityActivity)
    LoadLayout loadLayout;
    /**
     * Holds the rows in the same order as the adapter, which lets the click listener map a
     * position straight back to a CityItem; filled only by initData.
     */
    private List<ContactItemInterface> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        // initView runs first, so the status spacer and back button are set up even when initData
        // closes the screen on bad data.
        initView();
        initData();
    }


    private void initData() {
        data = new ArrayList<>();
        tl.setWhiteBackStyle();
        Intent intent = getIntent();
        String cityJSON = intent.getStringExtra("cityJSON");
        String cityName = intent.getStringExtra("cityName");
        Gson gson = new Gson();
        // parseCity returns null instead of throwing on malformed JSON, so checkDataError sees
        // that and other failures as the same case.
        UpdateCityInfoResponseBean updateCityInfoResponseBean = parseCity(gson, cityJSON);
        //错误数据处理
        if (!checkDataError(cityJSON, updateCityInfoResponseBean)) {
            // Only reached when the extra is empty, not valid JSON or its HEAD.CODE is not "1".
            // FileUtil holds the last good response.
            cityJSON = FileUtil.getCityData();
            updateCityInfoResponseBean = parseCity(gson, cityJSON);
            // If the stored copy also fails, the activity finishes without setting a result, so
            // the caller receives RESULT_CANCELED.
            if (!checkDataError(cityJSON, updateCityInfoResponseBean)) {
                App.toast("数据加载失败，无法选择城市");
                finish();
                return;
            }
        } else {
            // Only a string that passed checkDataError is stored; the fallback branch never
            // writes.
            FileUtil.saveCityData(cityJSON);
        }

        List<UpdateCityInfoResponseBean.RESPONSEBean.BODYBean.CityBean> city = updateCityInfoResponseBean.RESPONSE.BODY.city;
        int size = city.size();
        // Collects each distinct spell in first-seen order. For spells A, A, B there are three
        // rows, and list ends as [A, B], which becomes the adapter's section array.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            UpdateCityInfoResponseBean.RESPONSEBean.BODYBean.CityBean cityBean = city.get(i);
            if (!list.contains(cityBean.spell)) {
                list.add(cityBean.spell);
            }
            // Every city becomes a row even when its spell repeats; only the section list is
            // de-duplicated.
            data.add(new CityItem(cityBean.cityName, cityBean.spell, cityBean.id));
        }

        CityAdapter adapter = new CityAdapter(this, R.layout.item_layout_city_list, data, list.toArray(new String[list.size()]));
        // Passes the name the caller supplied through to the adapter unchanged, even when that
        // extra is null.
        adapter.setCityName(cityName);
        clvi.setFastScrollEnabled(true);
        clvi.setAdapter(adapter);
        clvi.setOnItemClickListener(new ItemListener());
    }

    /**
     * Any parse exception is printed and turned into null, so callers treat bad JSON and a missing
     * bean the same way.
     */
    private UpdateCityInfoResponseBean parseCity(Gson gson, String cityJSON) {
        try {
            return gson.fromJson(cityJSON, UpdateCityInfoResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only for a non-empty string whose RESPONSE.HEAD.CODE equals "1". A null bean,
     * RESPONSE or HEAD raises a NullPointerException inside the try, which yields false.
     */
    private boolean checkDataError(String cityJSON, UpdateCityInfoResponseBean updateCityInfoResponseBean) {
        boolean equals = false;
        if (TextUtils.isEmpty(cityJSON)) return false;
        try {
            // TextUtils.equals accepts null, so a null CODE gives false without an exception.
            equals = TextUtils.equals("1", updateCityInfoResponseBean.RESPONSE.HEAD.CODE);
        } catch (Exception e) {
            e.printStackTrace();
            equals = false;
        }
        return equals;
    }

    /**
     * Returns the tapped city as the extras cityName (taken from nickName) and cityId, then closes
     * the screen.
     */
    private class ItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because initData puts only CityItem objects into data.
            CityItem contactItem = (CityItem) data.get(position);
            Intent intent = new Intent();
            intent.putExtra("cityName", contactItem.nickName);
            intent.putExtra("cityId", contactItem.id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setLeftBack();
    }

    /**
     * cityJSON may be empty, and in that case the copy saved earlier is used. The caller reads
     * cityName and cityId from the result under requestCode.
     */
    public static void toChooseCityActivityForResult(Activity activity, String cityJSON, int requestCode, String cityName) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        intent.putExtra("cityJSON", cityJSON);
        intent.putExtra("cityName", cityName);
        activity.startActivityForResult(intent, requestCode);
    }
}
