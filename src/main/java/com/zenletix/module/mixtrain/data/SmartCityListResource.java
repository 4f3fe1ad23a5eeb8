package com.zenletix.module.mixtrain.data;

import android.graphics.Bitmap;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.log.AppManager;

 /**
  * Same role as IslandListResource for the smart city screens. Here the bitmaps are public fields
  * filled by field initializers.
  */
 public class SmartCityListResource {
    private static volatile SmartCityListResource smartCityListResource =new SmartCityListResource();

    public static SmartCityListResource getInstance() {
        if (smartCityListResource == null) {
            smartCityListResource = new SmartCityListResource();
        }
        return smartCityListResource;
    }

    public static void setSmartCityListResource(SmartCityListResource smartCityListResource) {
        SmartCityListResource.smartCityListResource = smartCityListResource;
    }

    private SmartCityListResource(){

    }
    /**
     * These initializers run inside the constructor, which first runs from the static initializer.
     * AppManager must therefore have a current context when this class is first touched. Nothing
     * catches a decode exception, so on first use it surfaces as ExceptionInInitializerError.
     */
    public Bitmap bitmapBg= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_bg);
    public Bitmap bitmapBg2 = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_bg2);
    public Bitmap completeTextBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_complete);
    public Bitmap ongoingTextBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_ongoing);
    public Bitmap undoTextBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_undo);
    public Bitmap completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_finish);
    public Bitmap ongoingBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_doing);
    public Bitmap undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_close);
    /**
     * After this, the public fields read as null and bitmaps taken from them are recycled. The
     * next getInstance decodes a new set.
     */
    public void release(){
        if(bitmapBg!=null&&!bitmapBg.isRecycled()){
            bitmapBg.recycle();
            bitmapBg=null;
        }
        if(bitmapBg2!=null&&!bitmapBg2.isRecycled()){
            bitmapBg2.recycle();
            bitmapBg2=null;
        }
        if(completeTextBitmap!=null&&!completeTextBitmap.isRecycled()){
            completeTextBitmap.recycle();
            completeTextBitmap=null;
        }
        if(ongoingTextBitmap!=null&&!ongoingTextBitmap.isRecycled()){
            ongoingTextBitmap.recycle();
            ongoingTextBitmap=null;
        }
        if(undoTextBitmap!=null&&!undoTextBitmap.isRecycled()){
            undoTextBitmap.recycle();
            undoTextBitmap=null;
        }
        if(completeBitmap!=null&&!completeBitmap.isRecycled()){
            completeBitmap.recycle();
            completeBitmap=null;
        }
        if(ongoingBitmap!=null&&!ongoingBitmap.isRecycled()){
            ongoingBitmap.recycle();
            ongoingBitmap=null;
        }
        if(undoBitmap!=null&&!undoBitmap.isRecycled()){
            undoBitmap.recycle();
            undoBitmap=null;
        }
        setSmartCityListResource(null);
    }




}
