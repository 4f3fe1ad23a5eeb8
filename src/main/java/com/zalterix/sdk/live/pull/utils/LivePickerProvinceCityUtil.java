/*
 * Keeps one shared picker. Each showPickerProvinceCity splits the flat area list into provinces
 * and a parallel list of their cities, closes any picker still showing and opens a new one. The
 * getters return parts of the current picker and need a show first; clear closes it and drops the
 * reference.
 */
package com.zalterix.sdk.live.pull.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerTwoCallBackListener;
import com.zalterix.sdk.ui.pickerview.view.OptionsTwoPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The province/city picker of the live screens. The area list is flat: a province has parent 0,
 * a city has its province's id as parent.
 */
public class LivePickerProvinceCityUtil {
    private static LivePickerProvinceCityUtil instance;

    /**
     * The picker shown last, or null before the first show and after clear.
     */
    private OptionsTwoPickerView pvOptions;

    private LivePickerProvinceCityUtil() {
    }

    public static synchronized LivePickerProvinceCityUtil getInstance() {
        if (instance == null) {
            instance = new LivePickerProvinceCityUtil();
        }
        return instance;
    }

    public void showPickerProvinceCity(Context context, List<Children> areas, String title, PickerTwoCallBackListener listener) {
        List<Children> provinces = new ArrayList<>();
        List<List<Children>> cities = new ArrayList<>();
        // With null areas both lists stay empty and the picker still opens.
        if (areas != null) {
            for (Children area : areas) {
                if (area.getParent() == 0) {
                    provinces.add(area);
                }
            }
            // cities is built index for index with provinces, so cities.get(i) belongs to
            // provinces.get(i); a province with no cities gets an empty list, which keeps the two
            // lists aligned.
            for (Children province : provinces) {
                List<Children> list = new ArrayList<>();
                for (Children area : areas) {
                    // The parent is compared as text with the province's id, so a city with parent
                    // 11 joins the province whose id is "11"; the whole list is scanned once for
                    // each province.
                    if (area.getParent() != 0 && String.valueOf(area.getParent()).equals(province.getId())) {
                        list.add(area);
                    }
                }
                cities.add(list);
            }
        }
        // A picker left open by an earlier call is closed before the field is replaced, so two
        // never show at once.
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
        pvOptions = new OptionsTwoPickerView(context);
        pvOptions.setPicker(provinces, cities);
        pvOptions.setTitle(title);
        pvOptions.setOnOptionsSelectListener(listener);
        pvOptions.show();
    }

    /** The shown picker's title; only after showPickerProvinceCity. */
    public TextView getTvTitle() {
        return pvOptions.getTvTitle();
    }

    public Button getBtnCancel() {
        return pvOptions.getBtnCancel();
    }

    public Button getBtnSubmit() {
        return pvOptions.getBtnSubmit();
    }

    public OptionsTwoPickerView getPvOptions() {
        return pvOptions;
    }

    /** Closes the picker and lets go of it (the screen is going). */
    public void clear() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
        pvOptions = null;
    }
}
