/*
 * Fills the inherited bar fields in initView: a row of six 40 dp icon buttons packed to the right
 * end, and a chat input panel on the same bottom edge that starts hidden. The live state callbacks
 * only switch whether the gift button is enabled. Completion also runs the inherited back action.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.chat.ui.widget.InputPanel;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.pull.R;

/**
 * The bottom bar of a pull view: chat, tip, gift, rate, settings and close buttons, and the chat
 * input that takes the bar's place while writing. Gifts can be sent only while the class plays.
 */
public class LivePullBottomView extends BaseBottomView {
    public LivePullBottomView(Context context) {
        super(context);
    }

    public LivePullBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setId(R.id.live_bottom_bar);
        bar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // The row and each button go into inherited fields rather than locals, which is how code
        // outside initView reaches them.
        bottomLayout = bar;
        commentView = addButton(bar, R.id.live_bottom_comment, android.R.drawable.ic_menu_edit);
        tipView = addButton(bar, R.id.live_bottom_tip, android.R.drawable.btn_star_big_on);
        giftView = addButton(bar, R.id.live_bottom_gift, android.R.drawable.ic_menu_gallery);
        rateView = addButton(bar, R.id.live_bottom_rate, android.R.drawable.ic_menu_view);
        settingView = addButton(bar, R.id.live_bottom_setting, android.R.drawable.ic_menu_preferences);
        closeView = addButton(bar, R.id.live_bottom_close, android.R.drawable.ic_menu_close_clear_cancel);
        // The row is added before the input panel, so the panel, drawn later, sits on top of the
        // row where the two overlap at the bottom.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inputPanel = new InputPanel(getContext());
        inputPanel.setId(R.id.live_bottom_input);
        // Starts hidden: the row shows by default, and the panel covers it only once made visible.
        inputPanel.setVisibility(GONE);
        addView(inputPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private ImageView addButton(LinearLayout bar, int id, int icon) {
        // Each button is a square with the same 40 dp size, converted to pixels, for width and
        // height.
        int size = DisplayUtil.dp2px(getContext(), 40);
        ImageView button = new ImageView(getContext());
        button.setId(id);
        button.setImageResource(icon);
        button.setBackgroundResource(R.drawable.live_pull_ui_button_bg);
        bar.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    @Override
    public void onLivePrepared() {
        giftView.setEnabled(true);
    }

    @Override
    public void onLivePaused() {
        giftView.setEnabled(false);
    }

    @Override
    public void onLiveFailed() {
        giftView.setEnabled(false);
    }

    @Override
    public void onLiveCompleted() {
        // Gifts are disabled before the back action runs, so the button is already off whatever
        // that action does.
        giftView.setEnabled(false);
        onBackAction();
    }
}
