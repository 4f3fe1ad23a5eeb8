package com.zenletix.module.download.callback;

import android.content.Context;
import android.content.Intent;

import com.zenletix.module.play.activity.PdfPicReaderActivity;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.download.logic.DownloadDocInfoCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Opens a downloaded document. A "txt" file type goes to PdfPicReaderActivity with the file path.
 * Anything else is read as page images from a folder under path and opened in
 * PdfVerticalReaderActivity.
 */
public class DownLoadDoc extends DownloadDocInfoCallback {


    @Override
    public void onDownloadDocResultInfo(Context context, String id, String name, String courseId, String studyCode, String localkey, String docname, int filesize, String title, String path, String info) {

        super.onDownloadDocResultInfo(context, id, name, courseId, studyCode, localkey, docname, filesize, title, path, info);
        // The loading dialog is shown before either branch. The text branch hides it at once; the
        // image branch hides it after starting its activity.
        Alert.getInstance().init(context);
        Alert.getInstance().showDialog();
        final KnowDetailFromApi bean = JsonToBean.getBean(info, KnowDetailFromApi.class);
        if (bean == null) {
            Alert.getInstance().hideDialog();
            return;
        }
        if ("txt".equalsIgnoreCase(bean.getFileType())) {
            Alert.getInstance().hideDialog();
            Intent intent = new Intent();
            intent.putExtra("docInfo", bean);
            intent.putExtra("host", studyCode);
            intent.putExtra("token", localkey);
            intent.putExtra("filePath", path);
            intent.putExtra("totalPage", filesize);
            intent.putExtra("isLocal", true);
            intent.setClass(context, PdfPicReaderActivity.class);
            // If PdfPicReaderActivity is already started, nothing is launched, so no second reader
            // is stacked.
            if (AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
                return;
            }
            context.startActivity(intent);
        } else {
            final ArrayList<String> list = new ArrayList<>();
            final File file = new File(path);
            //取目录下第一个以png或jpg结尾的名称
            final String finalPicName;
            String folderName = "";
            // Takes the first entry ending in png or jpg, in whatever order File.list returns
            // them, and uses it as the directory that holds the page images. If none matches,
            // finalPicName stays empty and path itself is listed.
            if (file.exists() && file.isDirectory()) {
                String[] names = file.list();
                if (names != null && names.length > 0) {
                    for (String name1 : names) {
                        if (name1.endsWith("png") || name1.endsWith("jpg")) {
                            folderName = name1;
                            break;
                        }
                    }
                }
            }
            finalPicName = folderName;
            // Listing and sorting run off the UI thread, and the activity start is posted back to
            // the UI thread. The image list travels through ConstantsData.imgLists rather than the
            // intent.
            ThreadUtils.run(() -> {
                File picDir = new File(file.getAbsolutePath() + File.separator + finalPicName);
                if (picDir.exists() && picDir.isDirectory()) {
                    String[] picName = picDir.list();
                    //对文件进行排序
                    long startTime = System.currentTimeMillis();
                    //按文件名中“_”前的数字排序
                    Arrays.sort(picName, new stringComparator());
                    Log.w("排序用时:" + (System.currentTimeMillis() - startTime));
                    for (int i = 0; i < picName.length; i++) {
                        list.add(picDir.getAbsolutePath() + File.separator + picName[i]);
                    }
                }
                ThreadUtils.runOnUIThread(() -> {
                    Intent intent = new Intent();
                    intent.putExtra("docInfo", bean);
                    intent.putExtra("url", path);
                    ConstantsData.imgLists = list;
                    intent.putExtra("isLocal", true);
                    intent.setClass(context, PdfVerticalReaderActivity.class);
                    context.startActivity(intent);
                    Alert.getInstance().hideDialog();
                });
            });
        }
    }

    /**
     * Names whose part before the first underscore is not an integer are logged and compare equal
     * to anything.
     */
    private static class stringComparator<T> implements Comparator<T> {

        @Override
        public int compare(T o1, T o2) {
            try {
                int a = Integer.parseInt(String.valueOf(o1).split("_")[0]);
                int b = Integer.parseInt(String.valueOf(o2).split("_")[0]);
                if (a > b) {
                    return 1;
                }
                if (a < b) {
                    return -1;
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
            return 0;
        }

    }


}
