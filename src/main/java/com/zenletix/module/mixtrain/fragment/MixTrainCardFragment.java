package com.zenletix.module.mixtrain.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.databinding.FragmentLayoutMixtrainCardBinding;
import com.zenletix.module.mixtrain.adapter.MixTrainDetailItemAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;

/**
 * Card for one MixTrainDetailBean: a completed/total counter, a name, an optional description and
 * the task list. Task clicks are passed on to an optional FragmentItemClickListener.
 */
public class MixTrainCardFragment extends BaseFragment implements MixTrainDetailItemAdapter.OnItemClickListener {
    private static final String TAG_DATA = "cardData";
    private static final String TAG_STATUS = "isCompleted";
    private static final String TAG_SET_COMPLETE_NUM = "isSetMtCompleteNum";
    private FragmentLayoutMixtrainCardBinding cardBinding;
    private MixTrainDetailItemAdapter itemAdapter;
    private FragmentItemClickListener fragmentItemClickListener;



    /**
     * Values travel in the arguments Bundle so they survive fragment recreation; the bean must be
     * Serializable.
     */
    public static MixTrainCardFragment newInstance(MixTrainDetailBean bean, boolean isCompleted,boolean isSetMtCompleteNum) {
        Bundle args = new Bundle();
        args.putSerializable(TAG_DATA, bean);
        args.putBoolean(TAG_STATUS, isCompleted);
        args.putBoolean(TAG_SET_COMPLETE_NUM, isSetMtCompleteNum);
        MixTrainCardFragment fragment = new MixTrainCardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        setUseDataBinding(true);
        return R.layout.fragment_layout_mixtrain_card;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        cardBinding = (FragmentLayoutMixtrainCardBinding) binding;
        Bundle arguments = getArguments();
        // With no arguments or no card data the view is left unpopulated and itemAdapter stays
        // null.
        if (arguments == null) {
            return;
        }
        MixTrainDetailBean cardData = (MixTrainDetailBean) arguments.getSerializable(TAG_DATA);
        boolean isCompleted = arguments.getBoolean(TAG_STATUS);
        boolean isSetMtCompleteNum = arguments.getBoolean(TAG_SET_COMPLETE_NUM);
        if (cardData == null) {
            return;
        }

        cardBinding.mixtrainDetailPeriodItemRoot.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = cardBinding.mixtrainDetailPeriodItemRecycler;
        //注入节点完成状态以及控制是否展示完成数量
        itemAdapter = new MixTrainDetailItemAdapter(cardData.getIsComplete(),isSetMtCompleteNum);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnSchemeItemClick(this);

        // Counter sizes, e.g. "3/10": "3/" (indices 0 to 2) is set at 13sp and "10" at 11sp. Both
        // counts are numbers, so the first "/" is the only one.
        SpannableString spannableString = new SpannableString(cardData.getCompletedcount() + "/" + cardData.getTotalcount());
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.sp2px(13)), 0, spannableString.toString().indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(Utils.sp2px(11)), spannableString.toString().indexOf("/") + 1, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardBinding.mixtrainDetailPeriodItemNum.setText(spannableString);
        cardBinding.mixtrainDetailPeriodItemName.setText(cardData.getName());
        if (Utils.isEmpty(cardData.getDescription())) {
            cardBinding.mixtrainDetailPeriodItemDetail.setVisibility(View.GONE);
        } else {
            cardBinding.mixtrainDetailPeriodItemDetail.setVisibility(View.VISIBLE);
            cardBinding.mixtrainDetailPeriodItemDetail.setText(cardData.getDescription());
        }
        // Completion state and card mode are set before setNewData so the rows are bound with
        // them.
        itemAdapter.setCompleted(isCompleted);
        itemAdapter.setCardMode(true);
        itemAdapter.setNewData(cardData.getTasks());
    }

    @Override
    public void onItemClick(MixTrainDetailBean.TasksBean tasksBean, int position) {
        // Clicks are dropped when no listener has been set.
        if (fragmentItemClickListener != null) {
            fragmentItemClickListener.onItemClick(tasksBean, position);
        }
    }

    public void setFragmentItemClickListener(FragmentItemClickListener fragmentItemClickListener) {
        this.fragmentItemClickListener = fragmentItemClickListener;
    }


    public interface FragmentItemClickListener {
        void onItemClick(MixTrainDetailBean.TasksBean tasksBean, int position);
    }
}
