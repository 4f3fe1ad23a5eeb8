package com.zenletix.module.mixtrain.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriVex.logic.manager.contact.ContactInterfaceManager;
import com.zenletix.R;
import com.zenletix.common.utils.QRCodeEncoder;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Share card for the fame wall. Most views come in pairs, a plain one and one whose name ends in
 * an underscore, and each pair is always given the same value so both copies match.
 */
public class FameWallShareActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.common_birth_share_im)
    ImageView commonMixTrainShareIm;

    //明星证书底部二维码链接
    @BindView(R.id.mixtrain_famewall_share_qrcode_)
    ImageView mixtrainFramewallShareQrcode_;


    //名人堂角标
    @BindView(R.id.mixtrain_famewall_share_head_sign)
    ImageView mixTrainFameWallShareHeadSign;

    @BindView(R.id.mixtrain_famewall_share_head_sign_)
    ImageView mixTrainFameWallShareHeadSign_;



    //提示
    @BindView(R.id.mixtrain_famewall_share_tip_)
    TextView mixtrainFramewallShareTip_;
    //头像
    @BindView(R.id.mixtrain_famewall_share_head)
    ImageView mixtrainFramewallShareHead;
    @BindView(R.id.mixtrain_famewall_share_head_)
    ImageView mixtrainFramewallShareHead_;
    //姓名
    @BindView(R.id.mixtrain_famewall_share_name)
    TextView mixtrainFramewallShareName;
    @BindView(R.id.mixtrain_famewall_share_name_)
    TextView mixtrainFramewallShareName_;

    //姓名下面的 分割线
    @BindView(R.id.mixtrain_famewall_share_name_line)
    View mixtrainFamewallShareNameLine;
    @BindView(R.id.mixtrain_famewall_share_name_line_)
    View mixtrainFamewallShareNameLine_;

    //职务
    @BindView(R.id.mixtrain_famewall_share_position)
    TextView mixtrainFramewallSharePosition;
    @BindView(R.id.mixtrain_famewall_share_position_)
    TextView mixtrainFramewallSharePosition_;

    //完成任务数
    @BindView(R.id.mixtrain_famewall_share_complete)
    TextView mixtrainFramewallShareComplete;
    @BindView(R.id.mixtrain_famewall_share_complete_)
    TextView mixtrainFramewallShareComplete_;


    //总任务数
    @BindView(R.id.mixtrain_famewall_share_total)
    TextView mixtrainFramewallShareTotal;
    @BindView(R.id.mixtrain_famewall_share_total_)
    TextView mixtrainFramewallShareTotal_;

    //总排名
    @BindView(R.id.mixtrain_famewall_share_totalrank)
    TextView mixtrainFramewallShareTotalrank;
    @BindView(R.id.mixtrain_famewall_share_totalrank_)
    TextView mixtrainFramewallShareTotalrank_;


    //组排名
    @BindView(R.id.mixtrain_famewall_share_grouprank)
    TextView mixtrainFramewallShareGrouprank;
    @BindView(R.id.mixtrain_famewall_share_grouprank_)
    TextView mixtrainFramewallShareGrouprank_;

    //布局
    @BindView(R.id.mixtrain_famewall_share_layout_)
    AutoRelativeLayout mixtrainFramewallShareLayout;


    /**
     * Fixed once per instance, so every share from this screen writes to the same file; doShare
     * deletes any earlier copy before writing.
     */
    private String savePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_famewall_share);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Profile flags come from the "user" value of the shareInfo extra and the stats from "wall".
     * optString gives "" for a missing key, so absent stats show as empty text rather than
     * failing.
     */
    private void initEvent() {
        String shareInfo = getIntent().getStringExtra("shareInfo");
        String user = UtilsMain.getProtoPrm(shareInfo, "user");
        JSONObject userInfo = UtilsMain.getProtoPrm(user);
        String isOutstanding = userInfo.optString("isOutstanding");
        String wall = UtilsMain.getProtoPrm(shareInfo, "wall");
        JSONObject wallInfo = UtilsMain.getProtoPrm(wall);
        String done = wallInfo.optString("done");
        String total = wallInfo.optString("total");
        String groupRank = wallInfo.optString("groupRank");
        String projectRank = wallInfo.optString("projectRank");
        String headUrl = ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl();
        String name = "";
        // When the full name is empty, the login user name is shown instead.
        if (!Utils.isEmpty(ZenletixDbUtils.getInstance().getUser().getFullName())) {
            name = ZenletixDbUtils.getInstance().getUser().getFullName();
        } else {
            name = ZenletixDbUtils.getInstance().getUserName();
        }
        String positon = ZenletixDbUtils.getInstance().getUser().getPositionName();

        // optString never returns null, so no null check is needed. Only exactly "1" shows the
        // badges; a missing or other value hides them.
        if (isOutstanding.equals("1")) {
            //优秀学员
            mixTrainFameWallShareHeadSign.setVisibility(View.VISIBLE);
            mixTrainFameWallShareHeadSign_.setVisibility(View.VISIBLE);
        } else {
            mixTrainFameWallShareHeadSign.setVisibility(View.GONE);
            mixTrainFameWallShareHeadSign_.setVisibility(View.GONE);
        }
        Utils.loadImg(this, headUrl, mixtrainFramewallShareHead, true);
        Utils.loadImg(this, headUrl, mixtrainFramewallShareHead_, true);
        mixtrainFramewallShareName.setText(name);//姓名
        mixtrainFramewallShareName_.setText(name);//姓名
        // The divider under the name only makes sense next to a position, so it is hidden and
        // shown together with the position.
        if (Utils.isEmpty(positon)) {
            mixtrainFramewallSharePosition.setVisibility(View.GONE);
            mixtrainFramewallSharePosition_.setVisibility(View.GONE);
            mixtrainFamewallShareNameLine.setVisibility(View.GONE);
            mixtrainFamewallShareNameLine_.setVisibility(View.GONE);

        } else {
            //显示职务
            mixtrainFramewallSharePosition.setVisibility(View.VISIBLE);
            mixtrainFramewallSharePosition_.setVisibility(View.VISIBLE);

            //有职务的显示分割线
            mixtrainFamewallShareNameLine.setVisibility(View.VISIBLE);
            mixtrainFamewallShareNameLine_.setVisibility(View.VISIBLE);

            mixtrainFramewallSharePosition.setText(positon);//职务
            mixtrainFramewallSharePosition_.setText(positon);//职务
        }
        // For total "12" this shows mix_totaltasks + " 12" + common_tasks.
        mixtrainFramewallShareTotal.setText("" + getString(R.string.mix_totaltasks) + " " + total + getString(R.string.common_tasks));
        mixtrainFramewallShareTotal_.setText("" + getString(R.string.mix_totaltasks) + " " + total + getString(R.string.common_tasks));
        mixtrainFramewallShareComplete.setText(done);
        mixtrainFramewallShareComplete_.setText(done);

        //总排名
        mixtrainFramewallShareTotalrank.setText(projectRank);
        mixtrainFramewallShareTotalrank_.setText(projectRank);
        //组排名
        mixtrainFramewallShareGrouprank.setText(groupRank);
        mixtrainFramewallShareGrouprank_.setText(groupRank);


        // The in-app chat button is shown only when the stored "haveIm" flag is true, so type 1
        // cannot be started without it.
        if (LocalDataTool.getInstance().getBoolean("haveIm")) {
            commonMixTrainShareIm.setVisibility(View.VISIBLE);
        } else {
            commonMixTrainShareIm.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Runs on every resume, so coming back from a share app logs the access again.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_FAME_WALL);


        NBSAppInstrumentation.activityResumeEndIns();
    }


    /**
     * The four share buttons map to types 1 to 4 of getShareUrl. Tapping the root or the close
     * button closes the screen.
     */
    @OnClick({R.id.common_birth_share_pyq, R.id.common_birth_share_qq,
            R.id.common_birth_share_weixin,
            R.id.common_birth_share_im,
            R.id.mixtrain_famewall_root,
            R.id.mixtrain_famewall_share_close,
            2131300476
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_birth_share_im:
                //会话 1
                getShareUrl(1);

                break;
            case R.id.common_birth_share_pyq:
                // 朋友圈 2
                getShareUrl(2);
                break;
            case R.id.common_birth_share_weixin:
                //微信  3
                getShareUrl(3);
                break;
            case R.id.common_birth_share_qq:
                //qq 4
                getShareUrl(4);
                break;
            case R.id.mixtrain_famewall_root:
            case R.id.mixtrain_famewall_share_close:
                finish();
                break;

        }
    }

    /**
     * type 1 会话  2朋友圈 3微信 4qq
     */
    private void getShareUrl(int type) {

        // The dialog stays up until the request fails or doShare finishes. Every exit from the
        // share has to hide it.
        Alert.getInstance().showDialog();

        HttpUtil.get(String.format(ApiSuffix.GET_ORGINFO, ZenletixDbUtils.getInstance().getOrgId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String data = response.optString("data");
                String shareTitle;
                String shareUrl;
                if (Utils.isEmpty(data) || !data.contains("|")) {
                    shareTitle = "一家企业就是一所大学";
                    shareUrl = "http://mobile.sample.example/app";
                } else {
                    shareTitle = data.split("\\|", -1)[0];
                    shareUrl = data.split("\\|", -1)[1];
                }
                doShare(shareTitle, shareUrl, type);
            }


            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Alert.getInstance().hideDialog();
            }
        });
    }


    /**
     * Renders the card into a PNG at savePath and passes that file to the chosen target. The tip
     * is set first so the captured image contains the title.
     */
    private void doShare(String content, String url, int type) {
        mixtrainFramewallShareTip_.setText(content);
        ThreadUtils.run(() -> {
            // Encoding runs off the UI thread. The views are updated and captured only after it
            // returns.
            Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(url, 187);//根据返回的链接生成二维码
            ThreadUtils.runOnUIThread(() -> {
                // The QR code must be set before the capture below, or the saved image would lack
                // it.
                mixtrainFramewallShareQrcode_.setImageBitmap(qrCodeBitmap);
                //设置缓存
                mixtrainFramewallShareLayout.setDrawingCacheEnabled(true);
                mixtrainFramewallShareLayout.buildDrawingCache();//启用DrawingCache并创建位图
                // The capture reads the layout as it is now, so all text and image changes must
                // come before this line.
                Bitmap bitmap = Utils.convertViewToBitmap(mixtrainFramewallShareLayout);
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                try {//保存文件
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG,//保存格式
                            80, //图片质量
                            out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // A failed write is only logged; the share below still goes ahead with
                    // savePath.
                    Log.e(e.getMessage());
                }
                // Turns off the drawing cache enabled above, so it is not kept once the capture is
                // done.
                mixtrainFramewallShareLayout.setDrawingCacheEnabled(false);

                switch (type) {
                    case 1:

                        //会话 1
                        ContactInterfaceManager.Builder builder = new ContactInterfaceManager.Builder()
                                .setAction("action_img_share")
                                .setContent(savePath);
                        ContactInterfaceManager.startIntent(getMbContext(), builder);
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_FAME_WALL_TO_IM);
                        break;
                    case 2:
                        // 朋友圈 2
                        if (!UMShareAPI.get(getMbContext()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            Alert.getInstance().showToast(getString(R.string.common_weixinuninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }

                        // Empty title, text and link, so only the image is shared.
                        ShareUtils.share(this, SHARE_TYPE.WEIXIN_CIRCLE, savePath, "", "", "", null);
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_FAME_WALL_TO_CIRCLE);
                        break;
                    case 3:
                        //微信  3
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            Alert.getInstance().showToast(getString(R.string.common_weixinuninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }
                        ShareUtils.share(this, SHARE_TYPE.WEIXIN, savePath, "", "", "", null);
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_FAME_WALL_TO_WEICHAT);
                        break;
                    case 4:
                        //qq 4
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                            Alert.getInstance().showToast(getString(R.string.common_qquninstall));
                            Alert.getInstance().hideDialog();
                            return;
                        }
                        ShareUtils.share(this, SHARE_TYPE.QQ, savePath, "", "", "", null);
                        LogSubmit.getInstance().setLogBody(LogEnum.MIX_FAME_WALL_TO_QQ);


                        break;

                }

                // Hides the dialog for the chat path and for every share that was started.
                Alert.getInstance().hideDialog();
            });
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
