/*
 * onCreate parses the extra once, shows the package's title and a formatted price, and registers
 * this activity as the pay button's listener. onClick hands the tap to BaseActivity first and then
 * only shows the unpaid toast.
 */
package com.zenletix.module.coursepackage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.log.alert.Alert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purchase of a paid course package: the package's name and price from its purchase detail (the
 * server's JSON, in the "PURCHASE_DETAIL" extra). No payment service is reached from here, so paying
 * leaves the package unpaid; the package screen asks the server again when it comes back.
 */
public class CoursePurchaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_purchase);
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.course_purchase_title));
        JSONObject detail;
        // A missing extra fails with NullPointerException and malformed text with JSONException.
        // Both fall back to an empty object, so optString then gives empty strings and the screen
        // still opens.
        try {
            detail = new JSONObject(getIntent().getStringExtra("PURCHASE_DETAIL"));
        } catch (JSONException | NullPointerException e) {
            detail = new JSONObject();
        }
        ((TextView) findViewById(R.id.course_purchase_name)).setText(detail.optString("title"));
        ((TextView) findViewById(R.id.course_purchase_price)).setText(getString(R.string.course_purchase_price, detail.optString("price")));
        // Passing this works because BaseActivity acts as the click listener, which the onClick
        // override below extends.
        findViewById(R.id.course_purchase_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other views' taps are left to the super call alone.
        if (v.getId() == R.id.course_purchase_pay) {
            // the payment stand-in: nothing is paid
            Alert.getInstance().showToast(getString(R.string.course_purchase_unpaid));
        }
    }
}
