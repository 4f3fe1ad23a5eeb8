package com.zenletix.module.coursepackage.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalterix.base.frame.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purchase of a paid course package: its purchase detail (the server's JSON, in the
 * "PURCHASE_DETAIL" extra) for the user to read. No payment service is reached from here, so the
 * package stays unpaid; the package screen asks the server again when it comes back.
 */
public class CoursePurchaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String detail = getIntent().getStringExtra("PURCHASE_DETAIL");
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        try {
            text.setText(new JSONObject(detail).toString(2));
        } catch (JSONException | NullPointerException e) {
            text.setText(detail);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
