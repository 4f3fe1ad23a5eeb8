package com.zenletix.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.zenletix.R;
import com.zenletix.activity.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.library.common.utils.Utils_Dialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * describe: 图片剪裁activity/头像裁剪
 */
public class AC_Cropper extends BaseActivity {
    private final String TAG = AC_Cropper.class.getSimpleName();
    private final int MSG_GO_BACK_WITH_DATA = 0x01;

    private AC_Cropper instance;
    private boolean isFixedAspectRatio;
    private boolean isNeedGuidelines;
    private String filePath;
    private CropImageView cropImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cropper);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar listeners and tags are set again on every resume. onClick dispatches on both
        // the view id and these tags.
        setToolBarRightIconListener(this);
        setToolBarRightIcon(R.drawable.iv_confirm);
        setToolBarRightIconTag("confirm");
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        setToolBarLeftIconTag("back");
    }


    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (v.getId()) {
            case R.id.actionbar_left_icon:
                if ("back".equals(tag)) {
                    goBack(null);
                }
                break;
            case R.id.actionbar_right_icon:
                if ("confirm".equals(tag)) {
                    Utils_Dialog.showProgressDialog(instance, getString(R.string.tv_cropping));
                    new Thread(runnable).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键，返回时通知调用者未截取图片
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        switch (keyCode) {
            // The hardware back key takes the same no-data path as the toolbar back icon, so the
            // caller always gets a result.
            case KeyEvent.KEYCODE_BACK:
                goBack(null);
                isHandle = true;
                break;
            default:
                break;
        }
        return isHandle ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The activity is kept in a field because the handler and the progress dialog use it as
        // their context.
        instance = this;
        Intent intent = getIntent();
        filePath = intent.getStringExtra("originalPath");
        isFixedAspectRatio = intent.getBooleanExtra("isFixedAspectRatio", false);
        isNeedGuidelines = intent.getBooleanExtra("isNeedShowGrid", false);
    }

    /**
     * 初始化View
     */
    private void initView() {
        setTitle(instance.getString(R.string.title_crop));
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);

        cropImageView.setFixedAspectRatio(isFixedAspectRatio);
        // The crop view takes the guideline mode as an int, so the boolean extra is mapped to 1 or
        // 0.
        cropImageView.setGuidelines(isNeedGuidelines ? 1 : 0);
        //同步加载图片
        cropImageView.setImageBitmap(getLocalBitmap());
    }

    /**
     * 加载本地图片为Bitmap
     */
    private Bitmap getLocalBitmap() {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.toast_choose_head_picture_failed);
            // If decoding fails, the activity finishes here but null is still returned and passed
            // to setImageBitmap.
            goBack(null);
        }
        return bitmap;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This runs on a worker thread, so the path is handed back through the handler. goBack
            // and the dialog dismiss must then run on the main thread.
            Bundle data = new Bundle();
            data.putString("headImagePath", getCroppedFilePath());
            Message msg = new Message();
            msg.what = MSG_GO_BACK_WITH_DATA;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * 获取裁剪文件的地址
     */
    private String getCroppedFilePath() {
        String filePath;
        try {
            Bitmap croppedImage = cropImageView.getCroppedImage();
            File dir = new File(ConstantsData.DEFAULT_IMAGE_FOLDER);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".png");
            if (file.exists()) {
                file.delete();
            }
            // Any earlier file with the same name was deleted above, so this always creates an
            // empty file for the PNG to be written into.
            file.createNewFile();
            filePath = file.getPath();
            FileOutputStream out = new FileOutputStream(filePath);
            // Quality 100 is ignored for PNG, which is lossless. The stream is flushed and closed
            // only when compress returns true, so a failed compress leaves it open.
            if (croppedImage.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            filePath = "";
            showToast(R.string.toast_choose_head_picture_failed);
        } catch (IOException e) {
            e.printStackTrace();
            filePath = "";
            showToast(R.string.toast_choose_head_picture_failed);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            filePath = "";
            showToast(R.string.toast_cropping_picture_too_small);
        } catch (NullPointerException e) {
            e.printStackTrace();
            filePath = "";
            showToast(R.string.toast_choose_head_picture_failed);
        }
        return filePath;
    }


    private void goBack(String filePath) {
        Logger.d(TAG, "--> goBack() filePath = " + filePath);
        // Both branches set RESULT_OK. The caller can only tell that no crop was taken because the
        // "headImagePath" extra is missing, which covers a null or "" path.
        if (TextUtils.isEmpty(filePath)) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("headImagePath", filePath);
            setResult(RESULT_OK, intent);
        }
        finishActivity(instance);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GO_BACK_WITH_DATA:
                    Utils_Dialog.dismissProgressDialog();
                    goBack(msg.getData().getString("headImagePath"));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending MSG_GO_BACK_WITH_DATA so that goBack is not called on an activity that
        // has already been destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
