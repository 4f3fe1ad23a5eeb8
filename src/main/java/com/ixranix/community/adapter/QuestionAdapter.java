package com.ixranix.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityQuestionModule;
import com.ixranix.community.utils.CommunityUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * @ClassName: QuestionAdapter.java
 * @Description: 问答列表-适配器
 */
public class QuestionAdapter extends CommonAdapter<CommunityQuestionModule.DatasBean> {

    //用于匹配的文字
    private String changeStr = "";

    //问答数据源
    private List<CommunityQuestionModule.DatasBean> communityQuestions;

    /**
     * setDatas clears and refills this list in place rather than replacing the reference.
     */
    public QuestionAdapter(Context context, List<CommunityQuestionModule.DatasBean> mDatas) {
        super(context, mDatas);
        this.communityQuestions = mDatas;
    }

    /**
     * 替换列表数据
     *
     * @param questionModel
     */
    public void setDatas(List<CommunityQuestionModule.DatasBean> questionModel) {
        // A null list is treated as empty, so it clears the rows instead of failing.
        if (questionModel == null) {
            questionModel = new ArrayList<>();
        }
        communityQuestions.clear();
        communityQuestions.addAll(questionModel);
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.activity_community_publish_ask_list_item, position);
        final CommunityQuestionModule.DatasBean datasBean = communityQuestions.get(position);
        //社区-问答-标题
        final TextView tv_com_title = (TextView) holder.getView(R.id.tv_com_question_title);
        //姓名
        TextView tv_question_answer_msg_name = (TextView) holder.getView(R.id.tv_question_answer_msg_name);
        //部门
        TextView tv_question_answer_msg_dept = (TextView) holder.getView(R.id.tv_question_answer_msg_dept);
        //时间
        TextView tv_question_answer_msg_time = (TextView) holder.getView(R.id.tv_question_answer_msg_time);
        //是否已解决
        final TextView tv_question_resolve = (TextView) holder.getView(R.id.tv_ask_resolve);
        String s = datasBean.getContent();
        // With the default "" keyword, contains is true with index 0 and length 0. "abc" then
        // becomes an empty font tag followed by the HTML-encoded "abc".
        if ((s != null && s.contains(changeStr))) {
            int index = s.indexOf(changeStr);
            int length = changeStr.length();
            String startStr = TextUtils.htmlEncode(s.substring(0, index));
            String changeStr1 = TextUtils.htmlEncode(s.substring(index, index + length));
            String endStr = TextUtils.htmlEncode(s.substring(index + length, s.length()));
            //文字颜色
            int colorText = SkinCompatResources.getColor(mContext, R.color.skin_main_color);
            String content = startStr + "<font color=" + colorText + ">" + changeStr1 + "</font>" + endStr;
            tv_com_title.setText(Html.fromHtml(content));
        } else {
            tv_com_title.setText(s);
        }
        // The resolve label's width is only known after layout. The listener removes itself on its
        // first call, so the padding is set once per bind.
        ViewTreeObserver viewTreeObserver = tv_question_resolve.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The removal method was renamed at JELLY_BEAN. Older versions need the earlier
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv_question_resolve.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv_question_resolve.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Status 1 pads the title's right side by the label width, so long titles do not
                // run under the resolved label.
                if (datasBean.getStatus() == 1) {
                    //设置右抢padding值为问题解决textview的宽度
                    tv_com_title.setPadding(0, 0, tv_question_resolve.getWidth(), 0);
                    tv_question_resolve.setVisibility(View.VISIBLE);
                } else {
                    //未解决
                    tv_com_title.setPadding(0, 0, 0, 0);
                    tv_question_resolve.setVisibility(View.GONE);
                }
            }
        });
        tv_question_answer_msg_name.setText(datasBean.getCreateUserName()); //姓名
        tv_question_answer_msg_dept.setText(datasBean.getCreateUserDepartmentName()); //部门名称
        // createDate must contain a '.'. Only the date part before it is shown, in "yyyy-MM-dd"
        // format.
        tv_question_answer_msg_time.setText(CommunityUtils.formatDate(datasBean.getCreateDate().
                substring(0, datasBean.getCreateDate().indexOf(".")), "yyyy-MM-dd"));
        TextView tv_com_answer = (TextView) holder.getView(R.id.tv_com_question_answer);
        // The reply count is followed directly by the reply suffix string, with no separator
        // added.
        tv_com_answer.setText(datasBean.getReplyCount() + mContext.getString(R.string.community_reply));
        return holder.getConvertView();
    }


    /**
     * 匹配高亮显示
     *
     * @param keyword
     */
    public void changeText(String keyword) {
        this.changeStr = keyword;
        this.notifyDataSetChanged();
    }
}
