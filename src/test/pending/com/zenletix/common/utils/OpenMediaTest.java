package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.log.AppManager;
import com.zenletix.module.play.activity.NativeLoadActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Opening a knowledge item: a shop article needs no detail from the server and opens the native
 * article screen. Waits here until OpenMedia and its cycle (see build/excludes.txt) compile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // ZenletixApp is not in the build yet
public class OpenMediaTest {

    @Test
    public void aShopArticleOpensTheNativeArticleScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
        KnowDetailFromH5 item = new KnowDetailFromH5();
        item.setId("k1");
        item.setTitle("An article");
        item.setShop(true);

        OpenMedia.loadActivity(item, "Article", new JSONObject());

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeLoadActivity.class.getName(), started.getComponent().getClassName());
    }
}
