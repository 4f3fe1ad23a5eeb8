/*
 * Draws an activity's decor view into a bitmap the size of that view and writes it as a PNG under
 * target/screens, relative to the working directory.
 */
package com.zenletix.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test support: saves what a screen shows to target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
public final class ScreenPicture {
    private ScreenPicture() {
    }

    public static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because Bitmap.createBitmap rejects a width or height of zero,
        // which is what a view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; an existing file of the same name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
