package com.zenletix.ui.mixtrain.data;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.log.AppManager;

/**
 * 安全 资源引用工具类
 */

@NBSInstrumented
public class IslandListResource {

    /**
     * Created eagerly at class load, so the bitmaps decode on first use of the class using
     * whatever context AppManager holds then.
     */
    private static IslandListResource islandListResource = new IslandListResource();

    /**
     * Only rebuilds after release cleared the instance; not synchronized, so concurrent calls
     * after release may decode twice.
     */
    public static IslandListResource getInstance(){
        if (islandListResource == null){
            islandListResource = new IslandListResource();
        }
        return islandListResource;
    }


    private Bitmap bitmapBg;
    private Bitmap bitmapBg2;
    private Bitmap completeTextBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap undoTextBitmap;
    private Bitmap completeBitmap;
    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;

    /**
     * Any Error, such as OutOfMemoryError while decoding, or Exception is only logged, so fields
     * not yet assigned stay null and getters may return null.
     */
    private IslandListResource(){
        try {
            bitmapBg= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_bg);
            bitmapBg2= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_bg2);
            completeTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_complete);
            ongoingTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_ongoing);
            undoTextBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_smartcity_detail_undo);
            completeBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_finish);
            ongoingBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_doing);
            undoBitmap= NBSBitmapFactoryInstrumentation.decodeResource(AppManager.getAppManager().getNowContext().getResources(), R.drawable.mixtrain_island_detail_close);
        } catch (Error e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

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
     * Drops references without recycling the bitmaps; the next getInstance decodes all of them
     * again.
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
        islandListResource = null;
    }

}
