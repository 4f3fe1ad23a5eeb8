package com.zenletix.module.task.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriVex.logic.manager.contact.ContactInterfaceManager;
import com.zenletix.R;
import com.zenletix.common.utils.QRCodeEncoder;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.FileUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

/**
 * Shows a plan result card and shares a rendered image of it. Every value is written to two
 * parallel view sets, the plain ones and the "Pic" ones, which must be kept in step.
 */
public class TaskArchiveShareActivity extends BaseActivity {

    @BindView(R.id.task_archive_share_pic_head)
    ImageView taskArchiveSharePicHead;
    @BindView(R.id.task_archive_share_pic_name)
    TextView taskArchiveSharePicName;
    @BindView(R.id.task_archive_share_pic_no)
    TextView taskArchiveSharePicNo;
    @BindView(R.id.task_archive_share_pic_title)
    TextView taskArchiveSharePicTitle;
    @BindView(R.id.task_archive_share_pic_period)
    TextView taskArchiveSharePicPeriod;
    @BindView(R.id.task_archive_share_pic_tip)
    TextView taskArchiveSharePicTip;
    @BindView(R.id.task_archive_share_pic_score_layout)
    AutoLinearLayout taskArchiveSharePicScoreLayout;
    @BindView(R.id.task_archive_share_pic_rank_layout)
    AutoLinearLayout taskArchiveSharePicRankLayout;
    @BindView(R.id.task_archive_share_pic_sequence)
    TextView taskArchiveSharePicSequence;
    @BindView(R.id.task_archive_share_pic_rank)
    TextView taskArchiveSharePicRank;
    @BindView(R.id.task_archive_share_pic_score)
    TextView taskArchiveSharePicScore;
    @BindView(R.id.task_archive_share_pic_slogo)
    TextView taskArchiveSharePicSlogo;
    @BindView(R.id.task_archive_share_pic_qrcode)
    ImageView taskArchiveSharePicQrcode;
    @BindView(R.id.task_archive_share_head)
    ImageView taskArchiveShareHead;
    @BindView(R.id.task_archive_share_name)
    TextView taskArchiveShareName;
    @BindView(R.id.task_archive_share_no)
    TextView taskArchiveShareNo;
    @BindView(R.id.task_archive_share_title)
    TextView taskArchiveShareTitle;
    @BindView(R.id.task_archive_share_period)
    TextView taskArchiveSharePeriod;
    @BindView(R.id.task_archive_share_tip)
    TextView taskArchiveShareTip;
    @BindView(R.id.task_archive_share_score_layout)
    AutoLinearLayout taskArchiveShareScoreLayout;
    @BindView(R.id.task_archive_share_rank_layout)
    AutoLinearLayout taskArchiveShareRankLayout;
    @BindView(R.id.task_archive_share_sequence)
    TextView taskArchiveShareSequence;
    @BindView(R.id.task_archive_share_rank)
    TextView taskArchiveShareRank;
    @BindView(R.id.task_archive_share_score)
    TextView taskArchiveShareScore;
    @BindView(R.id.task_archive_share_layout)
    AutoRelativeLayout taskArchiveShareLayout;
    @BindView(R.id.task_share_im)
    ImageView taskShareIm;
    /**
     * The path is fixed once per activity instance, so every share from this screen overwrites the
     * same file.
     */
    private String savePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png";
    private TaskDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_task_archive_share);
        initEvent();
    }

    private void initEvent() {
        showToolbar();
        showBackImg();
        // The "task_detail" extra must be present and carry a plan; everything below and onResume
        // read it without null checks.
        detailBean = (TaskDetailBean) getIntent().getSerializableExtra("task_detail");
        TaskDetailBean.PlanBean plan = detailBean.getPlan();
        taskArchiveShareTitle.setText(plan.getName());
        taskArchiveSharePicTitle.setText(plan.getName());
        taskArchiveSharePeriod.setText(Utils.formatData3(plan.getPlannedStartDate()) + " - " + Utils.formatData3(plan.getPlannedEndDate()));
        taskArchiveSharePicPeriod.setText(Utils.formatData3(plan.getPlannedStartDate()) + " - " + Utils.formatData3(plan.getPlannedEndDate()));
        Utils.loadImg(TaskArchiveShareActivity.this, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), taskArchiveShareHead, new CropCircleTransformation());
        Utils.loadImg(TaskArchiveShareActivity.this, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), taskArchiveSharePicHead, new CropCircleTransformation());
        taskArchiveShareName.setText(ZenletixDbUtils.getInstance().getUser().getFullName());
        taskArchiveSharePicName.setText(ZenletixDbUtils.getInstance().getUser().getFullName());
        // Plan status "6" takes the score layout and the archive log events. Every other status
        // shows the rank layout. getPlanStatus() must not be null.
        if (plan.getPlanStatus().equals("6")) {
            setToolbarTitle(getString(R.string.common_share));
            taskArchiveShareRankLayout.setVisibility(View.GONE);
            taskArchiveShareScoreLayout.setVisibility(View.VISIBLE);
            taskArchiveSharePicRankLayout.setVisibility(View.GONE);
            taskArchiveSharePicScoreLayout.setVisibility(View.VISIBLE);
            // With setting 0, completion is judged by plan status "2". Otherwise it is judged by
            // the exam pass flag, then by whether a certificate and an exam score exist.
            if (plan.getPlanCompleteSetting() == 0) {
                if (plan.getStatus().equals("2")) {
                    if (Utils.isEmpty(plan.getUserCertificateId())) {
                        taskArchiveShareScore.setText("顺利完成");
                        taskArchiveSharePicScore.setText("顺利完成");
                        taskArchiveShareTip.setText("每天进步一点点");
                        taskArchiveSharePicTip.setText("每天进步一点点");
                    } else {
                        taskArchiveShareScore.setText("顺利完成");
                        taskArchiveSharePicScore.setText("顺利完成");
                        taskArchiveShareTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                        taskArchiveSharePicTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                    }
                } else {
                    taskArchiveShareScore.setText("未完成");
                    taskArchiveSharePicScore.setText("未完成");
                    taskArchiveShareTip.setText("革命尚未成功，我辈仍需努力");
                    taskArchiveSharePicTip.setText("革命尚未成功，我辈仍需努力");
                }
            } else {
                if (plan.getExamIsPass().equals("0")) {
                    taskArchiveShareScore.setText("未完成");
                    taskArchiveSharePicScore.setText("未完成");
                    taskArchiveShareTip.setText("革命尚未成功，我辈仍需努力");
                    taskArchiveSharePicTip.setText("革命尚未成功，我辈仍需努力");
                } else {
                    // The four branches cover every combination of certificate present or absent
                    // and score present or absent.
                    if (Utils.isEmpty(plan.getUserCertificateId()) && Utils.isEmpty(plan.getExamScore())) {
                        taskArchiveShareScore.setText("顺利完成");
                        taskArchiveSharePicScore.setText("顺利完成");
                        taskArchiveShareTip.setText("每天进步一点点");
                        taskArchiveSharePicTip.setText("每天进步一点点");
                    } else if (Utils.isEmpty(plan.getUserCertificateId()) && !Utils.isEmpty(plan.getExamScore())) {
                        taskArchiveShareScore.setText("顺利完成");
                        taskArchiveSharePicScore.setText("顺利完成");
                        taskArchiveShareTip.setText(getString(R.string.studyplan_completionresults) + ": " + plan.getExamScore());
                        taskArchiveSharePicTip.setText(getString(R.string.studyplan_completionresults) + ": " + plan.getExamScore());
                        // The spans are built from the on-screen tip text and the same Spannable
                        // goes to both tip views. Any change to the label string or the ": "
                        // separator moves the fixed offsets below.
                        Spannable msp = new SpannableString(taskArchiveShareTip.getText());
                        msp.setSpan(new AbsoluteSizeSpan(45, false), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 前面文字
                        // With a 12-character text the ranges are 0-5 at size 45, 5-10 at 69 and
                        // bold, and 10-11 at 45; the final character gets no size span. The text
                        // must be at least 7 characters, or the score range ends before it starts
                        // and setSpan throws.
                        msp.setSpan(new AbsoluteSizeSpan(69, false), 5, taskArchiveShareTip.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 分数
                        msp.setSpan(new StyleSpan(Typeface.BOLD), 5, taskArchiveShareTip.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msp.setSpan(new AbsoluteSizeSpan(45, false), taskArchiveShareTip.getText().length() - 2, taskArchiveShareTip.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//最后文字
                        taskArchiveShareTip.setText(msp);
                        taskArchiveSharePicTip.setText(msp);
                    } else if (!Utils.isEmpty(plan.getUserCertificateId()) && Utils.isEmpty(plan.getExamScore())) {
                        taskArchiveShareScore.setText("顺利完成");
                        taskArchiveSharePicScore.setText("顺利完成");
                        taskArchiveShareTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                        taskArchiveSharePicTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                    } else if (!Utils.isEmpty(plan.getUserCertificateId()) && !Utils.isEmpty(plan.getExamScore())) {
                        taskArchiveShareScore.setText(getString(R.string.studyplan_completionresults) + ": " + plan.getExamScore());
                        taskArchiveSharePicScore.setText(getString(R.string.studyplan_completionresults) + ": " + plan.getExamScore());
                        // Here the styled text is the score line, not the tip. The tip gets the
                        // certificate text below instead.
                        Spannable msp = new SpannableString(taskArchiveShareScore.getText());
                        // The language code decides which fixed offsets match the label text.
                        if (LocalDataTool.getInstance().getLanguage().contains("en")) {
                            // The English label takes 19 characters and the tail 6, so the text
                            // needs at least 25 characters. Example: with 30 characters the ranges
                            // are 0-19, 19-24 and 24-29, and character 29 keeps the default size.
                            msp.setSpan(new AbsoluteSizeSpan(45, false), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 前面文字
                            msp.setSpan(new AbsoluteSizeSpan(69, false), 19, taskArchiveShareScore.getText().length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 分数
                            msp.setSpan(new StyleSpan(Typeface.BOLD), 19, taskArchiveShareScore.getText().length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.setSpan(new AbsoluteSizeSpan(45, false), taskArchiveShareScore.getText().length() - 6, taskArchiveShareScore.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//最后文字
                        } else {
                            msp.setSpan(new AbsoluteSizeSpan(45, false), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 前面文字
                            msp.setSpan(new AbsoluteSizeSpan(69, false), 5, taskArchiveShareScore.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 分数
                            msp.setSpan(new StyleSpan(Typeface.BOLD), 5, taskArchiveShareScore.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.setSpan(new AbsoluteSizeSpan(45, false), taskArchiveShareScore.getText().length() - 2, taskArchiveShareScore.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//最后文字
                        }
                        taskArchiveShareScore.setText(msp);
                        taskArchiveSharePicScore.setText(msp);
                        taskArchiveShareTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                        taskArchiveSharePicTip.setText(String.format(getString(R.string.studyplan_taskarchivegetcertificate), plan.getCertificateName()));
                    }
                }
            }
        } else {
            setToolbarTitle(getString(R.string.studyplan_sharerank));
            taskArchiveShareRankLayout.setVisibility(View.VISIBLE);
            taskArchiveShareScoreLayout.setVisibility(View.GONE);
            taskArchiveSharePicRankLayout.setVisibility(View.VISIBLE);
            taskArchiveSharePicScoreLayout.setVisibility(View.GONE);
            // The rank is a numeric string; Integer.valueOf throws on null or non-digits. The
            // value 0 means no rank yet, so the sequence and number views are hidden.
            if (Integer.valueOf(plan.getStudyOrderIndex()) == 0) {
                taskArchiveShareRank.setText(getString(R.string.common_norankingyet));
                taskArchiveSharePicRank.setText(getString(R.string.common_norankingyet));
                taskArchiveShareSequence.setVisibility(View.GONE);
                taskArchiveShareNo.setVisibility(View.GONE);
                taskArchiveSharePicSequence.setVisibility(View.GONE);
                taskArchiveSharePicNo.setVisibility(View.GONE);
            } else {
                taskArchiveShareRank.setText(plan.getStudyOrderIndex());
                taskArchiveSharePicRank.setText(plan.getStudyOrderIndex());
            }
            // Rank 1 gets its own tip. Rank 0 falls through to the my-turn text, the same as low
            // ranks.
            if (Integer.valueOf(plan.getStudyOrderIndex()) == 1) {
                taskArchiveShareTip.setText(getResources().getString(R.string.studyplan_invincible));
                taskArchiveSharePicTip.setText(getResources().getString(R.string.studyplan_invincible));
            } else {
                if (Integer.valueOf(plan.getStudyOrderIndex()) == 0) {
                    taskArchiveShareTip.setText(getResources().getString(R.string.studyplan_myturn));
                    taskArchiveSharePicTip.setText(getResources().getString(R.string.studyplan_myturn));
                } else if (Integer.valueOf(plan.getStudyOrderIndex()) <= (Integer.valueOf(plan.getPlanExcutorCount()) / 4)) {
                    taskArchiveShareTip.setText(getResources().getString(R.string.studyplan_closetofirst));
                    taskArchiveSharePicTip.setText(getResources().getString(R.string.studyplan_closetofirst));
                } else {
                    taskArchiveShareTip.setText(getResources().getString(R.string.studyplan_myturn));
                    taskArchiveSharePicTip.setText(getResources().getString(R.string.studyplan_myturn));
                }
            }
        }
        // The IM share button only shows when the "haveIm" flag is stored as true.
        if (LocalDataTool.getInstance().getBoolean("haveIm")) {
            taskShareIm.setVisibility(View.VISIBLE);
        } else {
            taskShareIm.setVisibility(View.GONE);
        }
    }

    /**
     * The numbers passed here must match the cases in doShare: 1 IM, 2 WeChat circle, 3 WeChat, 4
     * QQ.
     */
    @OnClick({R.id.task_share_wechat, R.id.task_share_wechatcircle, R.id.task_share_qq, R.id.task_share_im})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_share_wechat:
                getShareUrl(3);
                break;
            case R.id.task_share_wechatcircle:
                getShareUrl(2);
                break;
            case R.id.task_share_qq:
                getShareUrl(4);
                break;
            case R.id.task_share_im:
                getShareUrl(1);
                break;
        }
    }

    /**
     * The org info request supplies the slogan and URL printed on the shared image. The loading
     * dialog stays up until the share finishes or fails.
     */
    private void getShareUrl(int shareType) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.GET_ORGINFO, ZenletixDbUtils.getInstance().getOrgId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject object) {
                super.onSuccessJSONObject(statusCode, object);
                String shareContent = object.optString("data");
                String slogan = "";
                String shareUrl = "";
                // The data is expected as "slogan|url". split takes a regex, so the pipe is
                // escaped. Anything after a second pipe is ignored.
                if (!Utils.isEmpty(shareContent) && shareContent.contains("|")) {
                    slogan = shareContent.split("\\|")[0];
                    shareUrl = shareContent.split("\\|", -1)[1];
                } else {
                    slogan = "一家企业就是一所大学";
                    shareUrl = "http://mobile.sharehost.example/lc";
                }
                doShare(slogan, shareUrl, shareType);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // On failure the dialog is closed here, because doShare, which normally closes it,
                // never runs.
                Alert.getInstance().hideDialog();
            }
        });
    }

    private void doShare(String slogan, String shareUrl, int shareType) {
        // The QR code is encoded off the main thread. The view updates, capture and share calls
        // run back on the UI thread.
        ThreadUtils.run(() -> {
            // The QR bitmap is 187 pixels square and encodes the share URL.
            Bitmap qr_bitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, 187);
            ThreadUtils.runOnUIThread(() -> {
                taskArchiveSharePicSlogo.setText(slogan);
                taskArchiveSharePicQrcode.setImageBitmap(qr_bitmap);
                // The drawing cache is turned on for the capture and off again afterwards, even
                // when the write fails.
                taskArchiveShareLayout.setDrawingCacheEnabled(true);
                taskArchiveShareLayout.buildDrawingCache();
                // The slogan and QR code must be set before this capture, or the image would miss
                // them.
                Bitmap bitmap = Utils.convertViewToBitmap(taskArchiveShareLayout);
                File pictureFile = new File(this.savePath);
                // The old file is removed first, so a failed write below never leaves the previous
                // image behind.
                FileUtils.delete(pictureFile);
                try {
                    FileOutputStream out = new FileOutputStream(pictureFile);
                    // PNG is lossless, so the quality value 80 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
                taskArchiveShareLayout.setDrawingCacheEnabled(false);
                switch (shareType) {
                    case 3:
                        // These early returns skip the hideDialog call at the end, so each one
                        // closes the dialog itself.
                        if (!UMShareAPI.get(TaskArchiveShareActivity.this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            Alert.getInstance().showToast(getString(R.string.common_weixinuninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }
                        ShareUtils.share(this, SHARE_TYPE.WEIXIN, savePath, "", "", "", null);
                        if (detailBean.getPlan().getPlanStatus().equals("6")) {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_ARCHIVE_DETAIL_SHARE_WEIXIN);
                        } else {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_DETAIL_SHARE_WEIXIN);
                        }
                        break;
                    case 2:
                        if (!UMShareAPI.get(getMbContext()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            Alert.getInstance().showToast(getString(R.string.common_weixinuninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }
                        ShareUtils.share(this, SHARE_TYPE.WEIXIN_CIRCLE, savePath, "", "", "", null);
                        if (detailBean.getPlan().getPlanStatus().equals("6")) {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_ARCHIVE_DETAIL_SHARE_CIRCLE);
                        } else {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_DETAIL_SHARE_CIRCLE);
                        }
                        break;
                    case 1:
                        ContactInterfaceManager.Builder builder = new ContactInterfaceManager.Builder()
                                .setAction("action_img_share")
                                .setContent(savePath);
                        ContactInterfaceManager.startIntent(getMbContext(), builder);
                        if (detailBean.getPlan().getPlanStatus().equals("6")) {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_ARCHIVE_DETAIL_SHARE_IM);
                        } else {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_DETAIL_SHARE_IM);
                        }
                        break;
                    case 4:
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                            Alert.getInstance().showToast(getString(R.string.common_qquninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }
                        ShareUtils.share(this, SHARE_TYPE.QQ, savePath, "", "", "", null);
                        if (detailBean.getPlan().getPlanStatus().equals("6")) {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_ARCHIVE_DETAIL_SHARE_SHARE_QQ);
                        } else {
                            LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_DETAIL_SHARE_SHARE_QQ);
                        }
                        break;
                }
                // This dismisses the dialog opened in getShareUrl for every path that does not
                // return early.
                Alert.getInstance().hideDialog();
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detailBean.getPlan().getPlanStatus().equals("6")) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_ARCHIVE_DETAIL_SHARE, detailBean.getPlan().getId());
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_DETAIL_SHARE, detailBean.getPlan().getId());
        }
    }
}
