package com.zenletix.module.mixtrain.data;

import android.graphics.Bitmap;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

 /**
  * Process-wide holder of the island screens' decoded bitmaps. It is built eagerly when the class
  * loads, and getInstance builds it again after release.
  */
 public class IslandListResource {
    private static volatile IslandListResource islandListResource =new IslandListResource();

    public static IslandListResource getInstance() {
        if (islandListResource == null) {
            islandListResource = new IslandListResource();
        }
        return islandListResource;
    }

    public static void setIslandListResource(IslandListResource islandListResource) {
        IslandListResource.islandListResource = islandListResource;
    }

    /**
     * Decodes through AppManager's current context, which must exist by then. If one decode
     * throws, the error is only logged and the remaining fields stay null, so any getter here can
     * return null.
     */
    private IslandListResource(){
        try {
            bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_bg);
            bitmapBg2 = NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_bg2);
            // These three text bitmaps use the smart city drawables but are decoded again here.
            // They are separate Bitmap objects from SmartCityListResource's.
            completeTextBitmap=NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_complete);
            ongoingTextBitmap=NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_ongoing);
            undoTextBitmap=NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_smartcity_detail_undo);
            completeBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_island_detail_finish);
            ongoingBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_doing);
            undoBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(),R.drawable.mixtrain_island_detail_close);
        }catch (OutOfMemoryError error){
            Log.e(error.getMessage());
        } catch (Exception e) {
            Log.e(e.getMessage());
        }


    }
    private Bitmap bitmapBg;
    private Bitmap bitmapBg2;
    private Bitmap completeTextBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap undoTextBitmap;
    private Bitmap completeBitmap;
    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;

    public Bitmap getBitmapBg() {
        return bitmapBg;
    }

    public Bitmap getBitmapBg2() {
        return bitmapBg2;
    }

    public Bitmap getCompleteTextBitmap() {
        return completeTextBitmap;
    }

    public Bitmap getOngoingTextBitmap() {
        return ongoingTextBitmap;
    }

    public Bitmap getUndoTextBitmap() {
        return undoTextBitmap;
    }

    public Bitmap getCompleteBitmap() {
        return completeBitmap;
    }

    public Bitmap getOngoingBitmap() {
        return ongoingBitmap;
    }

    public Bitmap getUndoBitmap() {
        return undoBitmap;
    }
    /**
     * Recycles and nulls each bitmap, then drops the singleton so the next getInstance decodes a
     * fresh set. Bitmaps fetched earlier are recycled by this call and must not be drawn
     * afterwards.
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
        setIslandListResource(null);
    }




}
