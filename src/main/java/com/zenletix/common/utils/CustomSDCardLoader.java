package com.zenletix.common.utils;

import android.content.Context;

import com.zalterix.base.frame.constants.ConstantsData;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

/**
 * Skin loader that reads skin packages from the default skins cache folder.
 */
public class CustomSDCardLoader extends SkinSDCardLoader {

    /**
     * Strategy id returned by getType. Pass it when loading a skin to select this loader.
     */
    public final static int SKIN_LOADER_STRATEGY_SDCARD = 241556563;//为换肤控件重写SDCard


    @Override
    protected String getSkinPath(Context context, String skinName) {
        return new File(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER, skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
