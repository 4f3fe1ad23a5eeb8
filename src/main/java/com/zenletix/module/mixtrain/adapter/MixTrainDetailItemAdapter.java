/*
 * Binds one task per row and derives its status line. convert sets the name and type icon, then
 * calls showStatus. showStatus picks which status field to read, resets the row's status and score
 * views and fills them according to the task type. qualified and showScore are the shared helpers
 * that colour the verdict and reveal the score. setCompleted and setCardMode decide the dimming
 * and must be called before binding, and the click listener receives the task and its row
 * position.
 */
package com.zenletix.module.mixtrain.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * The task rows of one stage: type icon, name, status text and score. The status rules are those
 * of the older ui.mixtrain task rows; when the stage's project is complete (isComplete 1) and the
 * completed count is set, a task shows its actual status, as on the smart-city detail screen.
 */
public class MixTrainDetailItemAdapter extends BaseQuickAdapter<MixTrainDetailBean.TasksBean, AutoBaseViewHolder> {

    /**
     * Parsed once for the class; RED marks failed verdicts and GREEN passed verdicts and score
     * levels.
     */
    private static final int RED = Color.parseColor("#ff3b30");
    private static final int GREEN = Color.parseColor("#3dd27f");

    /**
     * Fixed at construction; together with isSetMtCompleteNum it decides whether showStatus reads
     * actualStatus instead of status.
     */
    private final int isComplete;
    private final boolean isSetMtCompleteNum;
    private boolean isCompleted = false;
    private boolean cardMode = false;
    private OnItemClickListener onItemClickListener;

    public MixTrainDetailItemAdapter(int isComplete, boolean isSetMtCompleteNum) {
        this(null, isComplete, isSetMtCompleteNum);
    }

    public MixTrainDetailItemAdapter(List<MixTrainDetailBean.TasksBean> data, int isComplete, boolean isSetMtCompleteNum) {
        super(R.layout.activity_layout_mixtrain_detail_perioddetail_item, data);
        this.isComplete = isComplete;
        this.isSetMtCompleteNum = isSetMtCompleteNum;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MixTrainDetailBean.TasksBean item) {
        helper.setText(R.id.mixtrain_detail_perioddetail_name, "" + item.getName());
        int label;
        // Types 0 to 8 map to icons; any other type gets resource 0, which leaves the icon view
        // without an image.
        switch (item.getType()) {
            case 0: label = R.drawable.mentoring_icon_online; break;
            case 1: label = R.drawable.mentoring_icon_offline; break;
            case 2: label = R.drawable.mentoring_icon_comment; break;
            case 3: label = R.drawable.mentoring_icon_exam; break;
            case 4: label = R.drawable.mentoring_icon_homework; break;
            case 5: label = R.drawable.mentoring_icon_experience; break;
            case 6: label = R.drawable.mentoring_icon_operation; break;
            case 7: label = R.drawable.mentoring_icon_survey; break;
            case 8: label = R.drawable.mentoring_icon_offlinescore; break;
            default: label = 0; break;
        }
        helper.setImageResource(R.id.mixtrain_detail_perioddetail_type, label);
        showStatus(helper, item);
        // On a card, a task that the study order does not open yet is dimmed.
        helper.itemView.setAlpha(cardMode && !isCompleted && !item.isCanClick() ? 0.5f : 1f);
        // A new listener is set on every bind so it captures the current item; the position is
        // read at click time rather than at bind time.
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, helper.getLayoutPosition());
            }
        });
    }

    private void showStatus(AutoBaseViewHolder helper, MixTrainDetailBean.TasksBean task) {
        // Example: with isSetMtCompleteNum true and isComplete 1 the task's actual status is used;
        // if either fails, for instance isComplete 0, the plain status is used.
        int status = isSetMtCompleteNum && isComplete == 1 ? task.getActualStatus() : task.getStatus();
        boolean late = status == 3;
        int type = task.getType();
        String text = "";
        // Rows are recycled, so the colour, status visibility and score visibility are reset
        // before each task's rules run; setGone(id, true) shows the view and false hides it.
        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, Color.parseColor("#333333"));
        helper.setGone(R.id.mixtrain_detail_perioddetail_status, true);
        helper.setGone(R.id.mixtrain_detail_perioddetail_score, false);
        // Statuses 2 and 3 are the finished states, 3 being the late one; apart from status 4 on a
        // type 4 or 6 task, every other status ends with empty status text.
        if (status == 2 || status == 3) {
            String done = mContext.getString(late ? R.string.ojt_label_delaycomplete : R.string.ojt_label_complete);
            // Types 0, 5 and 7 only ever report completion, on time or late, with no score.
            if (type == 0 || type == 5 || type == 7) {
                text = done;
            } else if (type == 1) {
                // A late type 1 task keeps empty status text and shows no score.
                if (!late) {
                    // When isQualified is -1 only completion is shown; any other value gives a
                    // verdict, qualified only for 1, followed by the course score.
                    if (task.getIsQualified() != -1) {
                        text = qualified(helper, task.getIsQualified() == 1);
                        showScore(helper, task.getCoureScore());
                    } else {
                        text = done;
                    }
                }
            } else if (type == 2) {
                // getScore must hold numeric text, since parseDouble throws on null or
                // non-numbers; a score of "0" or "0.0" counts as no score and shows completion
                // only.
                if (Double.parseDouble(task.getScore()) != 0) {
                    if (!Utils.isEmpty(task.getScoreLevel())) {
                        text = task.getScoreLevel();
                        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, GREEN);
                    } else {
                        // With a non-zero score but no level, the status view is hidden and only
                        // the score shows.
                        helper.setGone(R.id.mixtrain_detail_perioddetail_status, false);
                    }
                    showScore(helper, task.getScore());
                } else {
                    text = done;
                }
            } else if (type == 3) {
                // Example: isQualified 1 with isResit 1 shows the resit pass text in green;
                // isQualified 0 with isResit 0 shows the plain fail text in red.
                if (task.getIsQualified() == 0 || task.getIsQualified() == 1) {
                    boolean pass = task.getIsQualified() == 1;
                    text = mContext.getString(task.getIsResit() == 1
                            ? (pass ? R.string.mixtrain_resit_pass : R.string.mixtrain_resit_fail)
                            : (pass ? R.string.exam_label_pass : R.string.exam_label_not_pass));
                    helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, pass ? GREEN : RED);
                    showScore(helper, task.getScore());
                } else {
                    // Any other verdict shows the level text, possibly empty; the score is left
                    // out only when isQualified is 2.
                    text = Utils.isEmpty(task.getScoreLevel()) ? "" : task.getScoreLevel();
                    if (task.getIsQualified() != 2) {
                        showScore(helper, task.getScore());
                    }
                }
            } else if (type == 4 || type == 6) {
                // While replyStatus is 0 a waiting label is shown, the review one for type 4 and
                // the guide one for type 6, and no score appears.
                if (task.getReplyStatus() == 0) {
                    text = mContext.getString(type == 4 ? R.string.ojt_label_waitreview : R.string.ojt_label_waitguide);
                } else {
                    // Here and for type 8, every isQualified value except 0 is shown as qualified.
                    text = qualified(helper, task.getIsQualified() != 0);
                    showScore(helper, task.getScore());
                }
            } else if (type == 8) {
                text = qualified(helper, task.getIsQualified() != 0);
                showScore(helper, task.getScore());
            }
        } else if (status == 4 && (type == 4 || type == 6)) {
            text = mContext.getString(R.string.ojt_label_returntodo);
            // This colour comes from the active skin, unlike the fixed RED and GREEN.
            helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        }
        helper.setText(R.id.mixtrain_detail_perioddetail_status, text);
    }

    /**
     * Sets the status colour as a side effect and returns the label, so the caller still has to
     * pass the result on to setText.
     */
    private String qualified(AutoBaseViewHolder helper, boolean ok) {
        helper.setTextColor(R.id.mixtrain_detail_perioddetail_status, ok ? GREEN : RED);
        return mContext.getString(ok ? R.string.ojt_label_qualified : R.string.ojt_label_unqualified);
    }

    private void showScore(AutoBaseViewHolder helper, String score) {
        helper.setGone(R.id.mixtrain_detail_perioddetail_score, true);
        // The score is wrapped in parentheses around check_result_points formatted with it; the
        // text is used as given, so it is not reformatted here.
        helper.setText(R.id.mixtrain_detail_perioddetail_score, "(" + mContext.getString(R.string.check_result_points, score) + ")");
    }

    /**
     * Set before the list is bound: a completed project's tasks are not dimmed.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * When true, a row whose task has isCanClick false is drawn at half opacity, unless
     * setCompleted(true) was called.
     */
    public void setCardMode(boolean cardMode) {
        this.cardMode = cardMode;
    }

    /**
     * Replaces any earlier listener; with none set, taps on rows do nothing.
     */
    public void setOnSchemeItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MixTrainDetailBean.TasksBean tasksBean, int position);
    }
}
