package com.zalterix.sdk.comment;

import android.os.Bundle;
import android.view.View;

import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.ui.navigation.NavigationView;

/**
 * Any layout passed to setContentView must contain a NavigationView with id navigation; otherwise
 * the cast or the listener call below fails.
 */
public class BaseActivity extends YXTBaseSkinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean skinStatusBarColorEnable(){
        return true;
    }

    NavigationView navigation;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        navigation = (NavigationView) findView(R.id.navigation);
        navigation.setOnBarClickListener(new NavigationView.OnBarClickListener() {
            @Override
            public void onBarLeft1Back(View v) {
               // Only the first left button does anything: it closes the activity. The other bar
               // callbacks are left empty.
               finish();
            }
            @Override
            public void onBarLeft2Back(View v) {
            }
            @Override
            public void onBarRight1Tv(View v) {
            }
            @Override
            public void onBarRight2Btn(View v) {
            }
            @Override
            public void onBarRight3Btn(View v) {
            }
        });

    }





}
