package com.zalterix.sparring.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.animation.SparringAnimation;

/**
 * 陪练麦克按钮
 * */
public class SparringMicButton extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "SparringMicButton";
    /**
     * 录音默认状态
     * */
    public static final int MIC_STATE_DEFAULT = 0;
    /**
     * 录音
     * */
    public static final int MIC_STATE_LISTEN = 1;

    /**
     * Only startRecordAnimation and stopRecordAnimation change this. A click passes it to the
     * listener but does not change it.
     */
    private int micState=MIC_STATE_DEFAULT;
    private FrameLayout frameLayoutMic;
    private FrameLayout frameLayoutRoot;
    private SparringAnimation animation = new SparringAnimation();
    private LottieAnimationView lottieavListen;
    private LottieAnimationView lottieavProcess;
    private RecordStateListener recordListener;
    private final String LOTTIE_PROCESS_RESOURCES="lottie_resources.images/";
    private final String LOTTIE_PROCESS_JSON="lottie_json/progress.json";
    private final String LOTTIE_LISTEN_JSON="lottie_json/listen.json";
    public SparringMicButton(Context context){
        this(context,null);
    }

    public SparringMicButton(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SparringMicButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.view_mic_button,this);
        frameLayoutMic = findViewById(R.id.fl_mic);
        frameLayoutRoot = findViewById(R.id.fl_root);
        lottieavListen = findViewById(R.id.lottieav_listen);
        lottieavProcess = findViewById(R.id.lottieav_process);
        initLottie();
        setOnClickListener(this);
    }
    private void initLottie(){
        //说话动画
        if(TextUtils.isEmpty(lottieavProcess.getImageAssetsFolder())){
            lottieavProcess.setImageAssetsFolder(LOTTIE_PROCESS_RESOURCES);
            lottieavProcess.setAnimation(LOTTIE_PROCESS_JSON);
            lottieavProcess.setRepeatMode(0);
        }
        //音量动画
        if(TextUtils.isEmpty(lottieavListen.getImageAssetsFolder())){
            lottieavListen.setAnimation(LOTTIE_LISTEN_JSON);
            lottieavListen.setRepeatMode(ValueAnimator.INFINITE);
            lottieavListen.addAnimatorListener(new Animator.AnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

    }
    /**
     * 控制view的显示
     * */
    private void controlViewsVisible(boolean isVisible,View...views){
        // Null or empty varargs do nothing.
        if(views!=null&&views.length!=0){
            for(View view:views){
                view.setVisibility(isVisible? View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * 获取录音动画View
     * */
    public LottieAnimationView getLottieavProcess() {
        return lottieavProcess;
    }

    /**
     * 获取录音状态
     * */
    public int getMicState() {
        return micState;
    }

    /**
     * 开始录音动画
     * */
    public void startRecordAnimation() {
        if(lottieavListen!=null){
            lottieavListen.playAnimation();
        }
        if(lottieavProcess!=null){
            lottieavProcess.playAnimation();
        }
        // Both animations are shown and started while the mic icon fades out over 160 ms.
        controlViewsVisible(true,lottieavListen,lottieavProcess);
        animation.alphaGoneAnimation(frameLayoutMic,160);
        micState=MIC_STATE_LISTEN;
    }

    /**
     * 结束录音动画
     * */
    public void stopRecordAnimation() {
        // This reverses startRecordAnimation. The listen animation is cancelled only while it
        // runs; the process animation is always cancelled.
        controlViewsVisible(false,lottieavListen,lottieavProcess);
        animation.alphaVisiableAnimation(frameLayoutMic,160);
        micState=MIC_STATE_DEFAULT;
        if(lottieavListen!=null&&lottieavListen.isAnimating()){
            lottieavListen.cancelAnimation();
        }
        if(lottieavProcess!=null){
            lottieavProcess.cancelAnimation();
        }
    }
    @Override
    public void onClick(View v) {
        // Enter and exit bracket the whole handler; any early return must still reach the exit
        // call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only clicks on the button itself count. The listener decides from the state whether to
        // start or stop.
        if(v==this){
            if(recordListener!=null){
                recordListener.doRecord(getMicState());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 录音状态监听
     * */
    public interface RecordStateListener{
        void doRecord(int micState);
    }

    /**
     * Passing null makes clicks do nothing.
     */
    public void setListener(RecordStateListener listener) {
        this.recordListener = listener;
    }
}
