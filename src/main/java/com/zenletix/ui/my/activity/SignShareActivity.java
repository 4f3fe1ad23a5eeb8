/*
 * Builds a shareable sign-in card. onCreate fills both card views with the streak, then sets the
 * user's picture and name, the organisation, the current time and a QR code, and selects the first
 * look. Picking a grid cell swaps the background and words on both cards and redraws the grid so
 * the chosen cell stands out. The share button draws the card layout into a bitmap, writes it to
 * one cache file and passes its path to the share window.
 */
package com.zenletix.ui.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.common.utils.QRCodeEncoder;
import com.zenletix.ui.my.view.SignShareView;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.Log;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The sign-in share card: the days signed in a row (extra CONTINUE_DAYS) on a card whose look is
 * picked from the grid below it; the share button renders the card (with the user, the date, the
 * organisation and a QR code of the app) to a picture and offers it to the share targets.
 */
public class SignShareActivity extends BaseActivity {

    SignShareView signShareView;
    GridView signShareGridView;
    CButton signShareBtn;
    SignShareView signShareViewBig;
    ImageView signShareHead;
    TextView signShareName;
    TextView signShareTime;
    ImageView signShareQrcode;
    TextView signShareOrgName;
    AutoRelativeLayout signShareLayout;

    /** The card looks: background, word left and right of the days. */
    private static final int[] BACKGROUNDS = {R.drawable.sign_share_bg_1, R.drawable.sign_share_bg_2, R.drawable.sign_share_bg_3};
    /**
     * Row i holds the left and right words for BACKGROUNDS[i]; both arrays are read with the same
     * grid position, so they must stay the same length.
     */
    private static final int[][] WORDS = {
            {R.string.sign_share_word_left_1, R.string.sign_share_word_right_1},
            {R.string.sign_share_word_left_2, R.string.sign_share_word_right_2},
            {R.string.sign_share_word_left_3, R.string.sign_share_word_right_3}};

    /**
     * Index of the chosen look, which the adapter reads to dim the other cells.
     */
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_share);
        String days = getIntent().getStringExtra("CONTINUE_DAYS");
        // The small and big cards always get the same days and look, so they stay matched.
        signShareView.setSignTime(days);
        signShareViewBig.setSignTime(days);

        UserDB user = ZenletixDbUtils.getInstance().getUser();
        // Without a stored user, the picture and name stay as the layout has them.
        if (user != null) {
            Utils.loadImg(this, user.getHeadPictureUrl(), signShareHead, true);
            signShareName.setText(user.getCnName());
        }
        signShareOrgName.setText(ZenletixDbUtils.getInstance().getOrgName());
        signShareTime.setText(Utils.getCurrentTime());
        signShareQrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(ConstantsData.DEFAULT_BASE_WEB, 187));

        signShareGridView.setAdapter(new BackgroundAdapter());
        signShareGridView.setOnItemClickListener((parent, view, position, id) -> select(position));
        // Starts on the first look, so the cards never show without a background.
        select(0);
    }

    private void select(int position) {
        selected = position;
        // position comes from the grid, whose count is BACKGROUNDS.length, so it stays inside both
        // arrays.
        String left = getString(WORDS[position][0]);
        String right = getString(WORDS[position][1]);
        signShareView.setSignBg(BACKGROUNDS[position], left, right);
        signShareViewBig.setSignBg(BACKGROUNDS[position], left, right);
        ((BaseAdapter) signShareGridView.getAdapter()).notifyDataSetChanged();
    }

    /** The share button: the card as a PNG in the cache folder, offered to the share targets. */
    public void onViewClicked() {
        Bitmap bitmap = Utils.convertViewToBitmap(signShareLayout);
        // Falls back to the internal cache when external storage gives no folder; the same file
        // name is overwritten on every share.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "sign_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        } catch (Exception e) {
            Log.e(e.getMessage());
            // A failed write is logged and stops here, so nothing is shared.
            return;
        }
        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ},
                file.getAbsolutePath(), "", "", "", null);
    }

    private class BackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return BACKGROUNDS.length;
        }

        @Override
        public Object getItem(int position) {
            return BACKGROUNDS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the old cell when it is an ImageView and otherwise makes a new one.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(SignShareActivity.this);
            // Each cell is 96 dp tall, converted to pixels: at density 2.0 that gives 192 pixels.
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * getResources().getDisplayMetrics().density)));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(BACKGROUNDS[position]);
            // Full opacity marks the chosen look and half opacity the others.
            view.setAlpha(position == selected ? 1f : 0.5f);
            return view;
        }
    }
}
