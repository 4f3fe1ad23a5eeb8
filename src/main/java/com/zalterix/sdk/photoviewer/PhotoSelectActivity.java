/*
 * Builds the picker's grid screen in code, reading the function config and theme GalleryFinal
 * stored when it was opened. Pictures are read from the MediaStore into photos, and videos too
 * unless selectType is 1. Taps go through onPhotoClick, which either hands one picture over at
 * once or toggles it in selected. Every exit ends at GalleryFinal: deliver on a pick, confirm or
 * camera shot, and fail from onDestroy when the screen closes without any of these. The adapter
 * redraws from photos and selected, so changes to either need notifyDataSetChanged.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture list of the picker. With single choice a tap picks the picture; with multiple
 * choice taps mark up to the maximum and the confirm button hands them over. Leaving without
 * picking tells the callback that nothing was picked.
 */
public class PhotoSelectActivity extends Activity {

    private static final int REQUEST_CAMERA = 11;

    /**
     * Everything the grid shows: images first, then videos, each group newest first.
     */
    final List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Marked pictures in the order they were tapped; a picture's position in this list is the
     * number drawn on its cell.
     */
    final ArrayList<PhotoInfo> selected = new ArrayList<>();
    private FunctionConfig config;
    private TextView confirm;
    /**
     * Set once a result has gone to GalleryFinal, so onDestroy does not also report a cancel.
     */
    private boolean delivered;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryFinal.getInstance().getCurrentFunctionConfig();
        // Opened without GalleryFinal's open methods, the defaults apply: single choice, pictures
        // only and no camera button.
        if (config == null) {
            config = new FunctionConfig.Builder().build();
        }
        // Starts from the config's preset pictures. Matching them against the loaded ones later
        // goes by PhotoInfo.equals.
        selected.addAll(config.getSelectedList());
        ThemeConfig theme = GalleryFinal.getInstance().getCoreConfig() != null
                ? GalleryFinal.getInstance().getCoreConfig().getThemeConfig() : ThemeConfig.DEFAULT;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.getTitleBarBgColor());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("<");
        back.setTextColor(theme.getTitleBarIconColor());
        back.setTextSize(20);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(config.isMutiSelectAllowed() ? "Pictures (max " + config.getMutiSelectMaxSize() + ")" : "Pictures");
        title.setTextColor(theme.getTitleBarTextColor());
        title.setPadding(pad, 0, pad, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (config.isEnableCamera()) {
            TextView camera = new TextView(this);
            camera.setText("Camera");
            camera.setTextColor(theme.getTitleBarTextColor());
            camera.setPadding(pad, 0, pad, 0);
            // The camera screen runs in return-only mode, so the shot comes back to
            // onActivityResult here rather than straight to the callback.
            camera.setOnClickListener(v -> startActivityForResult(new Intent(this, PhotoCameraActivity.class)
                    .putExtra(PhotoCameraActivity.EXTRA_RETURN_ONLY, true), REQUEST_CAMERA));
            bar.addView(camera);
        }
        confirm = new TextView(this);
        confirm.setTextColor(theme.getTitleBarIconConfirmTextColor());
        confirm.setBackgroundColor(theme.getTitleBarIconConfirmBg());
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        // Hands over a copy, so the list given to the callback does not change with this screen's
        // selection.
        confirm.setOnClickListener(v -> deliver(new ArrayList<>(selected)));
        confirm.setVisibility(config.isMutiSelectAllowed() ? View.VISIBLE : View.GONE);
        bar.addView(confirm);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(photos.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // loadPhotos notifies the adapter, so the adapter has to be created first.
        loadPhotos();
        updateConfirm();
    }

    private void loadPhotos() {
        photos.clear();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhotoInfo.MIME_IMAGE);
        if (config.getSelectType() != 1) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PhotoInfo.MIME_VIDEO);
        }
        adapter.notifyDataSetChanged();
    }

    private void query(Uri uri, int mime) {
        String[] cols = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT};
        // The columns are read by position below, so their order in cols must match the indexes 0
        // to 3.
        try (Cursor c = getContentResolver().query(uri, cols, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c == null) {
                return;
            }
            while (c.moveToNext()) {
                PhotoInfo p = new PhotoInfo(c.getString(1));
                p.setPhotoId(c.getInt(0));
                p.setWidth(c.getInt(2));
                p.setHeight(c.getInt(3));
                p.setMimeType(mime);
                photos.add(p);
            }
        } catch (RuntimeException e) {
            // no readable media store (permission not granted): the list stays empty
        }
    }

    void onPhotoClick(PhotoInfo p) {
        // In single choice the tapped picture is handed over alone and the screen closes.
        if (!config.isMutiSelectAllowed()) {
            ArrayList<PhotoInfo> one = new ArrayList<>();
            one.add(p);
            deliver(one);
            return;
        }
        // A tap on a marked picture unmarks it. A tap on an unmarked one marks it only while fewer
        // than the maximum are marked, so with a maximum of 3 and 3 marked, a fourth tap does
        // nothing.
        if (selected.contains(p)) {
            selected.remove(p);
        } else if (selected.size() < config.getMutiSelectMaxSize()) {
            selected.add(p);
        }
        // The whole grid is redrawn because unmarking one picture changes the numbers shown on the
        // cells marked after it.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        ThemeConfig theme = GalleryFinal.getInstance().getCoreConfig() != null
                ? GalleryFinal.getInstance().getCoreConfig().getThemeConfig() : ThemeConfig.DEFAULT;
        // A text resource id in the theme wins over the plain text; 0 means none is set.
        String text = theme.getRightPhotoSelectTextRes() != 0 ? getString(theme.getRightPhotoSelectTextRes()) : theme.getRightPhotoSelectText();
        // Example: 2 marked with a maximum of 9 shows the text followed by (2/9).
        confirm.setText(text + " (" + selected.size() + "/" + config.getMutiSelectMaxSize() + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    void deliver(ArrayList<PhotoInfo> result) {
        // Set before deliver and finish, so the onDestroy that follows sees it and does not report
        // a cancel.
        delivered = true;
        GalleryFinal.getInstance().deliver(result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(PhotoCameraActivity.EXTRA_PATH);
            if (path != null) {
                // In multiple choice the new shot is added after the marked pictures and all of
                // them go out together. In single choice it goes out alone.
                ArrayList<PhotoInfo> one = new ArrayList<>(config.isMutiSelectAllowed() ? selected : new ArrayList<>());
                one.add(new PhotoInfo(path));
                deliver(one);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real close, such as the back key or the back arrow, from a
        // recreation such as a rotation, which must not end the request.
        if (!delivered && isFinishing()) {
            GalleryFinal.getInstance().fail("cancelled");
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            // A third of the screen width, matching the three grid columns. It sets the cell size
            // and is also the size asked of the loader.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            // A recycled cell already has its image at child 0 and its mark at child 1, and new
            // cells are built in that order.
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(size, size));
                ImageView image = new ImageView(PhotoSelectActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PhotoSelectActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.rgb(0x4C, 0xAF, 0x50));
                mark.setPadding(8, 2, 8, 2);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            PhotoInfo p = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            int index = selected.indexOf(p);
            // Shows the picture's 1-based place in the selection, for example 2 for the second one
            // marked. Unmarked cells hide the mark.
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            ImageLoader loader = GalleryFinal.getInstance().getCoreConfig() != null
                    ? GalleryFinal.getInstance().getCoreConfig().getImageLoader() : null;
            if (loader != null) {
                loader.displayImage(PhotoSelectActivity.this, p.getPhotoPath(), image, new ColorDrawable(Color.LTGRAY), size, size, null);
            } else {
                image.setImageURI(Uri.fromFile(new java.io.File(p.getPhotoPath())));
            }
            return cell;
        }
    }
}
