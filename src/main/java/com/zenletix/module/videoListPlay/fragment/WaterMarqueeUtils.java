/*
 * Reads two saved settings and gives the player the watermark text and a flag for whether to show
 * it.
 */
package com.zenletix.module.videoListPlay.fragment;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.player.YXTPlayerListBase;

/** The organisation's video watermark on a list player. */
public class WaterMarqueeUtils {

    /**
     * Shows the watermark text when the video watermark setting is on (its first field is not
     * "0") and there is a text; hides it otherwise.
     */
    public static void setVideoMarquee(YXTPlayerListBase player) {
        String mode = LocalDataTool.getInstance().getIsVideoMaquee();
        String text = LocalDataTool.getInstance().getString("watermarkContent", "");
        // Only the first comma-separated field of the mode counts: "1,x" shows, while "0,x" or " 0
        // " hides. An empty mode or an empty text also hides.
        boolean show = !Utils.isEmpty(mode) && !"0".equals(mode.split(",")[0].trim()) && !Utils.isEmpty(text);
        player.setWaterMark(text, show);
    }
}
