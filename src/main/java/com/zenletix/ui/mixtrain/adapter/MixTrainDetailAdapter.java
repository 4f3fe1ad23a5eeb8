package com.zenletix.ui.mixtrain.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.R;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailPeriodDetailItem;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailPeriodItem;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * A two-level list of stage headers (PERIOD_TYPE) and their task rows (DETAIL_TYPE). Rows expand
 * and collapse through the base adapter's expand and collapse.
 */
public class MixTrainDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, AutoBaseViewHolder> {

    public static final int PERIOD_TYPE = 0;                     //阶段
    public static final int DETAIL_TYPE = 1;                     //任务
    private SchemeItemOnclickListener itemOnclickListener;
    private boolean isCompleted=false;
    /**
     * This value is never changed here, so getCurrentOpenPhrase() always returns 0.
     */
    private int currentOpenPhrase = 0;

    public MixTrainDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(PERIOD_TYPE, R.layout.activity_layout_mixtrain_detail_period_item);
        addItemType(DETAIL_TYPE, R.layout.activity_layout_mixtrain_detail_perioddetail_item);
    }


    @Override
    protected void convert(AutoBaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case PERIOD_TYPE:
                MixTrainDetailPeriodItem periodItem = (MixTrainDetailPeriodItem)item;
                MixTrainDetailBean bean = periodItem.getMixTrainDetailBean();
                // The top divider is hidden only for the first stage, where orderIndex is 1.
                if(bean.getOrderIndex()==1){
                    helper.setGone(R.id.view_divider,false);
                }else {
                    helper.setGone(R.id.view_divider,true);
                }

                // Pads stage numbers below 10 to two digits, so 3 shows as "03" and 12 as "12".
                helper.setText(R.id.mixtrain_detail_period_item_num,
                        bean.getOrderIndex()<10?"0"+ bean.getOrderIndex():""+ bean.getOrderIndex());

                helper.setText(R.id.mixtrain_detail_period_item_name,""+bean.getName());

                helper.setImageResource(R.id.mixtrain_detail_period_item_arrow,periodItem.isExpanded() ? R.drawable.mentoring_icon_up:R.drawable.mentoring_icon_down);

                // When collapsed, the description summary is shown only if it has text. When
                // expanded, the summary is hidden and the bottom divider is shown.
                if(!periodItem.isExpanded()){
                    if(!Utils.isEmpty(bean.getDescription())){
                        helper.setGone(R.id.mixtrain_detail_period_item_summary,true);
                        helper.setText(R.id.mixtrain_detail_period_item_detail,""+ bean.getDescription());
                    }else {
                        helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
                    }
                    helper.setGone(R.id.mixtrain_detail_period_item_divider,false);
                }
                else {
                    helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
                    helper.setGone(R.id.mixtrain_detail_period_item_divider,true);
                }

                // The position is read when the click happens, not when the row is bound, because
                // expanding or collapsing other stages shifts the rows.
                helper.itemView.setOnClickListener(v->{
                    int pos = helper.getAdapterPosition();
                    if(periodItem.isExpanded()){
                        collapse(pos);
                    }
                    else {
                        expand(pos);
                        // Saves the zero-based index of the stage just opened, keyed by user and
                        // project, so it can be restored later. A stage with orderIndex 2 is
                        // stored as 1. Collapsing does not clear it.
                        LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId()+"currentOpenTaskPosition"+periodItem.getMixTrainDetailBean().getProjectId(),
                                periodItem.getMixTrainDetailBean().getOrderIndex()-1);
                    }
                });
                // The progress icon is updated only while the training is not complete. Once
                // setCompleted(true) is called, the view keeps whatever it last showed.
                if(!isCompleted){
                    helper.setGone(R.id.mixtrain_detail_period_item_progress,true);
                    int currentProgress = currentProgress(bean,0);
                    switch (currentProgress){
                        case 0:
                            helper.setGone(R.id.mixtrain_detail_period_item_progress,false);
                            break;

                        case 1:
                            helper.setImageResource(R.id.mixtrain_detail_period_item_progress,R.drawable.mentoring_icon_undone);
                            break;

                        case 2:
                            helper.setImageResource(R.id.mixtrain_detail_period_item_progress,R.drawable.mentoring_icon_alldone);
                            break;
                    }

                }
                break;
            case DETAIL_TYPE:
                MixTrainDetailPeriodDetailItem periodDetailItem = (MixTrainDetailPeriodDetailItem)item;
                MixTrainDetailBean.TasksBean tasksBean = periodDetailItem.getTasksBean();
                helper.setText(R.id.mixtrain_detail_perioddetail_name,""+tasksBean.getName());
                // Unknown task types get resource 0, which leaves no image.
                int label;
                switch (tasksBean.getType()){
                    case 0:
                        label = R.drawable.mentoring_icon_online;
                        break;
                    case 1:
                        label = R.drawable.mentoring_icon_offline;
                        break;
                    case 2:
                        label = R.drawable.mentoring_icon_comment;
                        break;
                    case 3:
                        label = R.drawable.mentoring_icon_exam;
                        break;
                    case 4:
                        label = R.drawable.mentoring_icon_homework;
                        break;
                    case 5:
                        label = R.drawable.mentoring_icon_experience;
                        break;
                    case 6:
                        label = R.drawable.mentoring_icon_operation;
                        break;
                    case 7:
                        label = R.drawable.mentoring_icon_survey;
                        break;
                    case 8:
                        label = R.drawable.mentoring_icon_offlinescore;
                        break;
                        default:
                            label = 0;
                            break;
                }
                helper.setImageResource(R.id.mixtrain_detail_perioddetail_type,label);

                mixTrainProcessing(helper,tasksBean);

                // This uses the layout position, not the adapter position, for the listener. The
                // listener is read at click time, so it can be set after binding.
                helper.itemView.setOnClickListener(v->{
                    if (itemOnclickListener != null){
                        itemOnclickListener.onSchemeItemClick(tasksBean,helper.getLayoutPosition());
                    }
                });


                break;
        }
    }


    /**
     * Sets the status text, colour and score of one task row from its status and type. Colour and
     * visibility are reset first, because rows are recycled. Without the reset, a red or green
     * status or a score left by an earlier task would stay on screen for a task that sets neither.
     */
    private void mixTrainProcessing(AutoBaseViewHolder helper, MixTrainDetailBean.TasksBean tasksBean) {
        String currentStatus="";

        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#333333"));
        helper.setGone(R.id.mixtrain_detail_perioddetail_status,true);
        helper.setGone(R.id.mixtrain_detail_perioddetail_score,false);

        // Only statuses 2, 3 and 4 produce text. Any other status leaves the label empty but still
        // visible.
        switch (tasksBean.getStatus()){
            case 2:
                // Types 0, 5 and 7 have no score and show a plain completed label.
                if(tasksBean.getType()==0||tasksBean.getType()==5||tasksBean.getType()==7){
                    currentStatus = mContext.getString(R.string.ojt_label_complete);
                }else if(tasksBean.getType()==1){

                    // An isQualified of -1 means no verdict for an offline task. It then shows the
                    // completed label and no score.
                    if(tasksBean.getIsQualified()!=-1){
                        if(tasksBean.getIsQualified()==1){
                            currentStatus = mContext.getString(R.string.ojt_label_qualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }else {
                            currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getCoureScore()+"分)");
                    }else {
                        currentStatus = mContext.getString(R.string.ojt_label_complete);
                    }
                }else if(tasksBean.getType()==2){

                    // getScore() is a String here, and parseDouble throws on null or non-numeric
                    // text. A score of 0 means no rating yet, so the completed label is shown
                    // instead.
                    if(Double.parseDouble(tasksBean.getScore())!=0){
                        if(!Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus = tasksBean.getScoreLevel();
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }else {
                            // A rated comment with no level hides the status, so only the score in
                            // brackets is visible.
                            helper.setGone(R.id.mixtrain_detail_perioddetail_status,false);
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");

                    }else {
                        currentStatus = mContext.getString(R.string.ojt_label_complete);
                    }

                }else if(tasksBean.getType()==3){

                    // isQualified for exams: 0 failed, 1 passed, 2 shows only the score level with
                    // no score, and any other value shows the level together with the score. A
                    // resit changes only the pass or fail wording.
                    if(tasksBean.getIsQualified()==0){
                        if(tasksBean.getIsResit()==1){
                            currentStatus =mContext.getString(R.string.mixtrain_resit_fail);
                        }else {
                            currentStatus = mContext.getString(R.string.exam_label_not_pass);
                        }
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }else if(tasksBean.getIsQualified()==1){
                        if(tasksBean.getIsResit()==1){
                            currentStatus =mContext.getString(R.string.mixtrain_resit_pass);
                        }else {
                            currentStatus = mContext.getString(R.string.exam_label_pass);
                        }

                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }else if (tasksBean.getIsQualified()==2){
                        if(Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus="";
                        }else {
                            currentStatus = tasksBean.getScoreLevel();
                        }
                    }else {
                        if(Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus="";
                        }else {
                            currentStatus = tasksBean.getScoreLevel();
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }
                }else if (tasksBean.getType()==4){
                    // For homework, a replyStatus of 0 means it is still waiting for review. Only
                    // after a reply is there a verdict and a score.
                    if(tasksBean.getReplyStatus()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_waitreview);
                    }else {
                        if(tasksBean.getIsQualified()==0){
                            currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        }else {
                            currentStatus = mContext.getString(R.string.ojt_label_qualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }
                }
                else if (tasksBean.getType()==6){
                    // Operation tasks follow the homework rules, but the waiting text is the one
                    // for guidance.
                    if(tasksBean.getReplyStatus()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_waitguide);
                    }else {
                        if(tasksBean.getIsQualified()==0){
                            currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        }else {
                            currentStatus = mContext.getString(R.string.ojt_label_qualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }
                }else if (tasksBean.getType()==8){
                    if(tasksBean.getIsQualified()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                    }else {
                        currentStatus = mContext.getString(R.string.ojt_label_qualified);
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                    }
                    helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                    helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                }
                break;
            // Status 3 repeats the status 2 rules, but types 0, 5 and 7 and unrated comments use
            // the delayed-completion label. Offline tasks (type 1) get no text here.
            case 3:
                if(tasksBean.getType()==0||tasksBean.getType()==5||tasksBean.getType()==7){
                    currentStatus = mContext.getString(R.string.ojt_label_delaycomplete);
                }else if(tasksBean.getType()==2){

                    if(Double.parseDouble(tasksBean.getScore())!=0){
                        if(!Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus = tasksBean.getScoreLevel();
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }else {
                            helper.setGone(R.id.mixtrain_detail_perioddetail_status,false);
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");

                    }else {
                        currentStatus = mContext.getString(R.string.ojt_label_delaycomplete);

                    }

                }else if(tasksBean.getType()==3){

                    if(tasksBean.getIsQualified()==0){
                        if(tasksBean.getIsResit()==1){
                            // The resit labels in this branch are literal strings, not resources,
                            // so they do not follow the app language.
                            currentStatus ="补考未通过";
                        }else {
                            currentStatus = mContext.getString(R.string.exam_label_not_pass);
                        }
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }else if(tasksBean.getIsQualified()==1){
                        if(tasksBean.getIsResit()==1){
                            currentStatus ="补考通过";
                        }else {
                            currentStatus = mContext.getString(R.string.exam_label_pass);
                        }

                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }else if (tasksBean.getIsQualified()==2){
                        if(Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus="";
                        }else {
                            currentStatus = tasksBean.getScoreLevel();
                        }
                    }else {
                        if(Utils.isEmpty(tasksBean.getScoreLevel())){
                            currentStatus="";
                        }else {
                            currentStatus = tasksBean.getScoreLevel();
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }
                }else if (tasksBean.getType()==4){
                    if(tasksBean.getReplyStatus()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_waitreview);
                    }else {
                        if(tasksBean.getIsQualified()==0){
                            currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        }else {
                            currentStatus = mContext.getString(R.string.ojt_label_qualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");

                    }
                }
                else if (tasksBean.getType()==6){
                    if(tasksBean.getReplyStatus()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_waitguide);
                    }else {
                        if(tasksBean.getIsQualified()==0){
                            currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                        }else {
                            currentStatus = mContext.getString(R.string.ojt_label_qualified);
                            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                        }
                        helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                        helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                    }
                }else if (tasksBean.getType()==8){
                    if(tasksBean.getIsQualified()==0){
                        currentStatus = mContext.getString(R.string.ojt_label_unqualified);
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#ff3b30"));
                    }else {
                        currentStatus = mContext.getString(R.string.ojt_label_qualified);
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status,Color.parseColor("#3dd27f"));
                    }
                    helper.setGone(R.id.mixtrain_detail_perioddetail_score,true);
                    helper.setText(R.id.mixtrain_detail_perioddetail_score,"("+tasksBean.getScore()+"分)");
                }
                break;
            // Status 4 shows text only for homework and operation tasks, and it uses the skin's
            // main colour so that it changes with the theme.
            case 4:
                if(tasksBean.getType()==4||tasksBean.getType()==6){
                    currentStatus= mContext.getString(R.string.ojt_label_returntodo);
                    helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, SkinCompatResources.getColor(mContext,R.color.skin_main_color));
                }
                break;
        }
        helper.setText(R.id.mixtrain_detail_perioddetail_status,currentStatus);


    }

    /**
     * Rolls a stage's tasks up into one icon state: 0 nothing started or no tasks, 1 partly done,
     * 2 every task finished, 3 a finished task that needs a pass was not passed. Each task adds 0
     * (status 0, 1 or unknown), 1 (status 4, or a non-passed type 3/4/6 task when taskDoneSkipped
     * is 1) or 2 (status 2 or 3). Example: three tasks with statuses 2, 4 and 0 give 2+1+0 = 3,
     * which is between 0 and 6, so the result is 1.
     */
    public int currentProgress(MixTrainDetailBean bean,int taskDoneSkipped){
        int type;
        int countStatus = 0;
        boolean isHaveTaskDoneSkipped = false;
        if(bean.getTasks()!=null&&bean.getTasks().size()>0){

            for (MixTrainDetailBean.TasksBean tasksBean:bean.getTasks()) {

                switch (tasksBean.getStatus()){
                    case 0:
                        countStatus +=0;
                        break;
                    case 1:
                        countStatus +=0;
                        break;
                    case 2:
                        // With taskDoneSkipped at 1, exam, homework and operation tasks (types 3,
                        // 4, 6) count as fully done only when isQualified is 1. Any other value
                        // marks the stage with the code 3 state.
                        if(taskDoneSkipped==1){

                            if(tasksBean.getType()==3||tasksBean.getType()==4||tasksBean.getType()==6){
                                if(tasksBean.getIsQualified()!=1){
                                    isHaveTaskDoneSkipped =true;
                                    countStatus+=1;
                                }else {
                                    countStatus+=2;
                                }
                            }else {
                                countStatus +=2;
                            }
                        }else {
                            countStatus +=2;
                        }

                        break;
                    // Status 3 is scored the same way as status 2, so a late finish still counts
                    // toward the stage total.
                    case 3:
                        if(taskDoneSkipped==1){

                            if(tasksBean.getType()==3||tasksBean.getType()==4||tasksBean.getType()==6){
                                if(tasksBean.getIsQualified()!=1){
                                    isHaveTaskDoneSkipped =true;
                                    countStatus+=1;
                                }else {
                                    countStatus+=2;
                                }
                            }else {
                                countStatus +=2;
                            }
                        }else {
                            countStatus +=2;
                        }

                        break;
                    // Status 4 adds only half a task's weight, so a stage that holds one can show
                    // partial progress but never reaches 2.
                    case 4:
                        countStatus +=1;
                        break;
                    default:
                        countStatus +=0;
                        break;

                }

            }

            // Code 3 wins over the count and can only come from a call with taskDoneSkipped == 1.
            // The adapter itself calls with 0, so its switch handles only 0, 1 and 2.
            if(isHaveTaskDoneSkipped){
                type = 3;
            }else {
                if(countStatus==0){
                    type = 0;
                }
                else if(countStatus>0&& countStatus<bean.getTasks().size()*2){
                    type = 1;
                }
                else if(countStatus==bean.getTasks().size()*2){
                    type = 2;
                }else {
                    type = 0;
                }
            }

        }else {
            type = 0;
        }


        return type;
    }


    /**
     * Call this before the list is bound, because rows that are already bound are not refreshed.
     */
    public void setCompleted(boolean completed){
        isCompleted = completed;
    }



    public interface SchemeItemOnclickListener {
        void onSchemeItemClick(MixTrainDetailBean.TasksBean bean,int position);
    }

    public int getCurrentOpenPhrase() {
        return currentOpenPhrase;
    }

    public void setItemOnclickListener(SchemeItemOnclickListener itemOnclickListener){
        this.itemOnclickListener = itemOnclickListener;
    }

}
