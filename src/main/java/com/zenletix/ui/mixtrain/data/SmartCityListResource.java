package com.zenletix.ui.mixtrain.data;

import android.graphics.Bitmap;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.log.AppManager;

/**
 * 安全 资源引用工具类
 */

@NBSInstrumented
public class SmartCityListResource {

    /**
     * Decodes at class load using the current AppManager context; unlike IslandListResource, a
     * decode failure propagates and the class cannot initialize.
     */
    private static SmartCityListResource smartCityListResource = new SmartCityListResource();

    public static SmartCityListResource getInstance(){
        if (smartCityListResource == null){
            smartCityListResource = new SmartCityListResource();
        }
        return smartCityListResource;
    }


    /**
     * Fields are public and writable, so any caller may replace or null a bitmap shared by all
     * users.
     */
    public Bitmap bitmapBg;
    public Bitmap bitmapBg2;
    public Bitmap completeTextBitmap;
    public Bitmap ongoingTextBitmap;
    public Bitmap undoTextBitmap;
    public Bitmap completeBitmap;
    public Bitmap ongoingBitmap;
    public Bitmap undoBitmap;

    private SmartCityListResource(){
        bitmapBg= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_bg);
        bitmapBg2= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_bg2);
        completeTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_complete);
        ongoingTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_ongoing);
        undoTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_undo);
        completeBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_finish);
        ongoingBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_doing);
        undoBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_close);
    }

    /**
     * Clears references only; a later getInstance decodes fresh bitmaps.
     */
    public void release(){
        bitmapBg = null;
        bitmapBg2 = null;
        completeTextBitmap = null;
        ongoingTextBitmap = null;
        undoTextBitmap = null;
        completeBitmap = null;
        ongoingBitmap = null;
        undoBitmap = null;
        smartCityListResource = null;
    }

}
