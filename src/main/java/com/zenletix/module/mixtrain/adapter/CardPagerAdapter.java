package com.zenletix.module.mixtrain.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Backgrounds repeat every five cards by position % 5; position 7 uses the third one.
     */
    private int[] cardBg = new int[]{R.drawable.mix_card_bg1, R.drawable.mix_card_bg2, R.drawable.mix_card_bg3, R.drawable.mix_card_bg4, R.drawable.mix_card_bg5};
    private boolean isSetMtCompleteNum = false;

    private List<RelativeLayout> mViews;
    private List<MixTrainDetailBean> mData;
    private boolean isCompleted;

    /**
     * Inflated page views cached by position and reused on the next instantiate; clearAll leaves
     * this cache intact.
     */
    private SparseArray<View> views;
    private OnClickListener onClickListener;


    public CardPagerAdapter() {
        views = new SparseArray<>();

        mViews = new ArrayList<>();
        mData = new ArrayList<>();
    }
    public void addCardItem(MixTrainDetailBean item) {
        // Null placeholder keeps mViews the same size as mData, so set(position) in
        // instantiateItem and destroyItem stays in range.
        mViews.add(null);
        mData.add(item);
    }

    public void clearAll(){
        mViews.clear();
        mData.clear();
    }

    public void setSetMtCompleteNum(boolean setMtCompleteNum) {
        isSetMtCompleteNum = setMtCompleteNum;
    }

    @Override
    public RelativeLayout getCardViewAt(int position) {
        return mViews.get(position);
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and rebuilt on notifyDataSetChanged, which rebinds status and
        // background.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(final View view,final  Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null once a page leaves the pager.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view;
        if (views.get(position) == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_layout_mixtrain_detail_period_card_item, container, false);
            views.put(position, view);
        } else {
            view = views.get(position);
        }
        bind(position, view);
        final RelativeLayout relativeLayout  = view.findViewById(R.id.mixtrain_detail_period_card_item_cardview);
        // The cast requires the card's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Card width is a fixed share of the screen; on 1080 px it is 389 px after truncation.
        layoutParams.width = (int) (Utils.getScreenWidth() * 0.361111);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setOnClickListener(view1 -> {
            // The listener is read at click time, so setOnClickListener must run before the first
            // tap.
            onClickListener.onViewPagerItemClick(position);
        });
        mViews.set(position, relativeLayout);
        container.addView(view);
        return view;
    }


    private void bind(int position, View view) {

        final MixTrainDetailBean titleBean = mData.get(position);
        int resid;
        switch (position % 5) {
            case 0:
                resid = cardBg[0];
                break;
            case 1:
                resid = cardBg[1];
                break;
            case 2:
                resid = cardBg[2];
                break;
            case 3:
                resid = cardBg[3];
                break;
            case 4:
                resid = cardBg[4];
                break;
            default:
                resid = R.drawable.mix_card_bg1;
        }
        final TextView title = view.findViewById(R.id.mixtrain_detail_period_card_item_no);
        final TextView content = view.findViewById(R.id.mixtrain_detail_period_card_item_name);
        final TextView status = view.findViewById(R.id.mixtrain_detail_period_card_item_status);
        final RelativeLayout root = view.findViewById(R.id.mixtrain_detail_period_card_item_root);
        title.setText("NO." + (position + 1));
        content.setText(titleBean.getName());
        // Progress is computed off the UI thread and the status text is set later; isCompleted is
        // read when that UI step runs. Values other than 0 to 3 leave the previous text on a
        // reused view.
        ThreadUtils.run(() -> {
            int i = MixTrainUtils.currentProgress(titleBean,titleBean.getTaskDoneSkipped(),isSetMtCompleteNum);
            ThreadUtils.runOnUIThread(() -> {
                switch (i) {
                    case 0:
                        if (isCompleted) {
                            status.setText(R.string.common_uncompleted);
                        } else {
                            status.setText(R.string.project_label_upcoming);
                        }
                        break;
                    case 1:
                    case 3:
                        if (isCompleted) {
                            status.setText(R.string.common_uncompleted);
                        } else {
                            status.setText(R.string.common_ongoing);
                        }
                        break;
                    case 2:
                        status.setText(R.string.common_alreadycompleted);
                        break;
                }
            });
        });
        root.setBackground(view.getContext().getResources().getDrawable(resid));

    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void onViewPagerItemClick(int position);
    }

}
