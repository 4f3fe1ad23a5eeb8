package com.zalterix.sdk.xuanke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.PhotoPreviewNetAdapter;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.ScreenManager;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.helper.AudioPlayerManager;
import com.zalterix.sdk.xuanke.helper.NoScrollViewPager;
import com.zalterix.sdk.xuanke.helper.PlayerCallback;
import com.zalterix.sdk.xuanke.helper.ProxyTools;
import com.zalterix.sdk.xuanke.service.PlayerService;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.FileUpload;
import com.zalterix.sdk.xuanke.utils.PlayerTimerTask;
import com.zalterix.sdk.xuanke.utils.PressToSpeakUtils;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.utils.guideView.Guide;
import com.zalterix.sdk.xuanke.utils.guideView.GuideBuilder;
import com.zalterix.sdk.xuanke.utils.guideView.GuideViewInterface;
import com.zalterix.sdk.xuanke.utils.guideView.MutiComponent;
import com.zalterix.sdk.xuanke.utils.guideView.SimpleComponent;
import com.zalterix.sdk.xuanke.view.LoadingXuanDialog;
import com.zalterix.sdk.xuanke.voicebroadcast.AudioRecorderCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoundRecordActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String PHOTO_LIST = "photo_list";
    public static final String PHOTO_POSITION = "photo_position";
    private static final int GET_AUDIO = 0xe5;


    private NoScrollViewPager mVpPager;
    private ArrayList<AddListItemBean> addListItemBeen = new ArrayList<AddListItemBean>();
    private PhotoPreviewNetAdapter mPhotoPreviewAdapter;
    private TextView tv_current_page;//当前第几页
    private TextView tv_voice_duration;//音频时长
    private ImageView linear_voice_record_again;//重新录制
    private LinearLayout linear_voice_listening;//播放录音
    private ImageView im_linear_voice_listening;//播放录音图片
    private ImageView im_voice_record;//录制音频
    private ImageView im_voice_record_anim;//录制音频动画
    private LinearLayout linear_voice_submit;//完成按钮
    private TextView tv_voice_tips;//提示文字
    private FrameLayout content_viewpager_fl;//整体区域
    private LinearLayout title_bar;//标题栏
    private TextView tv_voice_listening;//播放录音 文本
    private Guide guide;
    private TextView actionbar_right_text;//右边完成按钮
    private TextView actionbar_title;//title
    private ImageView xk_actionbar_left_iv;//左边返回按钮
    private TextView xk_actionbar_left_icon_tv;//左边文字
    private SeekBar seekbar;  //seekbar
    private TextView tvProgress; //start时间
    private TextView tvSize; //end 时间

    AudioPlayerManager manager;//播放管理类
    private PlayerTimerTask playerTimerTask; //计时出来

    private PressToSpeakUtils pressToSpeakUtils;//录音管理类
    private SharedPreferences sp;
    /**
     * Index of the page on screen; onPageSelected keeps it current.
     */
    int currentPos = 0;

    private SeekBar seekbar_off_xk; //未播放页面的
    private LinearLayout seekbar_show_off_ll; //可滑动不显示的
    private LinearLayout seekbar_show_on_ll; //可滑动显示的
    private ImageView iv_listen_seekbar; //试听按钮


    private WorkPermitBean wpb;
    private LoadingXuanDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_record_xk_yxtsdk);

        findViewById(R.id.xk_actionbar_layout).setBackgroundColor(AppContext.title_bar_color);

        loadingDialog = new LoadingXuanDialog(this);

        // The caller must put a list under PHOTO_LIST and a valid index under PHOTO_POSITION; both
        // are used below without checks.
        addListItemBeen = (ArrayList<AddListItemBean>) getIntent().getSerializableExtra(PHOTO_LIST);
        currentPos = getIntent().getIntExtra(PHOTO_POSITION, 0);

        wpb = (WorkPermitBean) getIntent().getSerializableExtra("wpb");
        sp = getSharedPreferences(SP_LOGIN, MODE_PRIVATE);

        // initView reads sp, so sp must be set first, as it is just above. The recorder, player
        // and timer are created afterwards and are used only from click and callback code.
        initView();
        pressToSpeakUtils = new PressToSpeakUtils(this);
        pressToSpeakUtils.setRecorderCallBack(audioRecorderCallBack);
        manager = AudioPlayerManager.get();
        playerTimerTask = new PlayerTimerTask();
        // For a page without any voice, a tap only restarts the collapse timer, and only when the
        // manager is in state 5. For a page with voice, the full seekbar (type 2) is shown unless
        // the manager is in state 4 with no player. The timer then falls back to type 1.
        mPhotoPreviewAdapter = new PhotoPreviewNetAdapter(this, addListItemBeen, new PhotoPreviewNetAdapter.itemOnclick() {
            @Override
            public void cilckToPosition(int position, AddListItemBean addListItemBean) {

                if (TextUtils.isEmpty(addListItemBean.getVoiceNetPath()) && TextUtils.isEmpty(addListItemBean.getVoiceLocalPath())) {

                    if (manager != null && manager.getState() == AudioPlayerManager.STATE_PLAYING) {
                        playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                            @Override
                            public void onTimerTaskCallBack() {
                                showSeekbar(1);
                            }
                        });
                    }
                    return;
                } else {

                    if (manager != null && manager.getState() != AudioPlayerManager.STATE_STOPPED) {
                        showSeekbar(2);
                    } else if (manager == null) {
                        showSeekbar(2);
                    } else if (manager != null && manager.getPlayer() != null) {
                        showSeekbar(2);
                    }


                    playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                        @Override
                        public void onTimerTaskCallBack() {
                            showSeekbar(1);
                        }
                    });
                }

            }

        });
        mVpPager.setAdapter(mPhotoPreviewAdapter);
        mVpPager.addOnPageChangeListener(this);
        // ViewPager reports a selection only when the index differs from its current one, which
        // starts at 0. That is why page 0 is set up by hand below.
        mVpPager.setCurrentItem(currentPos);
        if (currentPos == 0) {
            initValue(currentPos);
            tv_current_page.setText((currentPos + 1) + "/" + addListItemBeen.size());

        }
        xk_actionbar_left_icon_tv = (TextView) findViewById(R.id.xk_actionbar_left_icon_tv);
        xk_actionbar_left_iv = (ImageView) findViewById(R.id.xk_actionbar_left_icon_iv);
        requestGetAudioPermission();
        Utils.logInfoUpData("991980", "ACCESS音频录制页面", "音频录制页面", "Single", "", "", "005");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private YXTPermissionsBuilder permissionsBuilder;

    private void requestGetAudioPermission() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        isFirstApplyPermission = true;
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isFirstApplyPermission = false;
                        Utils.showXuanKeToast(SoundRecordActivity.this, "拒绝将不能正常使用语音功能");

                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(GET_AUDIO)
                .build();
        permissionsBuilder.requestPermissions("android.permission.RECORD_AUDIO");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Results are passed on to the builder created in requestGetAudioPermission, which
        // onCreate always calls.
        permissionsBuilder.onRequestPermissionsResult(requestCode, permission, grantResults, this);
    }

    private boolean isFirstApplyPermission = true;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentPos = position;
        tv_current_page.setText((position + 1) + "/" + addListItemBeen.size());
        // Recording and playback of the old page stop before the new page loads, so they do not
        // carry over to the new item.
        if (pressToSpeakUtils.isRecording()) {
            stopRecord();
        }
        if (manager != null) {
            manager.stop();
            manager.release();
        }
        if (seekbar != null) {
            seekbar.setProgress(0);
        }
        if (seekbar_off_xk != null) {
            seekbar_off_xk.setProgress(0);
        }
        initValue(position);
        NBSActionInstrumentation.onPageSelectedExit();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
       初始化操作
    */
    void initValue(int position) {
        AddListItemBean addListItemBean = addListItemBeen.get(position);
        String voiceLocalPath = addListItemBean.getVoiceLocalPath();
        String voiceNetPath = addListItemBean.getVoiceNetPath();

        tvProgress.setText("00:00");

        // Only null counts as "no voice" here, while the adapter click callback also treats an
        // empty path as missing.
        if (voiceLocalPath == null && voiceNetPath == null) {
            linear_voice_record_again.setVisibility(View.GONE);
            linear_voice_listening.setVisibility(View.GONE);
            linear_voice_submit.setVisibility(View.GONE);
            linear_voice_submit.setSelected(false);
            im_voice_record.setImageResource(R.drawable.yxtsdk_xk_voice_record);
            im_voice_record.setVisibility(View.VISIBLE);
            tv_voice_duration.setText("");
            showSeekbar(0);
        } else {

            if (null == voiceNetPath) {
                linear_voice_submit.setSelected(false);
            } else {
                linear_voice_submit.setSelected(true);
            }

            if (isClick_pause) {
                linear_voice_submit.setSelected(false);
                isClick_pause = false;
            }

            linear_voice_record_again.setVisibility(View.VISIBLE);
            linear_voice_listening.setVisibility(View.VISIBLE);
            linear_voice_submit.setVisibility(View.VISIBLE);
            linear_voice_listening.setSelected(false);
            im_voice_record.setImageResource(R.drawable.yxtsdk_xk_voice_record);
            im_voice_record.setVisibility(View.GONE);
            // voiceTime is in milliseconds, and integer division drops the remainder: 65400 gives
            // 65, shown as "01:05". A time of zero shows empty text.
            tv_voice_duration.setText(getSecondFormat(addListItemBean.getVoiceTime() / 1000));
            tvSize.setText(getSecondFormat(addListItemBean.getVoiceTime() / 1000));
            showSeekbar(1);
            iv_listen_seekbar.setVisibility(View.GONE);

        }
        im_voice_record_anim.setVisibility(View.GONE);
        // Clearing the flag here limits each submit to one page advance, since onPageSelected
        // calls this for every new page.
        isClick_submit = false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        ScreenManager.getScreenManager().pushActivity(this);
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pressToSpeakUtils != null) {
            pressToSpeakUtils.onPause();
        }
        // Recording and playback pause when the screen leaves the foreground.
        if (manager != null) {
            manager.pause();
        }

    }

    @Override
    protected void onDestroy() {
        // Recording stops before the static recorder cleanup and the player release.
        if (pressToSpeakUtils != null) {
            pressToSpeakUtils.stopRecord();
        }
        if (pressToSpeakUtils != null) {
            PressToSpeakUtils.onDestroy();
        }
        if (manager != null) {
            manager.stop();
            manager.release();
        }
        super.onDestroy();
    }

    /*
    初始化View
 */
    private void initView() {
        mVpPager = (NoScrollViewPager) findViewById(R.id.vp_pager);
        mVpPager.setScroll(true);
        findViewById(R.id.tv_last_page).setOnClickListener(this);
        findViewById(R.id.tv_next_page).setOnClickListener(this);
        content_viewpager_fl = (FrameLayout) findViewById(R.id.content_viewpager_fl);
        title_bar = (LinearLayout) findViewById(R.id.title_bar);

        // The title bar guide shows only the first time, flagged under "hasGuideGer". Posting
        // waits until the bar is laid out so the guide can find its bounds.
        if (TextUtils.isEmpty(sp.getString("hasGuideGer", ""))) {
            sp.edit().putString("hasGuideGer", "yes").commit();
            title_bar.post(new Runnable() {
                @Override
                public void run() {
                    showGuideViewMain();
                }
            });
        }

        tv_current_page = (TextView) findViewById(R.id.tv_current_page);
        tv_voice_duration = (TextView) findViewById(R.id.tv_voice_duration);
        linear_voice_record_again = (ImageView) findViewById(R.id.linear_voice_record_again);
        linear_voice_listening = (LinearLayout) findViewById(R.id.linear_voice_listening);
        tv_voice_listening = (TextView) findViewById(R.id.tv_voice_listening);
        im_linear_voice_listening = (ImageView) findViewById(R.id.im_linear_voice_listening);
        im_voice_record = (ImageView) findViewById(R.id.im_voice_record);
        im_voice_record_anim = (ImageView) findViewById(R.id.im_voice_record_anim);
        linear_voice_submit = (LinearLayout) findViewById(R.id.linear_voice_submit);
        tv_voice_tips = (TextView) findViewById(R.id.tv_voice_tips);
        actionbar_right_text = (TextView) findViewById(R.id.xk_actionbar_right_text);
        actionbar_title = (TextView) findViewById(R.id.xk_actionbar_title);
        actionbar_title.setText(getString(R.string.edit_voice_xk));

        actionbar_right_text.setOnClickListener(this);
        findViewById(R.id.xk_actionbar_left_icon).setOnClickListener(this);
        actionbar_right_text.setText(getString(R.string.xuanke_sound_record_complete));
        seekbar = (SeekBar) findViewById(R.id.seekbar_xk);  //进度条
        seekbar_off_xk = (SeekBar) findViewById(R.id.seekbar_off_xk); //进度条不显示
        tvProgress = (TextView) findViewById(R.id.tv_progress); //进度条文字
        tvSize = (TextView) findViewById(R.id.tv_size);         //大小
        // initEvent must run after both seekbars are looked up.
        initEvent();

        seekbar_show_off_ll = (LinearLayout) findViewById(R.id.seekbar_show_off_ll);
        seekbar_show_on_ll = (LinearLayout) findViewById(R.id.seekbar_show_on_ll);
        iv_listen_seekbar = (ImageView) findViewById(R.id.iv_listen_seekbar);
        iv_listen_seekbar.setOnClickListener(this);
        linear_voice_record_again.setOnClickListener(this);  //重新录制
        linear_voice_listening.setOnClickListener(this);  //播放
        im_voice_record.setOnClickListener(this); //开始或继续录制
        im_voice_record_anim.setOnClickListener(this);  //暂停录制
        linear_voice_submit.setOnClickListener(this); //提交
    }

    /**
     * 显示重新录制按钮的新手指引框
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(linear_voice_record_again)
                .setAlpha(150)
                .setHighTargetCorner(22)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(true);
        //低于6.0的系统调整指引框底部间距
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.setHighTargetPaddingBottom(65);
        }
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(new SimpleComponent());

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * 显示标题栏区域的新手指引框
     */
    public void showGuideViewMain() {
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(title_bar)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });

        builder.addComponent(new MutiComponent(new GuideViewInterface() {
            @Override
            public void viewClick() {
                guide.dismiss();
            }
        }));

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }


    boolean isClick_submit = false;
    boolean isClick_pause = false;//判断是否点击暂停

    private int clickNum = 0;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v,this);
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.tv_last_page) {//左滑
            mVpPager.setScroll(true);
            if (currentPos > 0) {
                mVpPager.setCurrentItem(currentPos - 1);
            }
            Utils.logInfoUpData("991980", "ACTION点击按钮进入上一页操作操作", "点击按钮进入上一页操作", "Single", "032", "", "005");

        } else if (id == R.id.tv_next_page) {//右滑
            mVpPager.setScroll(true);
            // This holds for every valid page. On the last page it asks for currentPos + 1, which
            // ViewPager clamps to the last item.
            if (currentPos <= addListItemBeen.size() - 1) {
                mVpPager.setCurrentItem(currentPos + 1);
            }
            Utils.logInfoUpData("991980", "ACTION点击按钮进入下一页操作操作", "点击按钮进入下一页操作", "Single", "032", "", "005");
        } else if (id == R.id.linear_voice_record_again) {//删除
            // Delete takes two taps. The first stops recording, pauses playback and swaps the
            // icon. The second clears the item's paths and time and returns to record mode.
            if (clickNum == 0) {
                stopRecord();
                linear_voice_record_again.setImageResource(R.drawable.yxtsdk_xk_voice_record_again);
                manager.pause();
                clickNum++;
            } else if (clickNum == 1) {

                // With both paths null and the time at 0, initValue treats the item as having no
                // voice.
                addListItemBeen.get(currentPos).setVoiceLocalPath(null);
                addListItemBeen.get(currentPos).setVoiceNetPath(null);
                addListItemBeen.get(currentPos).setVoiceTime(0);
                manager.stop();  //删除 停止音频播放
                clickNum = 0;
                iv_listen_seekbar.setVisibility(View.VISIBLE);
                linear_voice_record_again.setImageResource(R.drawable.yxtsdk_xk_voice_record_first);
                initValue(currentPos);
                showSeekbar(0);
                Utils.logInfoUpData("991980", "ACTION删除录音操作", "删除录音操作", "Single", "067", "", "005");
            }

        } else if (id == R.id.linear_voice_listening) {  //播放及暂停
            if (linear_voice_listening.isSelected()) {
                isClick_pause = true;
                linear_voice_listening.setSelected(false);
                iv_listen_seekbar.setSelected(false);
                im_linear_voice_listening.setSelected(false);
                stopRecord();
                manager.pause();
                showSeekbar(1);
                mPhotoPreviewAdapter.setManager(manager);
            } else {
                showSeekbar(1);
                linear_voice_listening.setSelected(true);
                iv_listen_seekbar.setSelected(true);
                im_linear_voice_listening.setSelected(true);
                tv_voice_listening.setText(getString(R.string.voice_stop_xk));
                // A local file is played in preference to the uploaded copy.
                if (addListItemBeen.get(currentPos).getVoiceLocalPath() != null) {
                    playAudio(addListItemBeen.get(currentPos).getVoiceLocalPath());
                } else if (addListItemBeen.get(currentPos).getVoiceNetPath() != null) {
                    playAudio(addListItemBeen.get(currentPos).getVoiceNetPath());
                }
                mPhotoPreviewAdapter.setManager(manager);
            }
        } else if (id == R.id.iv_listen_seekbar) {//试听按钮
            if (iv_listen_seekbar.isSelected()) {
                iv_listen_seekbar.setSelected(false);
                isClick_pause = true;
                manager.pause();
                Utils.logInfoUpData("991980", "ACTION停止试听操作", "停止试听操作", "Single", "114", "", "005");
            } else {
                iv_listen_seekbar.setSelected(true);
                if (addListItemBeen.get(currentPos).getVoiceLocalPath() != null) {
                    playAudio(addListItemBeen.get(currentPos).getVoiceLocalPath());
                } else if (addListItemBeen.get(currentPos).getVoiceNetPath() != null) {
                    playAudio(addListItemBeen.get(currentPos).getVoiceNetPath());
                }
                Utils.logInfoUpData("991980", "ACTION试听操作", "试听操作", "Single", "115", "", "005");
            }

        } else if (id == R.id.im_voice_record//录制或继续录制
                || id == R.id.im_voice_record_anim) {//正在录制
            // Any playback is paused first. With no recording, a new one starts for the current
            // page. While recording, a tap pauses it and the next tap resumes it.
            manager.pause();
            if (pressToSpeakUtils.isRecording()) {
                if (!pressToSpeakUtils.isPausing()) {
                    tvSize.setText("00:00");
                    mPhotoPreviewAdapter.setManager(manager);
                    pressToSpeakUtils.onPause();
                    showSeekbar(2);
                    mPhotoPreviewAdapter.setMRecorders(pressToSpeakUtils.getmAudioManagerXk());

                    im_voice_record_anim.setVisibility(View.GONE);
                    im_voice_record.setVisibility(View.VISIBLE);
                    linear_voice_listening.setSelected(true);
                    // Image load errors are caught so the pause flow still goes on to show the
                    // submit and delete buttons.
                    try {
                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).placeholder(R.drawable.yxtsdk_xk_voice_record).error(R.drawable.yxtsdk_xk_voice_record).priority(Priority.LOW);
                        Glide.with(this).load(R.drawable.yxtsdk_xk_voice_recording_pause).apply(options).into(im_voice_record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    linear_voice_submit.setVisibility(View.VISIBLE); //显示提交按钮
                    linear_voice_record_again.setVisibility(View.VISIBLE);
                    // The delete guide shows only the first time, flagged under "hasGuide".
                    // commit() writes synchronously, and posting waits until the button is laid
                    // out so the guide can find it.
                    if (TextUtils.isEmpty(sp.getString("hasGuide", ""))) {
                        sp.edit().putString("hasGuide", "yes").commit();
                        linear_voice_record_again.post(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView();
                            }
                        });
                    }
                    Utils.logInfoUpData("991980", "ACTION停止录制操作", "停止录制操作", "Single", "114", "", "005");
                } else {
                    mPhotoPreviewAdapter.setManager(manager);
                    pressToSpeakUtils.onResume();
                    showSeekbar(0);
                    mPhotoPreviewAdapter.setMRecorders(pressToSpeakUtils.getmAudioManagerXk());

                    im_voice_record_anim.setVisibility(View.VISIBLE);
                    im_voice_record.setVisibility(View.GONE);
                    linear_voice_listening.setSelected(true);
                    linear_voice_submit.setVisibility(View.GONE); //隐藏提交按钮
                    linear_voice_record_again.setVisibility(View.GONE);
                    Utils.logInfoUpData("991980", "ACTION继续录制操作", "继续录制操作", "Single", "056", "", "005");
                }
            } else {
                Utils.logInfoUpData("991980", "ACTION录制操作", "录制操作", "Single", "031", "", "005");
                pressToSpeakUtils.startRecord(currentPos);
                linear_voice_submit.setSelected(false);
            }
        } else if (id == R.id.linear_voice_submit) {//提交
            // While the submit button is selected, taps are ignored. The instrumentation exit call
            // must run before this early return to stay paired with the enter call.
            if (linear_voice_submit.isSelected()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The flag is set first so that a later handler message, such as the one posted after
            // an upload, advances the page.
            isClick_submit = true;
            if (pressToSpeakUtils.isRecording()) {
                stopRecord();
            } else {
                if (currentPos == addListItemBeen.size() - 1) {
                    Intent intent = new Intent();
                    intent.putExtra(PHOTO_LIST, addListItemBeen);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        } else if (id == R.id.xk_actionbar_left_icon) {//返回按钮
            // While recording, this only ends the recording; the list is returned from here only
            // when the recorder is idle.
            if (pressToSpeakUtils.isRecording()) {
                pressToSpeakUtils.stopFinishRecord();
            } else {
                Intent intent = new Intent();
                intent.putExtra(PHOTO_LIST, addListItemBeen);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (id == R.id.xk_actionbar_right_text) {//完成按钮
            Utils.logInfoUpData("991980", "ACTION保存录音操作", "保存录音", "Single", LogMoudleType.YXTXKMethodSoundRecord, "", "005");
            if (pressToSpeakUtils.isRecording()) {
                pressToSpeakUtils.stopFinishRecord();
            } else {
                Intent intent = new Intent();
                intent.putExtra(PHOTO_LIST, addListItemBeen);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void playAudio(String url) {
        manager.setDataSource(url)
                .setCallback(ProxyTools.getShowMethodInfoProxy(new PlayerCallback() {
                    @Override
                    public void onPlaying(Object player, AudioPlayerManager audioPlayerManager) {
                        // Paging is blocked while audio plays and allowed again on pause or
                        // finish, so the playing file stays matched to the page on screen.
                        mVpPager.setScroll(false);
                    }

                    @Override
                    public void onPause(Object player, AudioPlayerManager audioPlayerManager) {
                        mVpPager.setScroll(true);
                    }

                    @Override
                    public void onFinished(Object player, AudioPlayerManager audioPlayerManager) {
                        linear_voice_listening.setSelected(false);
                        tv_voice_duration.setText(getSecondFormat(addListItemBeen.get(currentPos).getVoiceTime() / 1000));
                        tvProgress.setText("00:00");
                        seekbar.setProgress(0);
                        seekbar_off_xk.setProgress(0);
                        // The manager is stopped and released at the end, so the next play sets
                        // the data source again.
                        audioPlayerManager.stop();
                        audioPlayerManager.release();
                        mVpPager.setScroll(true);
                    }

                    @Override
                    public void onError(Object player, AudioPlayerManager audioPlayerManager) {

                    }

                    @Override
                    public void onBufferingUpdate(int i, AudioPlayerManager audioPlayerManager) {

                    }

                    @Override
                    public void onGetMaxDuration(int max) {
                        // Times here are in milliseconds and the minutes are not zero padded:
                        // 125000 gives "2:05", where getSecondFormat gives "02:05".
                        tvSize.setText(String.format("%d:%02d", max / 1000 / 60, max / 1000 % 60));
                        // Both seekbars use the same millisecond scale, so either can drive
                        // seekTo.
                        seekbar.setMax(max);
                        seekbar_off_xk.setMax(max);
                    }

                    @Override
                    public void onProgress(int current, Object player, AudioPlayerManager audioPlayerManager) {
                        seekbar.setProgress(current);
                        seekbar_off_xk.setProgress(current);
                        tvProgress.setText(String.format("%d:%02d", current / 1000 / 60, current / 1000 % 60));

                    }

                    @Override
                    public void onPreparing(Object player, AudioPlayerManager audioPlayerManager) {

                    }

                    @Override
                    public void onSeeking(Object player, AudioPlayerManager audioPlayerManager) {

                    }

                    @Override
                    public void onStop(Object player, AudioPlayerManager audioPlayerManager) {

                    }

                })).start();
    }


    /*
    初始化 seekbar相关操作
 */
    private void initEvent() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the full seekbar cancels the collapse timer and makes sure playback
                // runs. The seek happens on release, which also restarts the timer.
                playerTimerTask.stop();
                if (manager != null) {
                    if (manager.getPlayer() != null) {
                        if (!manager.getPlayer().isPlaying()) {
                            manager.resume();
                        }
                    } else {
                        manager.start();
                    }
                } else {
                    manager.start();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                manager.seekTo(seekBar.getProgress());
                playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                    @Override
                    public void onTimerTaskCallBack() {
                        showSeekbar(1);
                    }
                });
            }
        });

        seekbar_off_xk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the other seekbar only cancels the timer. Playback is started or
                // resumed, and seeked, on release.
                playerTimerTask.stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (manager != null) {
                    if (manager.getPlayer() != null) {
                        if (!manager.getPlayer().isPlaying()) {
                            manager.resume();
                            manager.seekTo(seekbar_off_xk.getProgress());
                        } else {
                            manager.seekTo(seekbar_off_xk.getProgress());
                        }
                    } else {
                        manager.start();
                        manager.seekTo(seekbar_off_xk.getProgress());
                    }
                } else {
                    manager.start();
                    manager.seekTo(seekbar_off_xk.getProgress());
                }

                playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                    @Override
                    public void onTimerTaskCallBack() {
                        showSeekbar(1);
                    }
                });
            }
        });
    }


    /**
     * 根据type 显示两种seekbar界面
     *
     * @param type
     */
    private void showSeekbar(int type) {
        // Type 0 hides both layouts, 1 shows seekbar_show_off_ll and 2 shows seekbar_show_on_ll.
        // Any other value leaves both unchanged.
        if (type == 0) { //默认都不显示
            seekbar_show_off_ll.setVisibility(View.GONE);
            seekbar_show_on_ll.setVisibility(View.GONE);
        } else if (type == 1) { //滑动但不显示
            seekbar_show_off_ll.setVisibility(View.VISIBLE);
            seekbar_show_on_ll.setVisibility(View.GONE);
        } else if (type == 2) { //滑动显示
            seekbar_show_off_ll.setVisibility(View.GONE);
            seekbar_show_on_ll.setVisibility(View.VISIBLE);
        }
    }

    /*
        停止录音时 显示及隐藏加载框
     */
    private Handler handler_loading = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                loadingDialog.dismiss();
            }
        }
    };

    //停止录音
    void stopRecord() {

        // The recorder is stopped on a worker thread. The loading dialog is shown and hidden
        // through handler_loading because views may only be touched on the main thread. The second
        // isRecording check covers a recording that ended in between.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                if (pressToSpeakUtils.isRecording()) {
                    handler_loading.sendEmptyMessage(0);
                    if (pressToSpeakUtils.isRecording()) {
                        pressToSpeakUtils.stopRecord();
                    }
                    handler_loading.sendEmptyMessage(1);
                }
            }
        };
        thread.start();
    }

    //    监听 提交操作用于页面自动切换
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentPos < addListItemBeen.size() - 1 && isClick_submit) {
                mVpPager.setCurrentItem(currentPos + 1);
            } else if (currentPos == addListItemBeen.size() - 1 && isClick_submit) {
                // Setting the current index again fires no page change, so the flag is still set
                // when the list is returned.
                mVpPager.setCurrentItem(currentPos);
                if (pressToSpeakUtils.isRecording()) {
                    pressToSpeakUtils.stopFinishRecord();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(PHOTO_LIST, addListItemBeen);
                    setResult(RESULT_OK, intent);
                    finish();
                }


            } else {
                initValue(currentPos);

            }

        }
    };

    //播放完成返回 监听
    private PlayerService.FinishCallBack finishCallBack = new PlayerService.FinishCallBack() {
        @Override
        public void updatePlayVoiceLevel(int level, float seconds) {
            tv_voice_duration.setText(getSecondFormat(seconds));
        }

        @Override
        public void cancel() {
        }

        @Override
        public void finishCallBack(float seconds) {
            linear_voice_listening.setSelected(false);
            tv_voice_duration.setText(getSecondFormat(addListItemBeen.get(currentPos).getVoiceTime() / 1000));
        }
    };

    //录制 监听回调
    private AudioRecorderCallBack audioRecorderCallBack = new AudioRecorderCallBack() {
        @Override
        public void start() {
            im_voice_record_anim.setVisibility(View.VISIBLE);
            im_voice_record.setVisibility(View.GONE);
            linear_voice_listening.setSelected(true);
            mPhotoPreviewAdapter.setManager(manager);
        }

        @Override
        public void updateVoiceLevel(int mode, float seconds) {
            // The drawable is picked by name from the volume mode, e.g. mode 3 gives
            // yxtsdk_xk_voice_record_volume3. A name with no drawable yields id 0.
            int resId = getResources().getIdentifier("yxtsdk_xk_voice_record_volume" + mode, "drawable",
                    getPackageName());
            // The icon changes only while the recording animation is visible, so a paused recorder
            // keeps its pause image.
            if (im_voice_record_anim.getVisibility() == View.VISIBLE) {
                im_voice_record_anim.setImageResource(resId);
            }
            tv_voice_duration.setText(getSecondFormat(seconds));
            tvSize.setText(getSecondFormat(seconds));

            // Recording is capped at 600 seconds. At the cap the recorder is stopped from here and
            // the screen switches straight to playback mode. The 601 checks in the finish
            // callbacks accept this capped length.
            if (seconds >= 600) {
                isClick_pause = true;
                stopRecord();
                linear_voice_record_again.setVisibility(View.VISIBLE);
                linear_voice_listening.setVisibility(View.VISIBLE);
                linear_voice_submit.setVisibility(View.VISIBLE);
                linear_voice_submit.setSelected(false);
                linear_voice_listening.setSelected(false);
                tv_voice_duration.setText("00:00");
                tvSize.setText(getSecondFormat(600));
                showSeekbar(1);
                iv_listen_seekbar.setVisibility(View.GONE);
                mPhotoPreviewAdapter.setMRecorders(pressToSpeakUtils.getmAudioManagerXk());
                im_voice_record_anim.setVisibility(View.GONE);
                im_voice_record.setVisibility(View.GONE);

            }
        }

        @Override
        public void cancel(int position) {
            linear_voice_record_again.setVisibility(View.VISIBLE);
            linear_voice_listening.setVisibility(View.VISIBLE);
            im_voice_record_anim.setVisibility(View.GONE);
            im_voice_record.setImageResource(R.drawable.yxtsdk_xk_voice_record);
            linear_voice_listening.setSelected(false);
        }

        // Called when a recording ends. Lengths under 601 seconds replace the item's voice with
        // the new local file and clear the network path, so the item counts as not uploaded until
        // the upload below returns.
        @Override
        public void onFinished(final int position, float seconds, String audioPath) {
            if (seconds < 601) {
                addListItemBeen.get(position).setVoiceNetPath(null);
                addListItemBeen.get(position).setVoiceLocalPath(audioPath);
                // The cast applies to seconds before the multiply, so fractions are dropped: 12.7
                // seconds is stored as 12000.
                addListItemBeen.get(position).setVoiceTime((long) seconds * 1000);
                linear_voice_record_again.setVisibility(View.VISIBLE);
                linear_voice_listening.setVisibility(View.VISIBLE);
                im_voice_record_anim.setVisibility(View.GONE);
                im_voice_record.setVisibility(View.GONE);
                linear_voice_listening.setSelected(false);
                tv_voice_duration.setText(getSecondFormat(seconds));
            }

            AddListItemBean addListItemBean = addListItemBeen.get(position);
            if (addListItemBean.getVoiceLocalPath() == null) {
                return;
            }
            final File file = new File(addListItemBean.getVoiceLocalPath());

            if (file.exists()) {
                // Without a network the file stays only on the device, and no upload is retried
                // from here.
                if (!CommonUtil.isNetWork(SoundRecordActivity.this)) {
                    Utils.showXuanKeToast(SoundRecordActivity.this, getString(R.string.network_off_xk));
                    return;
                }

                // The upload is skipped when the work permit bean or its result is missing; the
                // item then keeps only its local path.
                if (wpb != null && wpb.getData() != null && wpb.getData().getResult() != null) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.uploadVoice(SoundRecordActivity.this,
                            AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".", "/") + "/" + wpb.getData().getResult().getId() + "/" + file.getName(),
                            file.getAbsolutePath(), addListItemBean.getVoiceTime() + "", wpb, new FileUpload.FileUploadCallBack() {
                                @Override
                                public void FilePathCallBack(String filePath) {
                                    // Storing the returned path marks the item as uploaded. The
                                    // handler message then moves to the next page if a submit is
                                    // pending.
                                    addListItemBeen.get(position).setVoiceNetPath(filePath);
                                    handler.sendEmptyMessage(0);
                                }

                                @Override
                                public void fileFailure() {

                                }
                            });
                }
            }
        }

        // Saves and uploads the same way as onFinished. A successful upload also returns the whole
        // list and closes the screen; a skipped or failed upload leaves the screen open.
        @Override
        public void onFinishedSubmit(int position, float seconds, String audioPath) {

            if (seconds < 601) {
                addListItemBeen.get(position).setVoiceNetPath(null);
                addListItemBeen.get(position).setVoiceLocalPath(audioPath);
                addListItemBeen.get(position).setVoiceTime((long) seconds * 1000);
            }

            AddListItemBean addListItemBean = addListItemBeen.get(position);
            if (addListItemBean.getVoiceLocalPath() == null) {
                return;
            }
            final File file = new File(addListItemBean.getVoiceLocalPath());

            if (file.exists()) {
                if (!CommonUtil.isNetWork(SoundRecordActivity.this)) {
                    Utils.showXuanKeToast(SoundRecordActivity.this, getString(R.string.network_off_xk));
                    return;
                }

                if (wpb != null && wpb.getData() != null && wpb.getData().getResult() != null) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.uploadVoice(SoundRecordActivity.this,
                            AppContext.worksFolder + "/" + wpb.getData().getResult().getOssNum().replace(".", "/") + "/" + wpb.getData().getResult().getId() + "/" + file.getName(),
                            file.getAbsolutePath(), addListItemBean.getVoiceTime() + "", wpb, new FileUpload.FileUploadCallBack() {
                                @Override
                                public void FilePathCallBack(String filePath) {
                                    addListItemBeen.get(position).setVoiceNetPath(filePath);
                                    handler.sendEmptyMessage(0);
                                    Intent intent = new Intent();
                                    intent.putExtra(PHOTO_LIST, addListItemBeen);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void fileFailure() {

                                }
                            });
                }
            }
        }

        // A paused recording is already written to the item, so play, delete and page changes act
        // on the partial file.
        @Override
        public void onPause(int position, float seconds, String audioPath) {

            if (seconds < 601) {

                addListItemBeen.get(position).setVoiceNetPath(null);
                addListItemBeen.get(position).setVoiceLocalPath(audioPath);
                addListItemBeen.get(position).setVoiceTime((long) seconds * 1000);
                tv_voice_duration.setText(getSecondFormat(seconds));
                im_voice_record_anim.setVisibility(View.GONE);
                im_voice_record.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Zero or negative input gives an empty string. The value is truncated to whole seconds, so
     * 125.9 gives "02:05". Minutes do not roll over, so 3600 gives "60:00".
     */
    private String getSecondFormat(float seconds) {
        String format = "";
        if (seconds > 0) {
            int minute = (int) seconds / 60;
            int second = (int) seconds % 60;
            format = String.format("%02d", minute) + ":" + String.format("%02d", second);
        }

        return format;
    }

    private String SP_LOGIN = "login";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        switch (keyCode) {
            // The back key returns the list with RESULT_OK at once, even while a recording runs.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra(PHOTO_LIST, addListItemBeen);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;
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
