package com.zenletix.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenletix.R;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.comment.adapter.CommentSecondListAdapter;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zenletix.fragment.CourseCommentFragment;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CourseCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ITEM_TYPE_HEADER = 0;
    private final int ITEM_TYPE_CONTENT = 1;
    private final int ITEM_TYPE_FOOT = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private int mHeaderCount = 1;//头部View个数
    private int mFootCount = 1;//底部View个数
    private List<KngComments.DatasBean> datasBeenList = new ArrayList<>();
    private OnIndexItemClickListener mOnItemClickListener;
    private CoursePackageDetail packageDetail;
    private boolean isLoadingAnimate=true;
    private boolean isDataEmpty;
    private AnimationDrawable animationDrawable;
    private CourseCommentFragment commentFragment;
    public FooterViewHolder footerViewHolder;
    public CourseCommentAdapter(CourseCommentFragment commentFragment, Context context, CoursePackageDetail packageDetail) {
        this.commentFragment = commentFragment;
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.packageDetail = packageDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            View v = inflater.inflate(R.layout.fragment_course_comment_list_head, parent, false);
            holder = new HeaderViewHolder(v);
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View v = inflater.inflate(R.layout.fragment_lib_comment_item, parent, false);
            holder = new ContentViewHolder(v);
        } else if (viewType == ITEM_TYPE_FOOT) {
            // Each request gets a new footer holder, kept as the latest so that setFooterStatus
            // reaches it; it starts at status 0.
            footerViewHolder = new FooterViewHolder(inflater.inflate(R.layout.frament_comment_footer, parent, false));
            footerViewHolder.setStatus(0);
            holder = footerViewHolder;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (null != holder && getItemCount() > 0) {
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (packageDetail.getCommentCount() > 0) {
                    headerViewHolder.coursePackageCommentNum.setText(String.format(mContext.getString(R.string.comment_label_commentnum), packageDetail.getCommentCount() + ""));
                } else {
                    headerViewHolder.coursePackageCommentNum.setText(mContext.getString(R.string.comment_label_comment));
                }
                headerViewHolder.coursePackageEditComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑
                        mOnItemClickListener.onEditCommentClick(view);
                    }
                });
                // The drawable is taken from the first header bound and kept for later binds. It
                // is started or stopped by the loading flag.
                if (animationDrawable==null){
                    animationDrawable = (AnimationDrawable) headerViewHolder.coursePackageCommentLoadingPic.getDrawable();
                }
                if (isLoadingAnimate){
                    headerViewHolder.coursePackageCommentLoadingPic.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }else {
                    animationDrawable.stop();
                    headerViewHolder.coursePackageCommentLoadingPic.setVisibility(View.GONE);
                }
                if (isDataEmpty){
                    headerViewHolder.coursePackageCommentEmptyLayout.setVisibility(View.VISIBLE);
                }else {
                    headerViewHolder.coursePackageCommentEmptyLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof ContentViewHolder) {
                final KngComments.DatasBean datasBean = getItem(position);
                if (datasBean != null) {
                    final ContentViewHolder holder_ = (ContentViewHolder) holder;
                    holder_.commentItemSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time, not from the bound position, so
                            // clicks still map correctly after rows shift.
                            int pos = holder.getLayoutPosition();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onIndexItemClick(pos, getItem(pos));
                            }
                        }
                    });
                    holder_.commentItemName.setText(datasBean.getUserCName() + "");
                    // The delete button shows only on the current user's own comments.
                    if (RealmUtils.getInstance().getUserId().equals(datasBean.getUserId())) {
                        holder_.commentItemDel.setVisibility(View.VISIBLE);
                        holder_.commentItemDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int pos = holder.getLayoutPosition();
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onIndexItemDelClick(pos, getItem(pos));
                                }
                            }
                        });
                    } else {
                        holder_.commentItemDel.setVisibility(View.GONE);
                    }
                    if (datasBean.getIsTop() == 1) {
                        holder_.commentItemImgRecommend.setVisibility(View.VISIBLE);
                    } else {
                        holder_.commentItemImgRecommend.setVisibility(View.GONE);
                    }
                    Utils.loadImg(mContext, datasBean.getUserPhotoUrl(), holder_.commentItemHead, true, R.drawable.head_default, R.drawable.head_default);
                    holder_.commentItemTime.setText(Utils.formatDisplayTime(datasBean.getCommentTime(), "yyyy-MM-dd HH:mm:ss"));
                    holder_.commentItemDes.setText(datasBean.getCommentContent() + "");
                    if (datasBean.getReplyComments() == null || datasBean.getReplyComments().size() == 0) {
                        holder_.commentItemSecondListLayout.setVisibility(View.GONE);
                    } else {
                        holder_.commentItemSecondListLayout.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setAutoMeasureEnabled(true);
                        holder_.commentItemSecondList.setLayoutManager(layoutManager);
                        holder_.commentItemSecondList.setHasFixedSize(true);
                        holder_.commentItemSecondList.setNestedScrollingEnabled(false);
                        holder_.commentItemSecondList.setItemAnimator(new DefaultItemAnimator());
                        // A new adapter and layout manager are built on every bind of a row that
                        // has replies.
                        CommentSecondListAdapter secondListAdapter = new CommentSecondListAdapter();
                        holder_.commentItemSecondList.setAdapter(secondListAdapter);
                        secondListAdapter.setNewData(datasBean.getReplyComments());
                        // A long press on a reply goes to the fragment with the row's position,
                        // which offers to delete or copy it.
                        secondListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                commentFragment.onChildCommentLongClickListener(adapter, holder.getLayoutPosition(), view, position);
                                return false;
                            }
                        });
                    }
                }
            } else if (holder instanceof FooterViewHolder) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list there is no footer, so the count is 1. With 5 comments it is 1 + 5 +
        // 1 = 7.
        return datasBeenList.size() == 0 ? mHeaderCount : datasBeenList.size() + mHeaderCount + mFootCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test adds mFootCount, not mHeaderCount, to the list size. It gives the same
        // position only while both counts are 1.
        return mHeaderCount != 0 && position < mHeaderCount ? ITEM_TYPE_HEADER
                : mFootCount != 0 && position >= mFootCount + datasBeenList.size() ? ITEM_TYPE_FOOT
                : ITEM_TYPE_CONTENT;
    }

    public KngComments.DatasBean getItem(int postion) {
        // Returns null for the header, the footer, or an empty list. Otherwise it subtracts the
        // header count, so position 1 maps to list index 0.
        return isHeaderView(postion) || isBottomView(postion) || datasBeenList.size() == 0 ? null : datasBeenList.get(postion - mHeaderCount);
    }

    private boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    private boolean isBottomView(int position) {
        return mFootCount != 0 && position >= mHeaderCount + datasBeenList.size();
    }

    /**
     * This does nothing until the footer holder has been created.
     */
    public void setFooterStatus(int status){
        if (footerViewHolder!=null){
            footerViewHolder.setStatus(status);
        }
    }

    /**
     * Appends to the list rather than replacing it, so each page adds to what is already shown.
     * Callers must notify the adapter themselves.
     */
    public void setDatasBeenList(List<KngComments.DatasBean> datasBeenList) {
        this.datasBeenList.addAll(datasBeenList);
    }

    /**
     * index is an adapter position. Every list entry whose id matches that comment is removed, and
     * the comment count is lowered by one but never below 0.
     */
    public void delItem(int index) {
        KngComments.DatasBean d = getItem(index);
        for (Iterator<KngComments.DatasBean> iterator = datasBeenList.iterator(); iterator.hasNext(); ) {
            KngComments.DatasBean s = iterator.next();
            if (s.getId().equals(d.getId())) {
                iterator.remove();
            }
        }
        packageDetail.setCommentCount(packageDetail.getCommentCount() - 1 < 0 ? 0 : packageDetail.getCommentCount() - 1);
    }

    public List<KngComments.DatasBean> getDatasBeenList() {
        return datasBeenList;
    }

    /**
     * index is an adapter position. The comment is removed by id, given its new replies, and put
     * back at list index index - mHeaderCount, so it keeps its place.
     */
    public void replaceSecondComment(int index, List<KngComments.DatasBean.ReplyCommentsBean> bean) {
        KngComments.DatasBean d = getItem(index);
        for (Iterator<KngComments.DatasBean> iterator = datasBeenList.iterator(); iterator.hasNext(); ) {
            KngComments.DatasBean s = iterator.next();
            if (s.getId().equals(d.getId())) {
                iterator.remove();
            }
        }
        d.setReplyComments(bean);
        datasBeenList.add(index - mHeaderCount, d);
    }

    /**
     * Counts comments whose isTop is 1, the same test that shows the recommend badge.
     */
    public int getTuijianNum() {
        int i = 0;
        for (KngComments.DatasBean data : datasBeenList) {
            if (data.getIsTop() == 1) {
                i = i + 1;
            }
        }
        return i;
    }

    public void setOnItemClickListener(OnIndexItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_head)
        ImageView commentItemHead;
        @BindView(R.id.comment_item_name)
        TextView commentItemName;
        @BindView(R.id.comment_item_time)
        TextView commentItemTime;
        @BindView(R.id.comment_item_del)
        AutoRelativeLayout commentItemDel;
        @BindView(R.id.comment_item_info)
        AutoRelativeLayout commentItemInfo;
        @BindView(R.id.comment_item_second)
        ImageView commentItemSecond;
        @BindView(R.id.comment_item_img_recommend)
        ImageView commentItemImgRecommend;
        @BindView(R.id.comment_item_des)
        TextView commentItemDes;
        @BindView(R.id.comment_item_content)
        AutoRelativeLayout commentItemContent;
        @BindView(R.id.comment_item_second_list)
        RecyclerView commentItemSecondList;
        @BindView(R.id.comment_item_second_list_layout)
        AutoRelativeLayout commentItemSecondListLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_package_edit_comment)
        TextView coursePackageEditComment;
        @BindView(R.id.course_package_comment_num)
        TextView coursePackageCommentNum;
        @BindView(R.id.course_package_comment_empty_layout)
        RelativeLayout coursePackageCommentEmptyLayout;
        @BindView(R.id.course_package_comment_loading_pic)
        ImageView coursePackageCommentLoadingPic;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.load_more_comment)
        TextView loadMoreComment;
        @BindView(R.id.load_more_comment_completed)
        TextView loadMoreCommentCompleted;

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }

        /**
         * Status 0 hides both texts, 1 shows the pull-up prompt, 2 shows the loading text and 3
         * shows the all-loaded text. Any other value only hides loadMoreComment.
         */
        void setStatus(int status) {
            loadMoreComment.setVisibility(View.GONE);
            switch (status) {
                case 0:
                    loadMoreCommentCompleted.setVisibility(View.GONE);
                    loadMoreComment.setVisibility(View.GONE);
                    break;
                case 1:
                    loadMoreComment.setText("上拉加载更多");
                    loadMoreCommentCompleted.setVisibility(View.GONE);
                    loadMoreComment.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loadMoreComment.setText("正在努力加载...");
                    loadMoreComment.setGravity(Gravity.CENTER);
                    loadMoreComment.setVisibility(View.VISIBLE);
                    loadMoreCommentCompleted.setVisibility(View.GONE);
                    break;
                case 3:
                    loadMoreCommentCompleted.setText("已显示全部评论");
                    loadMoreCommentCompleted.setVisibility(View.VISIBLE);
                    loadMoreComment.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Callbacks receive adapter positions, which include the header offset.
     */
    public interface OnIndexItemClickListener {
        void onIndexItemClick(int position, KngComments.DatasBean bean);

        void onIndexItemDelClick(int position, KngComments.DatasBean datasBean);

        void onEditCommentClick(View view);
    }

    /**
     * Read at the next header bind, so the header must be rebound for a change to show.
     */
    public void setLoadingAnimate(boolean loadingAnimate) {
        isLoadingAnimate = loadingAnimate;
    }

    public void setDataEmpty(boolean dataEmpty) {
        isDataEmpty = dataEmpty;
    }
}
