/*
 * Full-screen pager for viewing a list of pictures given as strings, built in code without a
 * layout file. The adapter creates one zoomable PhotoView per page. It loads each through
 * GalleryFinal's ImageLoader when init has run, or from the local file otherwise. A page listener
 * keeps the counter text in step with the visible page, and a tap on any picture finishes the
 * screen.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows pictures (addresses or local paths, extra "photo_list") one a page, starting at
 * "photo_position", with "n/total" at the bottom; a tap closes it.
 */
public class PhotoPreviewNetActivity extends Activity {

    public static final String EXTRA_LIST = "photo_list";
    public static final String EXTRA_POSITION = "photo_position";

    ArrayList<String> photos;
    ViewPager pager;
    TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_LIST);
        // A missing extra is treated as an empty list, so the adapter shows no pages.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Clamps the start page into range. Example: 5 pictures and position 7 give min(7, 4) = 4,
        // the last page. With an empty list min gives -1 and max brings it back to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), photos.size() - 1));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // 16 dp converted to pixels for the screen's density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                showIndicator(p);
            }
        });
        pager.setCurrentItem(position, false);
        // Sets the counter directly, since no page change is reported when the start page is
        // already 0.
        showIndicator(position);
    }

    void showIndicator(int position) {
        // Shows the 1-based page number over the total, so page index 2 of 5 reads 3/5. The text
        // is empty when there is nothing to show.
        indicator.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(PhotoPreviewNetActivity.this);
            view.setOnPhotoTapListener((v, x, y) -> finish());
            String path = photos.get(position);
            // GalleryFinal may not be initialised, so the loader can be absent.
            ImageLoader loader = GalleryFinal.getInstance().getCoreConfig() != null
                    ? GalleryFinal.getInstance().getCoreConfig().getImageLoader() : null;
            if (loader != null) {
                loader.displayImageNet(PhotoPreviewNetActivity.this, path, view, new ColorDrawable(Color.DKGRAY),
                        container.getWidth(), container.getHeight(), null);
            } else if (path != null && !path.startsWith("http")) {
                view.setImageURI(Uri.fromFile(new File(path)));
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added when the pager drops the page.
            container.removeView((View) object);
        }
    }
}
