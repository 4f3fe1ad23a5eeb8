package com.ixranix.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityQaModule;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.utils.Utils_String;
import com.privalio.ui.customize.CircleImageView;
import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.MaterialRefreshLayout.CenterAlignImageSpan;
import com.ixranix.community.widget.MyGridView;
import com.ixranix.community.widget.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CommunityQaAdapter.java
 * @Description: 问答-适配器
 */
public class CommunityQaAdapter extends ListBaseAdapter<CommunityQaModule.DatasBean> {
    //图片加载类
    private UILImageLoader uilImageLoader = new UILImageLoader();

    public CommunityQaAdapter(Context contexts) {
        super(contexts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommunityQaModule.DatasBean datasBean = mDataList.get(position);
        bindAsk(holder, datasBean);
    }

    /**
     * Binds one question row. A null item returns before any view is touched, so the row keeps
     * whatever it showed before.
     */
    private void bindAsk(SuperViewHolder holder, final CommunityQaModule.DatasBean datasBean) {
        if (datasBean == null) {
            return;
        }
        CircleImageView img_com_qa_head = (CircleImageView) holder.getView(R.id.img_com_qa_head); // 社区-问答-发帖人头像;
        TextView tv_com_qa_name = (TextView) holder.getView(R.id.tv_com_qa_name); //社区-问答-发帖人;
        TextView tv_com_qa_point = (TextView) holder.getView(R.id.tv_com_qa_point); //社区-问答-悬赏积分
        TextView tv_com_qa_answer = (TextView) holder.getView(R.id.tv_com_qa_answer); // 社区-问答-回复数;
        TextView tv_com_qa_fav = (TextView) holder.getView(R.id.tv_com_qa_fav); // 社区-问答-收藏数;
        TextView tv_com_qa_title = (TextView) holder.getView(R.id.tv_com_qa_title); // 社区-问答-标题
        TextView tv_com_qa_content = (TextView) holder.getView(R.id.tv_com_qa_content); //社区-问答-内容
        TextView tv_com_qa_time = (TextView) holder.getView(R.id.tv_com_qa_time); //社区-问答-日期
        MyGridView gv_com_qa = (MyGridView) holder.getView(R.id.gv_com_qa);
        ImageView img_qa_resolve_no_reward = (ImageView) holder.getView(R.id.img_qa_resolve_no_reward); //社区-问答-已解决(无悬赏);
        ImageView img_qa_resolve = (ImageView) holder.getView(R.id.img_qa_resolve); //社区-问答-已解决;
        RelativeLayout rel_reward = (RelativeLayout) holder.getView(R.id.rel_reward); //社区-问答-悬赏积分view
        TextView tv_com_qa_dept = (TextView) holder.getView(R.id.tv_com_qa_dept);//社区-问答-部门
        TextView tv_com_qa_plate = (TextView) holder.getView(R.id.tv_com_qa_plate);//社区-问答-专用板块
        LinearLayout ll_praise_comment = (LinearLayout) holder.getView(R.id.ll_praise_comment);//社区-问答-回复数

        // Each view is tagged with this item's question id just before the getTag checks below
        // compare against that same id.
        tv_com_qa_dept.setTag(datasBean.getQuestionId());
        tv_com_qa_plate.setTag(datasBean.getQuestionId());
        tv_com_qa_title.setTag(datasBean.getQuestionId());
        img_com_qa_head.setTag(datasBean.getQuestionId());
        tv_com_qa_content.setTag(datasBean.getQuestionId());
        tv_com_qa_point.setTag(datasBean.getQuestionId());
        tv_com_qa_fav.setTag(datasBean.getQuestionId());
        ll_praise_comment.setTag(datasBean.getQuestionId());
        // An empty description sets the content view to GONE, so a recycled row does not keep the
        // text of an earlier question.
        if (tv_com_qa_content.getTag().equals(datasBean.getQuestionId()) && !TextUtils.isEmpty(datasBean.getDescription())) {
            tv_com_qa_content.setVisibility(View.VISIBLE);
            tv_com_qa_content.setText(datasBean.getDescription());
        } else {
            tv_com_qa_content.setVisibility(View.GONE);
        }
        //专用板块
        if (CommunityConstantsData.ISENABLECATLOG) {
            if (tv_com_qa_plate.getTag().equals(datasBean.getQuestionId())) {
                tv_com_qa_plate.setText(datasBean.getCatalogName());
            }
        }

        //部门
        if (tv_com_qa_dept.getTag().equals(datasBean.getQuestionId())) {
            // Anonymous posts (isAnonymous == 1) use INVISIBLE rather than GONE, so the department
            // keeps its space and the row layout does not shift.
            if (datasBean.getIsAnonymous() != 1) {
                tv_com_qa_dept.setVisibility(View.VISIBLE);
                tv_com_qa_dept.setText(datasBean.getCreateUserDepartmentName());
            } else {
                tv_com_qa_dept.setVisibility(View.INVISIBLE);
            }
        }
        if (img_com_qa_head.getTag().equals(datasBean.getQuestionId())) {
            uilImageLoader.LoadImg(mContext, datasBean.getImageUrl(), img_com_qa_head); //发帖人头像
        }
        if (tv_com_qa_fav.getTag().equals(datasBean.getQuestionId())) { //收藏数
            tv_com_qa_fav.setText(datasBean.getFavoriteCount() + "");
        }
        if (tv_com_qa_title.getTag().equals(datasBean.getQuestionId())) { //标题
            Drawable Drawable1 = ContextCompat.getDrawable(mContext, R.drawable.img_community_top);
            Drawable Drawable2 = ContextCompat.getDrawable(mContext, R.drawable.img_community_ask);
            //获取the drawable's 资源图像大小.
            Drawable1.setBounds(0, 0, Drawable1.getMinimumWidth(), Drawable1.getMinimumHeight());
            Drawable2.setBounds(0, 0, Drawable2.getMinimumWidth(), Drawable2.getMinimumHeight());
            CenterAlignImageSpan span1 = new CenterAlignImageSpan(Drawable1);
            CenterAlignImageSpan span2 = new CenterAlignImageSpan(Drawable2);
            SpannableString spanString;
            if (datasBean.getIsTop() == 1) {
                // Four leading spaces: the top icon replaces char 0 and the ask icon replaces char
                // 2. Chars 1 and 3 stay as spaces, so "    Q" shows as [top] [ask] Q.
                spanString = new SpannableString("    " + datasBean.getContent());
                spanString.setSpan(span1, 0, 1, ImageSpan.ALIGN_BASELINE);
                spanString.setSpan(span2, 2, 3, ImageSpan.ALIGN_BASELINE);
            } else {
                // The ask icon replaces the first space and the second space separates it from the
                // title text.
                spanString = new SpannableString("  " + datasBean.getContent()); //两个空格
                spanString.setSpan(span2, 0, 1, ImageSpan.ALIGN_BASELINE);//0，占位长度
            }
            tv_com_qa_title.setText(spanString);
        }

        // A reward above 0 shows the reward box with its own resolved badge. Otherwise the
        // no-reward badge is used. Either badge shows for status 1, or for status 2 with a best
        // answer.
        if (tv_com_qa_point.getTag().equals(datasBean.getQuestionId()) && datasBean.getRewardPoint() > 0) {//悬赏积分
            rel_reward.setVisibility(View.VISIBLE);
            img_qa_resolve_no_reward.setVisibility(View.GONE);
            if (datasBean.getStatus() == 1) {
                img_qa_resolve.setVisibility(View.VISIBLE);
            } else {
                if (datasBean.getStatus() == 2 && datasBean.getBestAnswer() != null) {
                    img_qa_resolve.setVisibility(View.VISIBLE);
                } else {
                    img_qa_resolve.setVisibility(View.GONE);
                }
            }
            // The point value is passed as a string into the resource format, so 20 fills the
            // placeholder as "20".
            tv_com_qa_point.setText(String.format(mContext.getString(R.string.community_reward_tips), datasBean.getRewardPoint() + ""));
        } else {
            rel_reward.setVisibility(View.GONE);
            if (datasBean.getStatus() == 1) {
                img_qa_resolve_no_reward.setVisibility(View.VISIBLE);
            } else {
                if (datasBean.getStatus() == 2 && datasBean.getBestAnswer() != null) {
                    img_qa_resolve_no_reward.setVisibility(View.VISIBLE);
                } else {
                    img_qa_resolve_no_reward.setVisibility(View.GONE);
                }
            }
        }
        tv_com_qa_name.setText(datasBean.getCreateUserName());
        // Zero replies shows the answer label instead of "0".
        tv_com_qa_answer.setText(datasBean.getReplyCount() > 0 ? datasBean.getReplyCount() + "" : mContext.getResources().getString(R.string.community_answer));
        // Only rows with no replies get the click listener that opens the answer page.
        if (datasBean.getReplyCount() == 0) {
            tv_com_qa_answer.setFocusable(true);
            tv_com_qa_answer.setClickable(true);
            if (ll_praise_comment.getTag().equals(datasBean.getQuestionId())) {
                ll_praise_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first %s is the question id in the path and the second is the
                        // question content as the query value, inserted as it is.
                        String st = String.format(CommunityConstantsData.Base_Community_H5_Url + "bbs/#/question/%s/answer?question=%s", datasBean.getQuestionId(), datasBean.getContent());
                        mContext.startActivity(new Intent(mContext, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", st));
                    }
                });
            }
        } else {
            ll_praise_comment.setOnClickListener(null);
            ll_praise_comment.setClickable(false);
        }
        // createDate must contain a '.'. The part before it must match "yyyy-MM-dd HH:mm:ss".
        tv_com_qa_time.setText(CommunityUtils.formatDisplayTime(mContext, datasBean.getCreateDate().substring(0, datasBean.getCreateDate().indexOf(".")), "yyyy-MM-dd HH:mm:ss"));
        gv_com_qa.setTag(datasBean.getQuestionId());
        if (gv_com_qa.getTag().equals(datasBean.getQuestionId())) {
            // No images hides the grid, so a recycled row does not show an earlier item's
            // pictures.
            if (Utils_String.isEmpty(datasBean.getImages())) {
                gv_com_qa.setVisibility(View.GONE);
            } else {
                gv_com_qa.setVisibility(View.VISIBLE);
                initPics(gv_com_qa, datasBean.getImages());
            }
        }
        gv_com_qa.setClickable(false);
        gv_com_qa.setPressed(false);
        gv_com_qa.setEnabled(false);
    }

    /**
     * Splits the ';'-separated URLs and skips empty pieces, so "a;;b;" gives 2 images. A single
     * image gets one column so it spans the width. Any other count gets three columns.
     */
    private void initPics(MyGridView gridView, String pics) {
        List<CommonImageModule> articlePicBeanLists = new ArrayList<>();
        String[] picsStrings = pics.split(";");
        if (picsStrings != null) {
            for (String item : picsStrings) {
                CommonImageModule picBean = new CommonImageModule();
                if (!Utils_String.isEmpty(item)) {
                    picBean.setImageUrl(item);
                    articlePicBeanLists.add(picBean);
                }
            }
            if (articlePicBeanLists.size() == 1) {
                gridView.setNumColumns(1);
            } else {
                gridView.setNumColumns(3);
            }
            CommunityCommonGridViewAdapter picAdapter = new CommunityCommonGridViewAdapter(mContext, articlePicBeanLists);
            gridView.setAdapter(picAdapter);
        }
    }
}
