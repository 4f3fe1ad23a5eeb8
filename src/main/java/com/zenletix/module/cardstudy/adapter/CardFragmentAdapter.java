/*
 * Binds a mixed list of study cards through BaseMultiItemQuickAdapter. Each CardMultipleItem's
 * type picks one of six layouts, and convert hands its CardStudyBean to the matching set method,
 * which fills the image, title, principal, dates, progress and buttons. Start and delete buttons
 * are registered as child clicks, so taps reach the host's child click handling. The deleteType
 * field, set through setDeleteType, is read by the next bind of types 1 to 5 to reveal that card's
 * delete button. When position 0 binds and the guide flag in LocalDataTool is off, the completed
 * listener receives the item view and a layout id.
 */
package com.zenletix.module.cardstudy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.cardstudy.bean.CardMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.List;

/**
 * Each row pairs a CardMultipleItem with an AutoBaseViewHolder; the base class picks the layout
 * from the item's type using the mappings registered in the constructor.
 */
public class CardFragmentAdapter extends BaseMultiItemQuickAdapter<CardMultipleItem, AutoBaseViewHolder> {
    /**
     * A one-shot flag: the matching bind method shows its delete button once, and every bind of
     * types 1 to 5 then resets it to 0.
     */
    private int deleteType = 0;
    /**
     * Used for image loading and string lookups; the exam card's no-limit label reads the base
     * adapter's mContext instead.
     */
    private Context context;
    /**
     * Optional; null until setCompletedListener is called, and convert checks for that before each
     * call.
     */
    private OnFirstItemLoadCompletedListener completedListener;
    /**
     * View types 0 to 5 must match the item types reported by CardMultipleItem, or a holder would
     * have no layout.
     */
    public CardFragmentAdapter(List<CardMultipleItem> data,Context context) {
        super(data);
        addItemType(CardMultipleItem.CARD_SUMMARY, R.layout.fragment_study_card_item_summary);
        addItemType(CardMultipleItem.CARD_TASK, R.layout.fragment_study_card_item_task);
        addItemType(CardMultipleItem.CARD_EXAM, R.layout.fragment_study_card_item_exame);
        addItemType(CardMultipleItem.CARD_TRAIN, R.layout.fragment_study_card_item_train);
        addItemType(CardMultipleItem.CARD_MIX_TRAIN, R.layout.fragment_study_card_item_mix_train);
        addItemType(CardMultipleItem.CARD_LIVE, R.layout.fragment_study_card_item_live);
        this.context = context;
    }

    /**
     * Runs on every bind, including a rebind of a recycled holder, so each view state is set on
     * every call rather than carried over from the previous item.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, CardMultipleItem item) {
        // The summary card, and any view type not in this switch, report -1 as the holder id.
        int curHolderId = -1;
        // Switches on the holder's view type, so the registered types and the item types must
        // agree for the right set method to run.
        switch (helper.getItemViewType()) {
            case CardMultipleItem.CARD_SUMMARY:
                setSummaryToDo(helper, item.getCardStudyBean());
                curHolderId = -1;
                break;
            case CardMultipleItem.CARD_TASK:
                setTaskData(helper, item.getCardStudyBean());
                curHolderId = R.id.card_study_task_layout;
                break;
            case CardMultipleItem.CARD_EXAM:
                setExamData(helper, item.getCardStudyBean());
                curHolderId = R.id.card_study_exam_layout;
                break;
            case CardMultipleItem.CARD_TRAIN:
                setTrainData(helper, item.getCardStudyBean());
                curHolderId = R.id.card_study_train_layout;
                break;
            case CardMultipleItem.CARD_MIX_TRAIN:
                setMixTrainData(helper, item.getCardStudyBean());
                curHolderId = R.id.card_study_mixtrain_layout;
                break;
            case CardMultipleItem.CARD_LIVE:
                setLiveData(helper, item.getCardStudyBean());
                curHolderId = R.id.card_study_live_layout;
                break;
        }
        //通知第一个item已经初始化完成
        if (helper.getLayoutPosition() == 0 && !LocalDataTool.getInstance().isShowLexueGuideView() && completedListener != null) {
            completedListener.loadCompleted(helper.itemView, curHolderId);
        }
    }
    /**
     * 待办汇总
     */
    private void setSummaryToDo(AutoBaseViewHolder helper, CardStudyBean item) {
        // Registers the start button as a child click of the row, so the host's child click
        // handling gets its taps.
        helper.addOnClickListener(R.id.card_study_summary_start);
        CButton mStart = (CButton) helper.getView(R.id.card_study_summary_start);
        mStart.setStytle1();
        // The status number is shown as the to-do count on the summary card.
        helper.setText(R.id.card_study_summary_todo, item.getStatus() + "");
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_summary_icon));
    }
    /**
     * 培训任务
     */
    private void setTaskData(AutoBaseViewHolder helper, CardStudyBean item) {
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_task_img));
        // Appending an empty string turns a null name into the text "null".
        helper.setText(R.id.card_study_task_title, item.getName() + "");
        // Only the first name of a comma-separated principal list is shown; a null principal
        // shows "-".
        String[] universityInformation = (item.getPrincipal() == null ? "" : item.getPrincipal()).split(",");
        // Examples: "A,B" splits into two parts and shows A; "A" gives one part and shows A; a
        // null principal becomes "", which also gives one part, so the else branch shows "-".
        if (universityInformation.length > 1) {
            helper.setText(R.id.card_study_task_director, context.getString(R.string.common_label_carddirector) + "：" + universityInformation[0]);
        } else {
            helper.setText(R.id.card_study_task_director, context.getString(R.string.common_label_carddirector) + "：" + (item.getPrincipal() == null ? "-" : item.getPrincipal()));
        }
        // The deadline is the end date formatted by Utils.formatData1, placed after the localized
        // label and a full-width colon.
        helper.setText(R.id.card_study_task_time, context.getString(R.string.common_label_cardtaskdeadline) + "：" + Utils.formatData1(item.getEndDate()));
        // The progress string is parsed as a double and cut to an int, so 45.8 shows 45; an empty
        // value shows 0.
        helper.setProgress(R.id.card_study_task_progress, (int) (Utils.isEmpty(item.getProgress()) ? 0 : Double.parseDouble(item.getProgress())));
        // The label repeats the same parse, so progress "45.8" gives 45 on the bar and "45%" as
        // text; progress must be empty or numeric, because parseDouble throws on other text.
        helper.setText(R.id.card_study_task_progress_value, (int) (!Utils.isEmpty(item.getProgress()) ? Double.parseDouble(item.getProgress()) : 0) + "%");
        CButton mStart = (CButton) helper.getView(R.id.card_study_task_start);
        mStart.setStytle1();
        helper.addOnClickListener(R.id.card_study_task_start);
        helper.addOnClickListener(R.id.card_study_task_delete);
        // deleteType 1 belongs to task cards; true shows the delete button and false removes it.
        if (deleteType == 1) {
            helper.setGone(R.id.card_study_task_delete, true);
        } else {
            helper.setGone(R.id.card_study_task_delete, false);
        }
        // isGroup 1 shows the group marker; any other value hides it.
        if (item.getIsGroup() == 1) {
            helper.setGone(R.id.card_study_task_group, true);
        } else {
            helper.setGone(R.id.card_study_task_group, false);
        }
        // The summary card never resets the flag, so after setDeleteType only the first card of
        // types 1 to 5 bound next sees the value, and it shows a button only if its own type
        // matches.
        deleteType = 0;
    }
    /**
     * 考试中心
     */
    private void setExamData(AutoBaseViewHolder helper, CardStudyBean item) {
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_exam_img));
        helper.setText(R.id.card_study_exam_title, item.getName() + "");
        // Same rule as the task card: with a comma, only the part before the first comma is shown.
        String[] universityInformation = (item.getPrincipal() == null ? "" : item.getPrincipal()).split(",");
        if (universityInformation.length > 1) {
            helper.setText(R.id.card_study_exam_director, context.getString(R.string.common_label_carddirector) + "：" + universityInformation[0]);
        } else {
            helper.setText(R.id.card_study_exam_director, context.getString(R.string.common_label_carddirector) + "：" + (item.getPrincipal() == null ? "-" : item.getPrincipal()));
        }
        // startData is used only for the "-" check; the else branch formats item.getStartDate()
        // again.
        String startData = item.getStartDate();
        String data = "";
        // When the formatted start date comes back as "-", a "no limit" label is shown in its
        // place.
        if ("-".equals(Utils.formatData2(startData))) {
            data = mContext.getString(R.string.common_label_coursepackagehoursnolimit);
        } else {
            data = Utils.formatData2(item.getStartDate());
        }
        helper.setText(R.id.card_study_exam_time, data);
        CButton mStart = (CButton) helper.getView(R.id.card_study_exam_start);
        mStart.setStytle1();
        helper.addOnClickListener(R.id.card_study_exam_start);
        helper.addOnClickListener(R.id.card_study_exam_delete);
        // deleteType 2 belongs to exam cards.
        if (deleteType == 2) {
            helper.setGone(R.id.card_study_exam_delete, true);
        } else {
            helper.setGone(R.id.card_study_exam_delete, false);
        }
        if (item.getIsGroup() == 1) {
            helper.setGone(R.id.card_study_exam_group, true);
        } else {
            helper.setGone(R.id.card_study_exam_group, false);
        }
        deleteType = 0;
    }
    /**
     * 混合课程
     */
    private void setTrainData(AutoBaseViewHolder helper, CardStudyBean item) {
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_train_img));
        helper.setText(R.id.card_study_train_title, item.getName() + "");
        String[] universityInformation = (item.getPrincipal() == null ? "" : item.getPrincipal()).split(",");
        if (universityInformation.length > 1) {
            // Train cards use the mixed-train director label rather than the general director
            // label.
            helper.setText(R.id.card_study_train_director, context.getString(R.string.common_label_cardmixtraindirector) + "：" + universityInformation[0]);
        } else {
            helper.setText(R.id.card_study_train_director, context.getString(R.string.common_label_cardmixtraindirector) + "：" + (item.getPrincipal() == null ? "-" : item.getPrincipal()));
        }
        // Status 0 or 1 shows the enrolment window; any other status shows the course dates.
        if (item.getStatus() == 0 || item.getStatus() == 1) {
            //报名开始时间和结束时间
            helper.setText(R.id.card_study_train_time, Utils.formatData1(item.getApplyStartDate()) + " " + context.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(item.getApplyEndDate()));
        } else {
            //课程开始和结束时间
            helper.setText(R.id.card_study_train_time, Utils.formatData1(item.getStartDate()) + " " + context.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(item.getEndDate()));
        }
        CButton mStart = (CButton) helper.getView(R.id.card_study_train_start);
        mStart.setStytle1();
        helper.addOnClickListener(R.id.card_study_train_start);
        helper.addOnClickListener(R.id.card_study_train_delete);
        // deleteType 3 belongs to train cards.
        if (deleteType == 3) {
            helper.setGone(R.id.card_study_train_delete, true);
        } else {
            helper.setGone(R.id.card_study_train_delete, false);
        }
        if (item.getIsGroup() == 1) {
            helper.setGone(R.id.card_study_train_group, true);
        } else {
            helper.setGone(R.id.card_study_train_group, false);
        }
        deleteType = 0;
    }

    /**
     * 新混合培训
     */
    private void setMixTrainData(AutoBaseViewHolder helper, CardStudyBean item) {
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_mixtrain_img));
        helper.setText(R.id.card_study_mixtrain_title, item.getName() + "");
        // Unlike the other card types, an empty principal shows "-" instead of being split.
        if (Utils.isEmpty(item.getPrincipal())) {
            helper.setText(R.id.card_study_mixtrain_director, context.getString(R.string.common_label_cardmixtraindirector) + "：" + "-");
        } else {
            String[] universityInformation = item.getPrincipal().split(",");
            // Examples: "A,B" shows A, and "A" shows A unchanged.
            if (universityInformation.length > 1) {
                helper.setText(R.id.card_study_mixtrain_director, context.getString(R.string.common_label_cardmixtraindirector) + "：" + universityInformation[0]);
            } else {
                helper.setText(R.id.card_study_mixtrain_director, context.getString(R.string.common_label_cardmixtraindirector) + "：" + item.getPrincipal());
            }
        }
        // Only the start time is shown, formatted with formatData2 after a start-time label; no
        // end date appears.
        helper.setText(R.id.card_study_mixtrain_time, context.getString(R.string.common_label_cardstarttime) + "：" + Utils.formatData2(item.getStartDate()));
        CButton mStart = (CButton) helper.getView(R.id.card_study_mixtrain_start);
        mStart.setStytle1();

        helper.addOnClickListener(R.id.card_study_mixtrain_start);
        helper.addOnClickListener(R.id.card_study_mixtrain_delete);
        // deleteType 4 belongs to mixed-train cards.
        if (deleteType == 4) {
            helper.setGone(R.id.card_study_mixtrain_delete, true);
        } else {
            helper.setGone(R.id.card_study_mixtrain_delete, false);
        }
        if (item.getIsGroup() == 1) {
            helper.setGone(R.id.card_study_mixtrain_group, true);
        } else {
            helper.setGone(R.id.card_study_mixtrain_group, false);
        }
        deleteType = 0;
    }
    /**
     * 直播数据
     */
    private void setLiveData(AutoBaseViewHolder helper, CardStudyBean item) {
        Utils.loadImg(context, item.getImageUrl(), (ImageView) helper.getView(R.id.card_study_live_img));
        helper.setText(R.id.card_study_live_title, item.getName() + "");
        String[] universityInformation = (item.getPrincipal() == null ? "" : item.getPrincipal()).split(",");
        if (universityInformation.length > 1) {
            helper.setText(R.id.card_study_live_director, context.getString(R.string.common_label_cardlivedirector) + "：" + universityInformation[0]);
        } else {
            helper.setText(R.id.card_study_live_director, context.getString(R.string.common_label_cardlivedirector) + "：" + (item.getPrincipal() == null ? "-" : item.getPrincipal()));
        }
        //课程开始和结束时间
        helper.setText(R.id.card_study_live_time, Utils.formatData1(item.getStartDate()) + " " + context.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(item.getEndDate()));

        CButton mStart = (CButton) helper.getView(R.id.card_study_live_start);
        mStart.setStytle1();

        helper.addOnClickListener(R.id.card_study_live_start);
        helper.addOnClickListener(R.id.card_study_live_delete);

        // deleteType 5 belongs to live cards.
        if (deleteType == 5) {
            helper.setGone(R.id.card_study_live_delete, true);
        } else {
            helper.setGone(R.id.card_study_live_delete, false);
        }
        if (item.getIsGroup() == 1) {
            helper.setGone(R.id.card_study_live_group, true);
        } else {
            helper.setGone(R.id.card_study_live_group, false);
        }
        deleteType = 0;
    }
    /**
     * 删除
     */
    public void setDeleteType(int type) {
        // Takes 1 to 5 for task, exam, train, mixed-train and live cards; 0 or any other value
        // shows no delete button, and the value only takes effect at the next bind.
        this.deleteType = type;
    }

    /**
     * Called with the first card's root view and its layout id, or -1 for the summary card.
     */
    public interface OnFirstItemLoadCompletedListener {
        void loadCompleted(View view, int id);
    }

    public void setCompletedListener(OnFirstItemLoadCompletedListener completedListener) {
        // Replaces any earlier listener; passing null turns the callback off, since convert checks
        // for null.
        this.completedListener = completedListener;
    }

}
