package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.LiveBaseCountDownTimer;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.business.lottery.ui.IRotateView;
import com.zalterix.sdk.live.pull.ui.adapter.AnswerItemAdapter;

import java.util.Set;

/**
 * 答题布局，包括:标题，倒计时，选项，提交按钮控件等
 */
public class AnswerLayout extends FrameLayout implements IRotateView
{

    private static final int MIN_DIVIDER = 4;

    private static final int DEFAULT_DIVIDER = 11;

    private Context context;

    private ViewGroup answerHeaderView;

    private TextView answerTitleView;

    private TextView answerTimeView;

    private RecyclerView recyclerView;

    private TextView answerSubmitView;

    private View answerDividerView;

    private int minDivider;

    private int defaultDivider;

    /**
     * 选项个数
     */
    private int itemLength;

    /**
     * 显示倒计时
     */
    private AnswerCountDownTimer countDownTimer;

    /**
     * 提交按钮是否处于提交中状态
     */
    private boolean isSubmitting = false;

    private OnSubmitClickListener submitClickListener;

    private int dividerWidth;

    private AnswerItemAdapter answerItemAdapter;

    public AnswerLayout(Context context)
    {
        this(context, null);
    }

    public AnswerLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnswerLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        initView();
    }

    private void initData()
    {
        // Spacing values are converted from dp to pixels once, when the view is built.
        defaultDivider = DisplayUtil.dp2px(context, DEFAULT_DIVIDER);
        minDivider = DisplayUtil.dp2px(context, MIN_DIVIDER);
    }

    private void initView()
    {
        // With a null root, the inflated view's own layout params are ignored and the FrameLayout
        // defaults apply.
        View view = LayoutInflater.from(context).inflate(R.layout.answer_layout_live_pull_yxtsdk, null);
        addView(view);

        answerHeaderView = view.findViewById(R.id.answer_header);
        answerTitleView = view.findViewById(R.id.answer_title);
        answerTimeView = view.findViewById(R.id.answer_time);
        recyclerView = view.findViewById(R.id.answer_content);
        answerSubmitView = view.findViewById(R.id.answer_submit);
        answerDividerView = view.findViewById(R.id.answer_divider_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // A plain white divider is shown while idle, and the divider drawable is shown
                    // while scrolling.
                    answerDividerView.setBackgroundResource(R.color.white_live_player_yxtsdk);
                }else{
                    answerDividerView.setBackgroundResource(R.drawable.bg_answer_divider_view_live_pull_yxtsdk);
                }
            }
        });

        //消费布局上的点击，避免点击穿透到下层
        setOnClickListener(v -> {

        });
    }

    /**
     * The header starts the countdown before the options are bound.
     */
    public void show(boolean multiple, String title, String[] choices, int answerTime){
        setVisibility(View.VISIBLE);
        showHeader(title, answerTime);
        showRecyclerView(multiple, choices);
    }

    public void hide(){
        setVisibility(View.GONE);
        stop();
    }

    public void stop(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The -1 values make the next updateAnswerView see a changed width. With no adapter, it
        // only stores the width. Clearing the adapter also makes the submit click a no-op.
        dividerWidth = -1;
        itemLength = -1;
        answerItemAdapter = null;
    }

    public void setSubmitClickListener(OnSubmitClickListener listener)
    {
        this.submitClickListener = listener;
    }

    /**
     * 显示题目的选项
     */
    private void showRecyclerView(boolean multiple, String[] choices)
    {
        itemLength = choices.length;
        dividerWidth = getDividerWidth(itemLength);
        answerItemAdapter = new AnswerItemAdapter(getContext(), multiple, choices, dividerWidth);
        answerItemAdapter.setItemSelectedListener(new AnswerItemAdapter.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(int index, int itemId)
            {
                // The submit button is highlighted only for a positive index; zero or less clears
                // it.
                if(index > 0){
                    answerSubmitView.setSelected(true);
                }else{
                    answerSubmitView.setSelected(false);
                }
            }
        });
        recyclerView.setAdapter(answerItemAdapter);

        answerSubmitView.setSelected(false);
        answerSubmitView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every return path must call onClickEventExit to pair with this enter.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Blocks repeat submissions until onSubmitFailure or onSubmitSuccess resets the
                // flag.
                if(isSubmitting){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if(answerItemAdapter == null){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Set<Integer> selectedIndex = answerItemAdapter.getSelectedPositions();
                if(selectedIndex == null || selectedIndex.isEmpty()){
                    LiveToastUtil.showToast(context, R.string.answer_empty_tip_live_pull_yxtsdk, 0);
                }else{
                    // With no listener set, the click does nothing and the layout does not enter
                    // the submitting state.
                    if(submitClickListener != null){
                        onSubmitStart();
                        submitClickListener.onSubmitClick(selectedIndex);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updateAnswerView(){
        int dividerWidth = getDividerWidth(itemLength);
        if(dividerWidth > 0){
            // The adapter is rebound only when the spacing really changes, which avoids a full
            // refresh on every rotation.
            if(dividerWidth != this.dividerWidth){
                this.dividerWidth = dividerWidth;
                if(answerItemAdapter != null){
                    answerItemAdapter.setPaddingWidth(dividerWidth);
                    answerItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 获取按钮之间的距离
     */
    private int getDividerWidth(int length){
        int dividerWidth = defaultDivider;
        // Landscape, or fewer than 4 options, keeps the default spacing.
        if(DisplayUtil.isPortrait(context) && length >= 4){
            int recycleViewWidth = getRecycleViewWidth();
            int choiceMinWidth = DisplayUtil.dp2px(context, 36);
            //可见区域按4.5个选项计算，每个选项两侧各一个间距，共9个间距
            dividerWidth = (int)(recycleViewWidth - choiceMinWidth * 4.5) / 9;
            if(dividerWidth < minDivider){
                dividerWidth = minDivider;
            }
        }
        return dividerWidth;
    }

    /**
     * 获取RecycleView的宽度
     */
    private int getRecycleViewWidth(){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The shorter screen side is used, so the result does not depend on which way the screen
        // is rotated. It assumes the fixed 158 dp taken by other views.
        int recycleViewWidth = Math.min(screenWidth, screenHeight) - getOtherWidth();
        return recycleViewWidth;
    }

    /**
     * 获取除RecycleView外其他组件的宽度
     */
    private int getOtherWidth(){
        int viewWidth = DisplayUtil.dp2px(context, 158);
        return viewWidth;
    }

    /**
     * 显示标题，答题时间，倒计时
     */
    private void showHeader(String title, int answerTime){
        answerTitleView.setText(title);
        // The old timer is cancelled so two timers never both update the text or hide the layout.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new AnswerCountDownTimer(answerTime);
        countDownTimer.start();
    }

    public void onSubmitStart(){
        isSubmitting = true;
        setClickable(false);//阻止用户继续点击，包括选项点击和提交点击
        answerSubmitView.setSelected(false);
        answerSubmitView.setText(R.string.answer_submitting_live_pull_yxtsdk);
    }

    public void onSubmitFailure(){
        isSubmitting = false;
        setClickable(true);
        // On failure, the button stays highlighted so the same selection can be sent again. On
        // success, it is cleared.
        answerSubmitView.setSelected(true);
        answerSubmitView.setText(R.string.answer_submit_live_pull_yxtsdk);
    }

    public void onSubmitSuccess(){
        isSubmitting = false;
        setClickable(true);
        answerSubmitView.setSelected(false);
        answerSubmitView.setText(R.string.answer_submit_live_pull_yxtsdk);
    }

    public interface OnSubmitClickListener{

        void onSubmitClick(Set<Integer> selectedIndex);
    }

    /**
     * Counts whole seconds, shows the remaining time in the header, and hides the layout when it
     * finishes.
     */
    private class AnswerCountDownTimer extends LiveBaseCountDownTimer {

        private int timeCount = 0;

        private AnswerCountDownTimer(int secondTime) {
            // The total gets one extra second so the count can run from secondTime down to 0
            // before onFinish; for example, 10 seconds gives 11000 ms with a tick every 1000 ms.
            super((secondTime + 1) * 1000, 1000);
            this.timeCount = secondTime;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String content = String.format(getResources().getString(R.string.live_pull_answerSheet_timeLine),timeCount);
            answerTimeView.setText(content);
            timeCount--;
        }

        @Override
        public void onFinish() {
            // Hiding also calls stop(), which releases the timer and the adapter.
            hide();
        }
    }

    @Override
    public void showPortraitView()
    {
        updateAnswerView();
    }

    @Override
    public void showLandView()
    {
        updateAnswerView();
    }

    @Override
    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }
}
