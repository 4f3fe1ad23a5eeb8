/*
 * Reads the stored festival info, loads a Lottie composition from the matching zip in the cache
 * folder and plays it once. Every exit ends in close, which finishes with a fade.
 */
package com.zenletix.module.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zenletix.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/**
 * Plays the festival animation once over the main screen. TipDataUtils downloads the festival
 * package into the Lottie cache folder and keeps "name;start;end;file" as the festival info; the
 * package holds "<file before its first dot>normal.zip", the animation. The screen closes when the
 * animation ends, on a tap, or when there is nothing to play.
 */
public class FestivalActivity extends AppCompatActivity {

    private LottieAnimationView lottieView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        // Cleared before anything can fail, so the festival is not offered again even when it
        // cannot be played.
        LocalDataTool.getInstance().setNeedShowFestival(false);
        lottieView = findViewById(R.id.festival_lottie);
        lottieView.setOnClickListener(v -> close());
        String[] info = LocalDataTool.getInstance().getString("festivalInfo").split(";");
        // Fewer than four ';'-separated parts means there is no file name to build the path from.
        if (info.length < 4) {
            close();
            return;
        }
        String name = info[0];
        // For a fourth part "spring.json" the path ends in "springnormal.zip"; without a dot the
        // whole part is used.
        File zip = new File(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER + File.separator + info[3].split("\\.")[0] + "normal.zip");
        try {
            // A missing zip makes FileInputStream throw, which the catch below handles; the
            // festival name serves as the composition's cache key.
            LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(zip)), name)
                    .addListener(composition -> {
                        lottieView.setComposition(composition);
                        lottieView.playAnimation();
                    })
                    .addFailureListener(e -> close());
            // The end of the single play closes the screen.
            lottieView.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    close();
                }
            });
        } catch (Exception e) {
            Log.e(e.getMessage());
            close();
        }
    }

    private void close() {
        // A second call, such as a tap after the end, finds the activity finishing and does
        // nothing, so the transition never runs twice.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }
}
