/*
 * Fills a birthday card from the signed-in user and organisation stored locally, then reacts to
 * taps routed to onViewClicked. Each text appears twice, once on the visible card and once on a
 * share copy, so both are filled from one array. Every share action goes through saveCard, which
 * renders the card view to a PNG at one fixed path. The in-app chat share passes that path on,
 * while external shares first check that the target app is installed.
 */
package com.zenletix.module.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.logic.manager.contact.ContactInterfaceManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.task.utils.TaskUtils;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.Log;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The birthday card: the organisation's wishes to the user on their birthday. The card (with the
 * user's name, the date and the organisation) is saved as a picture for sharing to a chat, WeChat,
 * Moments or QQ; the shop button opens the points mall, a tap outside the card closes it.
 */
public class BirthdayShareActivity extends BaseActivity {
    /**
     * Computed once per activity instance from its creation time, so every save on this screen
     * overwrites the same file; a new screen gets a new name.
     */
    private final String savePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_sign);
        // Requires a stored user; the value of getCnName fills both name fields and the share-card
        // name below.
        String name = ZenletixDbUtils.getInstance().getUser().getCnName();
        // The organisation name is formatted into the birthday_wish_from string resource.
        String from = getString(R.string.birthday_wish_from, ZenletixDbUtils.getInstance().getOrgName());
        // Each row pairs a visible text id with its share copy; row i is filled from values[i], so
        // both arrays must keep the same order and length.
        int[][] texts = {
                {R.id.birthday_user_name, R.id.birthday_user_name_share},
                {R.id.birthday_to_user_msg1, R.id.birthday_to_user_msg1_share},
                {R.id.birthday_to_user_msg2, R.id.birthday_to_user_msg2_share},
                {R.id.birthday_to_user_msg3, R.id.birthday_to_user_msg3_share},
                {R.id.birthday_who_to_user, R.id.birthday_who_to_user_share}};
        String[] values = {name, getString(R.string.birthday_wish_1), getString(R.string.birthday_wish_2), getString(R.string.birthday_wish_3), from};
        // Example: i = 4 writes the from text into both birthday_who_to_user and
        // birthday_who_to_user_share.
        for (int i = 0; i < texts.length; i++) {
            for (int id : texts[i]) {
                ((TextView) findViewById(id)).setText(values[i]);
            }
        }
        ((TextView) findViewById(R.id.common_my_birthday_share_name)).setText(name);
        ((TextView) findViewById(R.id.common_my_birthday_share_time)).setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
        ((TextView) findViewById(R.id.common_my_birthday_share_org_name)).setText(ZenletixDbUtils.getInstance().getOrgName());
        Utils.loadImg(this, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), (ImageView) findViewById(R.id.common_my_birthday_head), true);
    }

    /**
     * Dispatches on the tapped view's id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.common_birth_share_close || id == R.id.birthday_root) {
            finish();
        } else if (id == R.id.birthday_enter_shop) {
            // The mall page address is the main web domain plus a fixed path, opened with the
            // mine_pointmall title.
            OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "y/apps/mall/#/", getString(R.string.mine_pointmall));
        } else if (id == R.id.common_birth_share_im) {
            // The chat share needs no app check; it goes on only if the PNG was written.
            if (saveCard()) {
                // Passes the file path, not the bitmap, so the file has to exist when the receiver
                // reads it.
                ContactInterfaceManager.startIntent(this, new ContactInterfaceManager.Builder().setAction("action_img_share").setContent(savePath));
            }
        } else if (id == R.id.common_birth_share_pyq) {
            share(SHARE_TYPE.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.common_birth_share_weixin) {
            share(SHARE_TYPE.WEIXIN, SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.common_birth_share_qq) {
            share(SHARE_TYPE.QQ, SHARE_MEDIA.QQ);
        }
    }

    private void share(SHARE_TYPE shareType, SHARE_MEDIA media) {
        // When the target app is missing, a toast for the share type is shown and no picture is
        // saved.
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            TaskUtils.shareToast(shareType);
            return;
        }
        if (saveCard()) {
            // Only the image path is given; the three text arguments are empty and no callback is
            // passed.
            ShareUtils.share(this, shareType, savePath, "", "", "", null);
        }
    }

    /** Saves the share card as a PNG at savePath. */
    private boolean saveCard() {
        // Renders the card layout as it stands now, so the texts set in onCreate are part of the
        // picture.
        Bitmap bitmap = Utils.convertViewToBitmap(findViewById(R.id.common_birthday_layout));
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing cache folder, is logged and returned as false, so
            // callers skip the share.
            Log.e(e.getMessage());
            return false;
        }
    }
}
