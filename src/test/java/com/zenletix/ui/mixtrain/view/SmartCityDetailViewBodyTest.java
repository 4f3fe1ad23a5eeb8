package com.zenletix.ui.mixtrain.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalterix.log.AppManager;
import com.zenletix.ui.mixtrain.data.PeriodDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The body of a smart-island stage: it draws the map with each period's marker and title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartCityDetailViewBodyTest {

    @Test
    public void drawsATitleWhoseSecondCharacterIsASpace() {
        AppManager.getAppManager().setNowContext(RuntimeEnvironment.getApplication());
        SmartCityDetailViewBody view = new SmartCityDetailViewBody(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        view.setData(Arrays.asList(
                new PeriodDetailBean(true, false, true, false, "A day at the plant", false),
                new PeriodDetailBean(false, false, false, false, "5 Steps to safety", false)));

        view.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
    }
}
