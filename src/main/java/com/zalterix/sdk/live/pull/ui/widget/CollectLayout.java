package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.ui.activity.LiveBaseActivity;
import com.zalterix.sdk.live.lib.ui.skin.LiveSkinRes;
import com.zalterix.sdk.live.lib.utils.CommonUtil;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.ImageLoaderUtil;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.lib.utils.ViewHelper;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo;
import com.zalterix.sdk.live.pull.manager.CollectManager;
import com.zalterix.sdk.live.pull.presenter.CollectHelper;
import com.zalterix.sdk.live.pull.utils.LivePickerProvinceCityUtil;
import com.zalterix.sdk.ui.layout.ShapeUtils;
import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerTwoCallBackListener;
import com.zalterix.sdk.ui.pickerview.view.OptionsTwoPickerView;
import com.zalterix.sdk.ui.util.ActionSheetDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.zalterix.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * 收集信息
 */
public class CollectLayout extends FrameLayout implements CollectHelper.IViewListener {
    private Context context;
    private CollectHelper helper;

    private OnCollectSubmitListener collectSubmitListener;

    private int headerLayoutHeight;
    private int buttonHeight;
    private int itemHeight;
    private int itemTopMargin;

    private ImageView avatarView;
    private ImageView closeView;
    private ScrollView scrollView;
    private Button submitButton;
    private Map<Integer, CollectItemView> itemViewMap;

    private boolean[] editStatus;

    private List<Integer> currentShownList;

    private String provinceText;
    private String cityText;

    public CollectLayout(Context context) {
        this(context, null);
    }

    public CollectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initData reads sizes before the views exist, initView must run before
     * initListener because the listeners are attached to the inflated views.
     */
    public CollectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        helper = new CollectHelper(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        headerLayoutHeight = getResources().getDimensionPixelSize(R.dimen.collect_header_height_live_pull_yxtsdk);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.collect_item_height_live_pull_yxtsdk);
        itemTopMargin = getResources().getDimensionPixelSize(R.dimen.collect_item_divider_height_live_pull_yxtsdk);
        // getSubmitButtonHeight adds itemHeight, so itemHeight has to be read before this line.
        buttonHeight = getSubmitButtonHeight();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_layout_live_pull_yxtsdk, null);
        this.addView(view);
        avatarView = view.findViewById(R.id.avatar_view);
        closeView = view.findViewById(R.id.close_view);
        scrollView = view.findViewById(R.id.collect_scroll_view);
        submitButton = view.findViewById(R.id.collect_submit_view);
        disableSubmitBtn();
        initItemViews(view);
    }

    private void initItemViews(View convertView) {
        itemViewMap = new HashMap<>();
        for (CollectManager.CollectEnum ce : CollectManager.CollectEnum.values()) {
            CollectItemView itemView = convertView.findViewById(ce.getResId());
            itemViewMap.put(ce.getIndex(), itemView);
        }
        // editStatus is indexed by the item index itself, so this relies on the enum indices
        // running 0..n-1 with no gaps.
        editStatus = new boolean[itemViewMap.size()];
    }

    private void initListener() {
        // An empty click listener makes this layout clickable, so taps on it are consumed instead
        // of reaching views underneath.
        this.setOnClickListener(v -> {
        });

        closeView.setOnClickListener(v -> hideView());
        submitButton.setOnClickListener(v -> onSubmitClick());

        initItemViewsListener();
    }

    private void initItemViewsListener() {

        // 设置输入框变化监听
        for (Integer integer : itemViewMap.keySet()) {
            // Unboxed into a local so each watcher keeps its own index.
            int index = integer;
            itemViewMap.get(index).getContentView().addTextChangedListener(new CollectItemTextWatcher(index));
        }

        // 设置输入框最大文字限制
        itemViewMap.get(0).setContentMaxLength(10);
        itemViewMap.get(1).setContentMaxLength(15);
        itemViewMap.get(1).setContentInputType(InputType.TYPE_CLASS_PHONE);
        itemViewMap.get(2).setContentInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        itemViewMap.get(3).setContentMaxLength(50);
        itemViewMap.get(5).setContentMaxLength(100);
        itemViewMap.get(6).setContentMaxLength(50);
        itemViewMap.get(8).setContentMaxLength(30);

        // 性别选择器
        ((TextView) itemViewMap.get(4).getContentView()).setOnClickListener(v -> onSexClick());

        // 地区选择器
        ((TextView) itemViewMap.get(7).getContentView()).setOnClickListener(v -> onAreaClick());
    }

    /**
     * 显示收集信息View
     */
    public void show(CollectPlayerInfo playInfo, OnCollectSubmitListener submitListener){
        setVisibility(View.VISIBLE);
        collectSubmitListener = submitListener;
        // clear() sets helper to null, so a later show() builds a new one.
        if(helper == null){
            helper = new CollectHelper(this);
        }
        helper.parseCollectInfo(playInfo);
    }

    public void clear() {
        collectSubmitListener = null;
        helper.clear();
        helper = null;
    }

    private void onSexClick() {
        ViewHelper.hideKeyboard(this);
        String title = getResources().getString(R.string.live_pull_collectInfo_selectGender);
        String maleText = getResources().getString(R.string.live_pull_collectInfo_male);
        String femaleText = getResources().getString(R.string.live_pull_collectInfo_female);
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The tag holds the raw `which` value as a string, and that tag, not the displayed
                // text, is what gets submitted as "sex".
                TextView sexTextView = itemViewMap.get(4).getContentView();
                sexTextView.setTag(String.valueOf(which));
                if (which == 1) {
                    sexTextView.setText(maleText);
                } else {
                    sexTextView.setText(femaleText);
                }
            }
        };
        new ActionSheetDialog(context).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(title, ActionSheetDialog.SheetItemColor.C_333333)
                .addSheetItem(maleText, ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem(femaleText, ActionSheetDialog.SheetItemColor.Blue, listener).show();
    }

    private void onAreaClick() {
        ViewHelper.hideKeyboard(this);
        String title = getResources().getString(R.string.live_pull_collectInfo_selectLocation);
        helper.pickArea(context, title, new PickerTwoCallBackListener() {
            @Override
            public void onSuccess(Children firstOptionObject, Children secondOptionObject) {
                // Province and city are kept separately because submission reads these fields, not
                // the combined text shown in item 7.
                provinceText = firstOptionObject.getName();
                cityText = secondOptionObject.getName();
                String areaText = provinceText + " " + cityText;
                itemViewMap.get(7).setContextText(areaText);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void onSubmitClick() {
        ViewHelper.hideKeyboard(this);
        // Submission requires every shown item to be non-empty before phone and email are
        // validated; only shown items go into the payload.
        if (!isFull()) {
            showShortToast(R.string.collect_submit_not_full_tip_live_pull_yxtsdk);
            return;
        }

        if (!checkValid())
            return;

        HashMap<String, Object> playerInfo = new HashMap<>();
        for (Integer integer : currentShownList) {
            updatePlayInfo(playerInfo, integer);
        }

        helper.submitInfo(playerInfo);
        LogUploader.logInfoUp(LivePullAction.COLLECT_SUBMIT);
    }

    private void updatePlayInfo(Map<String, Object> playerInfo, int index) {
        CollectItemView item = itemViewMap.get(index);
        switch (index) {
            case 4:
                //性别
                playerInfo.put("sex", item.getContentView().getTag());
                break;
            case 7:
                //地区省市
                if (CommonUtil.isValid(provinceText))
                    playerInfo.put("areaProvince", provinceText);
                if (CommonUtil.isValid(cityText))
                    playerInfo.put("areaCity", cityText);
                break;
            default:
                playerInfo.put(CollectManager.getKey(index), item.getContentText());
                break;
        }
    }

    private boolean checkValid() {
        // Only phone and email are format-checked, and only when they are among the shown items.
        if (currentShownList.contains(1)) {
            String phone = itemViewMap.get(1).getContentText();
            if (!CommonUtil.isValid(phone) || !StringUtil.isMobile(phone)) {
                showShortToast(R.string.phone_invalid_tip_live_pull_yxtsdk);
                return false;
            }
        }

        if (currentShownList.contains(2)) {
            String email = itemViewMap.get(2).getContentText();
            if (!CommonUtil.isValid(email) || !StringUtil.isEmail(email)) {
                showShortToast(R.string.email_invalid_tip_live_pull_yxtsdk);
                return false;
            }
        }
        return true;
    }

    /**
     * 检测提交按钮状态
     */
    private void checkSubmitStatus() {
        if (isFull()) {
            enableSubmitBtn();
        } else {
            disableSubmitBtn();
        }
    }

    private void disableSubmitBtn() {
        submitButton.setEnabled(false);
        submitButton.setBackgroundDrawable(ShapeUtils.getDrawableList(
                SizeUtils.dp2px(1),
                SizeUtils.dp2px(4),
                SkinCompatResources.getColor(context, LiveSkinRes.SKIN_BUTTON_BG_DISABLE_COLOR),
                SkinCompatResources.getColor(context, LiveSkinRes.SKIN_BUTTON_BG_DISABLE_COLOR)
        ));
    }

    private void enableSubmitBtn() {
        submitButton.setEnabled(true);
        submitButton.setBackgroundDrawable(ShapeUtils.getDrawableList(
                SizeUtils.dp2px(1),
                SizeUtils.dp2px(4),
                SkinCompatResources.getColor(context, LiveSkinRes.SKIN_BUTTON_BG_ENABLE_COLOR),
                SkinCompatResources.getColor(context, LiveSkinRes.SKIN_BUTTON_BG_ENABLE_COLOR)
        ));
    }

    /**
     * 判断填写内容是否满
     *
     * @return true-填写内容都已经填满
     */
    private boolean isFull() {
        // Relies on showViewItems having set currentShownList. With an empty list this returns
        // true, so the button becomes enabled.
        for (Integer integer : currentShownList) {
            int index = integer;
            if (!editStatus[index]) return false;
        }
        return true;
    }

    /**
     * 根据填写信息的item数量来重新计算自身大小
     * 问题，如果后期样式变更（例如间隔吧，按钮距离底部距离等）,这个方法需要变更
     */
    private void resizeView(int itemsCnt) {
        // Example: header 100, item 50, divider 10, button 50+20+30=100; 6 items give 6*60=360 and
        // a total of 560. If the available height is 500, the scroll view gets height 0 with
        // weight 1 so it takes only the remaining space and scrolls; otherwise it wraps its
        // content.
        int curHeight = getCurrentViewHeight();
        int contentHeight = itemsCnt * (itemHeight + itemTopMargin);
        int totalHeight = headerLayoutHeight + contentHeight + buttonHeight;
        LinearLayout.LayoutParams scrollViewLayoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();

        if (totalHeight > curHeight) {
            //高度超出了可用高度
            scrollViewLayoutParams.height = 0;
            scrollViewLayoutParams.weight = 1;
        } else {
            scrollViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
            scrollViewLayoutParams.weight = 0;
        }
        scrollView.setLayoutParams(scrollViewLayoutParams);
    }

    private int getSubmitButtonHeight() {
        int marginTop = getResources().getDimensionPixelSize(R.dimen.collect_submit_margin_top_live_pull_yxtsdk);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.collect_submit_margin_bottom_live_pull_yxtsdk);
        return itemHeight + marginTop + marginBottom;
    }

    private int getCurrentViewHeight() {
        // Before the first layout pass getHeight() is 0, so the screen height minus the status bar
        // is used instead.
        int curHeight = getHeight();
        if (curHeight > 0)
            return curHeight;
        return getResources().getDisplayMetrics().heightPixels - DisplayUtil.getStatusHeight(context);
    }

    @Override
    public void showLoading() {
        ((LiveBaseActivity) context).showLoading();
    }

    @Override
    public void hideLoading() {
        ((LiveBaseActivity) context).hideLoading();
    }

    @Override
    public void showViewItems(List<Integer> indexList) {
        // Must run before initUserInfo and before any text change, since both read
        // currentShownList.
        this.currentShownList = indexList;
        // 重新计算收集信息的布局高度
        resizeView(indexList.size());

        int viewCount = itemViewMap.size();
        // Assumes the map keys are exactly 0..size-1, matching the editStatus layout.
        for (int i = 0; i < viewCount; i++) {
            if (indexList.contains(i)) {
                itemViewMap.get(i).setVisibility(VISIBLE);
            } else {
                itemViewMap.get(i).setVisibility(GONE);
            }
        }

        // Re-evaluated here because the set of required items has just changed.
        checkSubmitStatus();
    }

    @Override
    public void initUserInfo(String avatarUrl, String name, String phone, String email) {
        ImageLoaderUtil.displayCircleImage(avatarView, avatarUrl, R.mipmap.icon_default_head_live_lib_yxtsdk);
        // Only shown fields are prefilled, and only with non-empty values. Setting the text fires
        // the text watcher, which updates editStatus and the submit button.
        if (currentShownList.contains(0)) {
            CollectItemView nameView = itemViewMap.get(0);
            if (CommonUtil.isValid(name)) {
                nameView.getContentView().setText(name);
                // Puts the cursor at the end of the prefilled text.
                nameView.getContentView().setSelection(name.length());
            }
        }
        if (currentShownList.contains(1)) {
            CollectItemView phoneView = itemViewMap.get(1);
            if (CommonUtil.isValid(phone)) {
                phoneView.getContentView().setText(phone);
                phoneView.getContentView().setSelection(phone.length());
            }
        }
        if (currentShownList.contains(2)) {
            CollectItemView emailView = itemViewMap.get(2);
            if (CommonUtil.isValid(email)) {
                emailView.getContentView().setText(email);
                emailView.getContentView().setSelection(email.length());
            }
        }
    }

    @Override
    public void onFetchAreaFailure() {
        showShortToast(R.string.live_pull_collectInfo_obtainRegionFailed);
    }

    @Override
    public void onSubmitFailure() {
        showShortToast(R.string.live_pull_collectInfo_submitFailed);
    }

    @Override
    public void onSubmitSuccess() {
        // hideView runs first, so the listener receives onCollectClosed before onSubmitSucceed.
        hideView();
        if (null != collectSubmitListener) {
            collectSubmitListener.onSubmitSucceed();
        }
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏收集信息界面
     */
    @Override
    public void hideView() {
        ViewHelper.hideKeyboard(this);

        // The province/city picker is dismissed here so it does not stay on screen after this
        // layout is hidden.
        OptionsTwoPickerView pvOptions = LivePickerProvinceCityUtil.getInstance().getPvOptions();
        if (null != pvOptions && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }

        setVisibility(View.GONE);
        if (null != collectSubmitListener) {
            collectSubmitListener.onCollectClosed();
        }

        LogUploader.logInfoUp(LivePullAction.COLLECT_CLOSE);
    }

    private void showShortToast(int toastId) {
        LiveToastUtil.showToast(context, toastId, Toast.LENGTH_SHORT);
    }

    private class CollectItemTextWatcher implements TextWatcher {

        private int index;

        public CollectItemTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // checkSubmitStatus runs only when an item switches between empty and non-empty, not
            // on every keystroke.
            if (TextUtils.isEmpty(s)) {
                if (editStatus[index]) {
                    editStatus[index] = false;
                    checkSubmitStatus();
                }
            } else {
                if (!editStatus[index]) {
                    editStatus[index] = true;
                    checkSubmitStatus();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnCollectSubmitListener {

        /**
         * 收集用户信息提交成功回调
         */
        void onSubmitSucceed();

        /**
         * 收集用户信息关闭回调
         */
        void onCollectClosed();
    }

}
