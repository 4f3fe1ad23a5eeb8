/*
 * Builds a picture-and-text work on top of the shared editor base. onCreate reads the picked
 * pictures from the intent and shows their count in mediaView. The overrides give the base this
 * work's type, bar title, contents and thumbnail. contents turns each picture into a paragraph
 * with its url, pixel size and own caption, then puts the editor's text on the first paragraph.
 */
package com.zalterix.sdk.xuanke.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.ImageText;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor of a picture-and-text work (work type "004"): the pictures picked before it opens
 * ("photo_list", a list of PhotoInfo), each a paragraph with the text written under it, and a
 * title; see WorkEditorActivity for loading and publishing.
 */
public class AddNewTextActivity extends WorkEditorActivity {

    /**
     * Empty rather than null, so onCreate and contents can iterate over it and test isEmpty when
     * the intent has no "photo_list".
     */
    private List<PhotoInfo> photoInfos = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("photo_list") != null) {
            // The cast is unchecked, so a list of any other element type fails only later, when
            // contents reads its elements.
            photoInfos = (List<PhotoInfo>) getIntent().getSerializableExtra("photo_list");
        }
        if (!photoInfos.isEmpty()) {
            mediaView.setText(getString(R.string.work_editor_pictures_xk, photoInfos.size()));
            mediaView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String workType() {
        return "004";
    }

    @Override
    protected int barTitle() {
        return R.string.work_editor_text_title_xk;
    }

    @Override
    protected Object contents(String text) {
        List<ImageText.XuayeContentBean> contents = new ArrayList<>();
        for (PhotoInfo photoInfo : photoInfos) {
            ImageText.XuayeContentBean bean = new ImageText.XuayeContentBean();
            ImageText.XuayeContentBean.Image image = new ImageText.XuayeContentBean.Image();
            // A width set by the picker is used together with its height; a width of 0 or less
            // falls back to the file header. For example, an unsized local 1080x1920 picture
            // yields {1080, 1920}.
            int[] size = photoInfo.getWidth() > 0 ? new int[]{photoInfo.getWidth(), photoInfo.getHeight()}
                    : getImageWidthHeight(photoInfo.getPhotoPath());
            image.setUrl(photoInfo.getPhotoPath());
            image.setWidth(String.valueOf(size[0]));
            image.setHeight(String.valueOf(size[1]));
            bean.setImage(image);
            bean.setText(photoInfo.getCustom_text() != null ? photoInfo.getCustom_text() : "");
            contents.add(bean);
        }
        // The text written in the editor goes under the first picture, or stands alone.
        if (contents.isEmpty()) {
            contents.add(new ImageText.XuayeContentBean());
        }
        // This replaces the caption the first picture got in the loop above with the editor's
        // text.
        contents.get(0).setText(text);
        ImageText imageText = new ImageText();
        imageText.setContents(contents);
        return imageText;
    }

    @Override
    protected String thumbnail() {
        // Only a path starting with "http" is offered: a local "/sdcard/a.jpg" gives "", while an
        // uploaded address is returned as is. An empty list or a null path also gives "".
        return photoInfos.isEmpty() || photoInfos.get(0).getPhotoPath() == null
                || !photoInfos.get(0).getPhotoPath().startsWith("http") ? "" : photoInfos.get(0).getPhotoPath();
    }

    /**
     * The width and height of the picture at path, read from its header only; {0, 0} when it
     * can't be read.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. When the file
        // can't be decoded they may be left negative, and max turns that into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
