/*
 * Builds each of the four stage views, lays it out at 1080 by 2400 pixels, gives it the two TITLES
 * and draws it onto a bitmap. The tests make no assertions, so each one passes when data setting,
 * layout and drawing finish without an exception. The qualifiers 360 dp by 800 dp at xxhdpi (3
 * pixels per dp) give the same 1080 by 2400 pixels as the layout.
 */
package com.zenletix.ui.mixtrain.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalterix.log.AppManager;
import com.zenletix.ui.mixtrain.data.PeriodDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The head and body of a stage: each draws the map with each period's marker and title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageDetailViewsTest {

    /** Titles whose second character is a space, which adds no width to the first. */
    private static final List<PeriodDetailBean> TITLES = Arrays.asList(
            new PeriodDetailBean(true, false, true, false, "A day at the plant", false),
            new PeriodDetailBean(false, false, false, false, "5 Steps to safety", false));

    @Before
    public void setUp() {
        // Set to the application before any view is built.
        AppManager.getAppManager().setNowContext(RuntimeEnvironment.getApplication());
    }

    /**
     * EXACTLY specs force the view to 1080 by 2400 whatever it asks for, and layout places it at
     * the origin with that same size.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        return view;
    }

    private static void draw(View view) {
        // The bitmap matches the layout size, so the whole view is drawn onto real pixels.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theSmartIslandHeadDrawsATitleWhoseSecondCharacterIsASpace() {
        SmartCityDetailViewHead view = laidOut(new SmartCityDetailViewHead(RuntimeEnvironment.getApplication()));
        view.setData(TITLES);
        draw(view);
    }

    @Test
    public void theSmartIslandBodyDrawsATitleWhoseSecondCharacterIsASpace() {
        SmartCityDetailViewBody view = laidOut(new SmartCityDetailViewBody(RuntimeEnvironment.getApplication()));
        view.setData(TITLES);
        draw(view);
    }

    @Test
    public void theIslandHeadDrawsATitleWhoseSecondCharacterIsASpace() {
        IslandDetailViewHead view = laidOut(new IslandDetailViewHead(RuntimeEnvironment.getApplication()));
        view.setData(TITLES);
        draw(view);
    }

    @Test
    public void theIslandBodyDrawsATitleWhoseSecondCharacterIsASpace() {
        IslandDetailViewBody view = laidOut(new IslandDetailViewBody(RuntimeEnvironment.getApplication()));
        view.setData(TITLES);
        draw(view);
    }
}
