package com.privalio.common.util;

import com.privalio.R;

import io.bravitra.starfish.common.util.CommonUtil;

/**
 * 此类只用于：
 * 1、文件浏览列表显示mimetype对应的文件类型的图标
 * 2、文件浏览预览界面文件类型(预览界面)
 * <p/>
 * Android手机支持的文件类型：
 * text/plain – .txt
 * image – .png, .jpg .jpeg, .gif, .bmp
 * audio – .mp3
 * video – .mp4, .wav
 * application/msword – .doc/.docx
 * application/vnd.ms-excel – .xls/.xlsx
 * application/vnd.ms-powerpoint – .ppt/.pptx
 * application/pdf – .pdf
 * application/zip .zip
 * application/x-gzip .gz
 */
public class FileIconUtil
{

    private FileIconUtil()
    {
    }

    /**
     * Expects exactly one "/" as in "image/png"; anything else, including parameters holding
     * another slash, gets the unrecognized icon. A null mimeType throws.
     */
    public static int getFileIconByMimeType(String mimeType)
    {
        String type, detail;
        int resId = R.drawable.im_see_unrecognized_icon;
        String[] strs = mimeType.split("/");
        if (strs.length != 2) {
            return resId;
        }

        type = strs[0];
        detail = strs[1];

        switch (type) {
            case "image":
                resId = R.drawable.im_see_picture_icon;
                break;
            case "text":
                resId = R.drawable.im_see_txt_icon;
                break;
            case "audio":
                resId = R.drawable.im_see_music_icon;
                break;
            case "video":
                resId = R.drawable.im_see_video_icon;
                break;
            case "application":
                // Only the application family looks at the subtype; for every other family the
                // subtype is ignored.
                resId = getAppRes(detail);
                break;
        }

        return resId;

    }

    private static int getAppRes(String detail)
    {
        int resId = R.drawable.im_see_unrecognized_icon;

        // Matching is exact and case-sensitive, so "PDF" or the OOXML subtypes fall through to the
        // unrecognized icon.
        switch (detail) {
            case "pdf":
                resId = R.drawable.im_see_pdf_icon;
                break;
            case "msword":
                resId = R.drawable.im_see_word_icon;
                break;
            case "vnd.ms-powerpoint":
                resId = R.drawable.im_see_ppt_icon;
                break;
            case "vnd.ms-excel":
                resId = R.drawable.im_see_exl_icon;
                break;
            case "zip":
            case "x-gzip":
                resId = R.drawable.im_see_zip_icon;
                break;
        }

        return resId;
    }

    /**
     * The extension is expected without a dot and in lower case; "JPG" or ".jpg" gets the
     * unrecognized icon.
     */
    public static int getFileIconByExt(String ext)
    {
        int resId = R.drawable.im_see_unrecognized_icon;

        // Guards the switch, which would throw on null.
        if (CommonUtil.isValid(ext)) {
            switch (ext) {
                case "txt":
                case "text":
                    // text
                    resId = R.drawable.im_see_txt_icon;
                    break;
                case "png":
                case "jpg":
                case "jpeg":
                case "gif":
                case "bmp":
                    // image
                    resId = R.drawable.im_see_picture_icon;
                    break;
                case "mp3":
                    // 音频
                    resId = R.drawable.im_see_music_icon;
                    break;
                case "mp4":
                case "wav":
                case "avi":
                case "wmv":
                case "3gp":
                    // 视频
                    resId = R.drawable.im_see_video_icon;
                    break;
                case "doc":
                case "docx":
                    // word
                    resId = R.drawable.im_see_word_icon;
                    break;
                case "ppt":
                case "pptx":
                    // ppt
                    resId = R.drawable.im_see_ppt_icon;
                    break;
                case "xls":
                case "xlsx":
                    // excel
                    resId = R.drawable.im_see_exl_icon;
                    break;
                case "zip":
                    resId = R.drawable.im_see_zip_icon;
                    break;
                case "pdf":
                    // pdf
                    resId = R.drawable.im_see_pdf_icon;
                    break;
            }
        }
        return resId;
    }

}
