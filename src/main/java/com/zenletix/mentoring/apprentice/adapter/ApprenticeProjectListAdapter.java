package com.zenletix.mentoring.apprentice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zenletix.mentoring.comment.CommentDetailActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.offlinecourse.activity.OfflineCourseActivity;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class ApprenticeProjectListAdapter extends BaseQuickAdapter<ApprenticeListBean.ProjectingBean, AutoBaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private static final int TODO_TASK_SHOW_NUM = 3;
    /**
     * A single drawable instance is shared by the number badge of every row.
     */
    private GradientDrawable eableState = null;

    public ApprenticeProjectListAdapter(Context mContext) {
        super(R.layout.mentoring_layout_fragment_tutorlist_item_projecting);
        eableState = new GradientDrawable();
        eableState.setColor(Color.TRANSPARENT);
        // The badge is a transparent oval with a 3 px ring in the skin's main colour.
        eableState.setStroke(3, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        eableState.setShape(GradientDrawable.OVAL); // 画圆形
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, final ApprenticeListBean.ProjectingBean item) {
        holder.setText(R.id.mentoring_tutorlist_item_scheme, "" + item.getProjectName());
        holder.getView(R.id.mentoring_tutorlist_item_num).setBackground(eableState);
        ((TextView) holder.getView(R.id.mentoring_tutorlist_item_num)).setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        // The badge number is 1-based: the first project shows "1".
        holder.setText(R.id.mentoring_tutorlist_item_num, "" + (holder.getAdapterPosition() + 1));
        TextView tv = holder.getView(R.id.mentoring_tutorlist_stu_progress);
        // The text is e.g. label + "：2/5". The label plus the full-width colon is grey, the
        // completed count up to "/" is green, and "/5" is grey again. All sizes are 36 px.
        int labelEnd = mContext.getString(R.string.ojt_student_progress).length() + 1;
        String tempstr = mContext.getString(R.string.ojt_student_progress) + "：" + item.getCompletedTaskCount() + "/" + item.getTotalTaskCount();
        SpannableString spannableString = new SpannableString(tempstr);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_8c8c8c)), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(36), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = tempstr.lastIndexOf("/");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_00a75b)), labelEnd, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(36), labelEnd, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_8c8c8c)), index, tempstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(36), index, tempstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);

        // The connector line is hidden on the first project only.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.mentoring_tutorlist_item_line, false);
        } else {
            holder.setVisible(R.id.mentoring_tutorlist_item_line, true);
        }
        holder.addOnClickListener(R.id.mentoring_tutorlist_item_scheme_layout);

        // Tapping the project header opens its detail screen keyed by the project map id.
        holder.getView(R.id.mentoring_tutorlist_item_scheme_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(mContext, com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity.class);
                it.putExtra("mapId", item.getProjectMapId());
                mContext.startActivity(it);
            }
        });

        // Without tasks the upcoming section is removed and no nested list is built.
        if (item.getTasks() == null || item.getTasks().size() == 0) {
            holder.setGone(R.id.mentoring_tutordetail_upcoming_layout, false);
            return;
        } else {
            holder.setGone(R.id.mentoring_tutordetail_upcoming_layout, true);
        }

        RecyclerView recyclerView = holder.getView(R.id.mentoring_tutorlist_item_sub);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        ApprenticeListSubAdapter subapter = new ApprenticeListSubAdapter();
        recyclerView.setAdapter(subapter);
        subapter.setNewData(new ArrayList<>());
        // Shows at most three tasks: 5 tasks show the first 3. subList is a view backed by the
        // bean's own list.
        if (item.getTasks().size() > TODO_TASK_SHOW_NUM) {
            subapter.setNewData(item.getTasks().subList(0, TODO_TASK_SHOW_NUM));
        } else {
            subapter.setNewData(item.getTasks());
        }
        //点击任务跳转时需要这些参数
        subapter.setUserId(item.getUserId());
        subapter.setProjectId(item.getProjectId());
        subapter.setMapId(item.getProjectMapId());
        subapter.setStudentId(item.getStudentId());
        subapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the task type code. Every id comes from the clicked sub-adapter, not from
        // this adapter.
        if (adapter instanceof ApprenticeListSubAdapter) {
            ApprenticeListBean.TasksBean tasksBean = (ApprenticeListBean.TasksBean) adapter.getData().get(position);
            String taskId = tasksBean.getTaskId();
            ApprenticeListSubAdapter apprenticeListAdapter = (ApprenticeListSubAdapter) adapter;
            String instructorId = apprenticeListAdapter.getUserId();
            String projectId = apprenticeListAdapter.getProjectId();
            String studentId = apprenticeListAdapter.getStudentId();
            Intent intent = new Intent();
            switch (tasksBean.getType()) {
                case 0:
                    String itemType = tasksBean.getFileType();

                    // A knowledge task without a knowledge type does nothing.
                    if (tasksBean.getKnowledgeType() == null) {
                        return;
                    }

                    String type = "";


                    // Maps the knowledge type, and for documents and courses the file type, to a
                    // viewer type. Anything unrecognised falls back to "doc".
                    switch (tasksBean.getKnowledgeType()) {
                        case "DocumentKnowledge"://文档
                            if ("Image".equals(itemType)) {
                                type = "photo";
                            } else {
                                type = "doc";
                            }
                            break;
                        case "VideoKnowledge"://视频
                            type = "video";
                            break;
                        case "CourseKnowledge"://课程
                            if ("EBookCourse".equals(itemType)) {
                                type = "xuanyes";
                            } else if ("RecordingCourse".equals(itemType)) {
                                type = "video";
                            } else if ("ScormCourse".equals(itemType)) {
                                type = "scormcourse";
                            } else if ("CoursePackage".equals(itemType)) {
                                type = "package";
                            } else {
                                type = "doc";
                            }
                            break;
                        case "ArticleKnowledge"://文章
                            type = "article";
                            break;
                        case "OteExam"://考试
                            type = "exam";
                            break;
                        case "XuanYes"://宣言
                            type = "xuanyes";
                            break;
                        default:
                            type = "doc";
                            break;
                    }
                    // The payload is built by string concatenation, so ids are inserted unescaped.
                    // Here "t" is the string "5" and cid is empty.
                    EventBus.getDefault().post(new OpenKnowledgeEvent("{\"id\":\"" + tasksBean.getTargetId() + "\",\"pid\":\"" + projectId + "\",\"t\":\"" + "5" + "\",\"cid\":\"" + "" +
                            "" + "\",\"type\":\"" + type + "\"}", type, "", true));
                    break;
                // Operation task. OPERATION_APPRENTICE is passed as 0.
                case 6:
                    intent.setClass(mContext, OperationActivity.class);
                    intent.putExtra("teacherId", instructorId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("mapId", apprenticeListAdapter.getMapId());
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("title",tasksBean.getName());
                    intent.putExtra("OPERATION_APPRENTICE",OperationActivity.OPERATION_APPRENTICE);
                    mContext.startActivity(intent);
                    break;
                // Offline course. Unlike the other cases, its ids travel inside a Bundle under
                // "extra_params".
                case 8:
                    intent.setClass(mContext, OfflineCourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("role_type", 1);
                    bundle.putString("periodId",tasksBean.getPeriodId());
                    bundle.putString("projectId", projectId);
                    bundle.putString("taskId",taskId);
                    bundle.putString("studentId",studentId);
                    bundle.putString("teacherId",instructorId);
                    bundle.putString("mapId",apprenticeListAdapter.getMapId());
                    intent.putExtra("extra_params", bundle);
                    mContext.startActivity(intent);
                    break;
                // Cases 4 and 5 send the same extras and differ only in the homework type.
                case 4:
                    intent.setClass(mContext, HomeworkActivity.class);
                    intent.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                    intent.putExtra("teacherId", instructorId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("mapId", apprenticeListAdapter.getMapId());
                    intent.putExtra("projectId", projectId);
                    mContext.startActivity(intent);
                    break;
                case 5:
                    intent.setClass(mContext, HomeworkActivity.class);
                    intent.putExtra("type", HomeworkActivity.Type.STUDENT_EXPERIENCE.getType());
                    intent.putExtra("teacherId", instructorId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("mapId", apprenticeListAdapter.getMapId());
                    intent.putExtra("projectId", projectId);
                    mContext.startActivity(intent);
                    break;
                // Exam task. The arrange id must be fetched before the exam can open. The dialog
                // shown here is hidden in onFinish whether the request succeeds or fails.
                case 3:
                    Alert.getInstance().showDialog();
                    HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, apprenticeListAdapter.getMapId(), taskId), new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            Gson gson = HttpUtil.getGson();
                            TaskDetails bean = NBSGsonInstrumentation.fromJson(gson, !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response), TaskDetails.class);
                            // Unlike case 0, "t" is the number 3, the id and pid are empty, and
                            // masterid carries the map id.
                            EventBus.getDefault().post(new OpenKnowledgeEvent("{\"id\":\"\",\"aid\":\"" + bean.getArrangeId() + "\",\"masterid\":\"" + apprenticeListAdapter.getMapId() + "\",\"t\":" + 3 + ",\"pid\":\"\",\"cid\":\"" + "" + "\",\"type\":\"" +
                                    "exam" + "\"}", "exam", "", true));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Alert.getInstance().hideDialog();
                        }
                    });
                    break;
                // A comment task needs only the task, teacher and student ids.
                case 2:
                    intent.setClass(mContext, CommentDetailActivity.class);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("teacherId", instructorId);
                    intent.putExtra("studentId", studentId);
                    mContext.startActivity(intent);
                    break;

                // Other task types are ignored.
                default:
                    break;
            }
        }
    }
}
