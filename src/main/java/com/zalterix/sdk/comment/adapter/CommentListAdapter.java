package com.zalterix.sdk.comment.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.enumeration.FileTypeComment;
import com.zalterix.sdk.comment.utils.DateFormatUtils;
import com.zalterix.sdk.comment.utils.ImgLoadUtils;
import com.zalterix.sdk.comment.view.shineview.ShineButton;
import com.zalterix.sdk.common.YXTAccount;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * 一级评论列表
 */
public class CommentListAdapter extends BaseQuickAdapter<KngComments.DatasBean, BaseViewHolder> {

    private Activity activity;
    FileTypeComment fileTypeComment=FileTypeComment.DEFAULT;
    public CommentListAdapter(Activity activity){
        super(R.layout.fragment_lib_comment_item);
        this.activity = activity;
    }

    public void setFileTypeComment(FileTypeComment fileTypeComment){
        this.fileTypeComment = fileTypeComment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, KngComments.DatasBean datasBean) {
        // A null item returns before anything is reset, so the recycled row keeps whatever the
        // last bind showed.
        if(datasBean == null){
            return;
        }
        // The "" + prefix turns a null name into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.comment_item_name, "" + datasBean.getUserCName()) //设置名字
                .addOnClickListener(R.id.comment_item_second); //添加点击
        // Only the current user's own comments show the delete button and register its click.
        if(YXTAccount.getIns().getUserId().equals(datasBean.getUserId())){
            //说明是自己评论的 就要显示删除
            helper.setGone(R.id.comment_item_del,true)
                    .addOnClickListener(R.id.comment_item_del);
        }else {
            helper.setGone(R.id.comment_item_del,false);
        }
        //推荐
        if(datasBean.getIsTop() == 1){
            //显示 置顶图标
            helper.setGone(R.id.comment_item_img_recommend,true);
        }else {
            helper.setGone(R.id.comment_item_img_recommend,false);
        }

        TextView tvTip=helper.getView(R.id.tv_comment_type_tip);
        // The source tip appears only in PACKAGE mode, and not on a CourseKnowledge comment whose
        // file is the CoursePackage itself. All other comments show the knowledge icon and the
        // master name.
        if(fileTypeComment== FileTypeComment.PACKAGE) {
            if ("CourseKnowledge".equals(datasBean.getCommentType()) &&
                    "CoursePackage".equals(datasBean.getFileType())) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                SpanUtils.with(tvTip).setLineHeight(SizeUtils.dp2px(60)).appendImage(R.drawable.comment_icon_knowledge).
                        appendSpace(SizeUtils.dp2px(5)).append("" + datasBean.getMasterName()).create();
            }
        }else{
            tvTip.setVisibility(View.GONE);
        }

        // An auditStatus of 1 marks a comment awaiting review. It hides reply and praise and shows
        // the pending marker, so the praise block below is skipped for it.
        if(datasBean.getAuditStatus() == 1){
            //待审核的评论 不显示回复和点赞
            helper.setVisible(R.id.comment_item_second,false);
            helper.setVisible(R.id.btn_praise,false);
            helper.setVisible(R.id.comment_item_checkpadding,true);
        }else {
            //正常显示二级评论
            helper.setVisible(R.id.comment_item_second,true);
            helper.setVisible(R.id.btn_praise,true);
            helper.setVisible(R.id.comment_item_checkpadding,false);

            ShineButton btnPraise = helper.getView(R.id.comment_item_praise);
            btnPraise.init(activity);
            //点赞
            helper.addOnClickListener(R.id.btn_praise);
            helper.getView(R.id.btn_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // isSupport is read from the bound bean when the tap happens. This adapter
                    // never sets it, so the bean's value decides whether the listener fires again
                    // or the toast shows.
                    if(datasBean.getIsSupport() == 0){
                        //未点过赞
                        btnPraise.setChecked(true,true);
                        if(getOnItemChildClickListener() != null){
                            // Subtracting the header count turns the holder position into an index
                            // into getData().
                            getOnItemChildClickListener().onItemChildClick(CommentListAdapter.this,helper.getView(R.id.btn_praise),
                                    helper.getLayoutPosition()-getHeaderLayoutCount());
                        }
                    }else{
                        ToastUtils.showShort(R.string.course_package_detail_likedalready);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if(datasBean.getIsSupport() == 0){
                helper.setTextColor(R.id.tv_praise_count,mContext.getResources().getColor(R.color.c_ui_999));
                btnPraise.setChecked(false);
            }else{
                btnPraise.setChecked(true);
                helper.setTextColor(R.id.tv_praise_count,SkinCompatResources.getColor(mContext,R.color.skin_main_color));
            }

            // The "" + makes this the CharSequence overload. A bare int would be taken as a string
            // resource id.
            helper.setText(R.id.tv_praise_count,""+datasBean.getPraiseCount());

        }


        ImgLoadUtils.LoadImgCircle(mContext,(ImageView) helper.getView(R.id.comment_item_head),
                datasBean.getUserPhotoUrl(),R.drawable.common_my_default_header_pic);


        helper.setText(R.id.comment_item_time,DateFormatUtils.formatDisplayTime(datasBean.getCommentTime(),"yyyy-MM-dd HH:mm:ss"));
        // The content is parsed as HTML, and null content renders as "null".
        helper.setText(R.id.comment_item_des, Html.fromHtml(""+datasBean.getCommentContent()));


        // A null or empty reply list hides the nested list.
        if(datasBean.getReplyComments() == null  ||datasBean.getReplyComments().size() == 0){
            helper.setGone(R.id.comment_item_second_list_layout,false);
        }else {
            helper.setGone(R.id.comment_item_second_list_layout,true);
            // Each bind of a row with replies builds a new layout manager and adapter for the
            // nested list.
            RecyclerView recyclerView = helper.getView(R.id.comment_item_second_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //使RecyclerView嵌套recyclerView的时候滑动流畅
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            CommentSecondListAdapter secondListAdapter = new CommentSecondListAdapter();
            recyclerView.setAdapter(secondListAdapter);
            secondListAdapter.setNewData(datasBean.getReplyComments());

            secondListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View a, int position) {
                    if(childCommentListener != null){
                        // i is the outer row's layout position, which still includes headers.
                        // position is the index inside the reply list.
                        childCommentListener.onChildCommentLongClickListener(adapter,helper.getLayoutPosition(),a,position);
                    }
                    return false;
                }
            });
        }
    }


    /**
     * 推荐个数
     * 1.自己的点赞
     * 2.系统的推荐
     */
    public int getTuijianNum(){
        // A comment counts once if it is pinned, praised, or both. For example, pinned, praised
        // and pinned-and-praised items give 3.
        int num = 0;
        for(KngComments.DatasBean datasBean : getData()){
            if(datasBean.getIsTop() == 1 || datasBean.getIsSupport() > 0){
                num++;
            }
        }
        return num;
    }


    private ChildCommentListener childCommentListener;

    public void setChildCommentListener(ChildCommentListener childCommentListener) {
        this.childCommentListener = childCommentListener;
    }

    /**
     * Callers receive the outer row position without header adjustment.
     */
    public interface ChildCommentListener{
        void onChildCommentLongClickListener(BaseQuickAdapter adapter, int i, View a, int position);
    }
}
