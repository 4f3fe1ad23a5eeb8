package com.zenletix.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.comment.adapter.CommentListAdapter;
import com.zalterix.sdk.comment.adapter.CommentSecondListAdapter;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zenletix.comment.presenter.CommentPresenter;
import com.zenletix.comment.presenter.CommentsListPresenter;
import com.zenletix.comment.view.ICommentView;
import com.zenletix.comment.view.ICommentsListView;
import com.zalterix.sdk.comment.widge.CommentPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.BaseEmptyView;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 课程包评论相关页面
 */
@NBSInstrumented
public class CourseCommentFragment extends BaseFragment implements ICommentsListView,ICommentView,BaseQuickAdapter.OnItemChildClickListener,CommentListAdapter.ChildCommentListener {
    public CommentListAdapter courseCommentAdapter;
    @BindView(R.id.course_package_comment_recyclerview)
    RecyclerView coursePackageCommentRecyclerView;
    private CommentsListPresenter commentsListPresenter;
    private CommentPresenter commentPresenter;
    private static final String PACKAGE_DETAIL = "packageDetail";
    private CoursePackageDetail packageDetail;

    private TextView commentNum;
    private int nowOffset = 0;//当前偏移量
    private Dialog dialog;
    private View dialogView, emptyView;
    private EditText et_editComment;
    private RatingBar rb_score;
    private boolean isSecondComment;//是否是发表再次评论
    private int nowSecondCommentIndex;//当前正在评论的评论列表坐标
    private String nowSecondCommentParentId = "";//当前正在评论的父评论ID
    private CommentPopupWindow commentPopupWindow;//评论弹框

    private int parentId = 0;//当前即将删除子评论的父评论index
    private CommentSecondListAdapter secondAdapter;//二级评论adapter
    /**
     * Set on every delete request and read in delSuccess, so a new delete of the other kind before
     * the first answers changes how that answer is handled.
     */
    private int delType;//快速区分删除的是主评论还是二级评论，1是主评论，2是二级评论

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    commentPresenter.getStar(packageDetail.getKnowDetailFromH5().getId());
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler still pass the message on to its own handleMessage.
            return false;
        }
    });

    /**
     * A null detail leaves the argument out, and packageDetail then stays null in
     * initEventAndData.
     */
    public static CourseCommentFragment newInstance(CoursePackageDetail packageDetail){
        Bundle bundle = new Bundle();
        if (packageDetail != null) {
            bundle.putSerializable(PACKAGE_DETAIL, packageDetail);
        }
        CourseCommentFragment fragment = new CourseCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        setSetStatus(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            packageDetail = (CoursePackageDetail) bundle.getSerializable(PACKAGE_DETAIL);
        }
        commentsListPresenter = new CommentsListPresenter(mbContext,this);
        commentPresenter = new CommentPresenter(mbContext,this);
        commentPopupWindow = new CommentPopupWindow();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mbContext);
        mLayoutManager.setAutoMeasureEnabled(true);
        coursePackageCommentRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size means adapter changes do not trigger a new layout of the RecyclerView itself.
        coursePackageCommentRecyclerView.setHasFixedSize(true);
        coursePackageCommentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        courseCommentAdapter = new CommentListAdapter(activity);
        coursePackageCommentRecyclerView.setAdapter(courseCommentAdapter);
        courseCommentAdapter.setOnItemChildClickListener(this);
        courseCommentAdapter.setChildCommentListener(this);
        courseCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, coursePackageCommentRecyclerView);

        emptyView = new BaseEmptyView(mbContext, (ViewGroup) coursePackageCommentRecyclerView.getParent(),R.drawable.comment_empty_pic, R.string.comment_label_nocomment).getEmptyView();
        // Keeps the header visible together with the empty view when there are no comments.
        courseCommentAdapter.setHeaderAndEmpty(true);
        // The header needs packageDetail for its count, so it must be added after the arguments
        // are read.
        addHeadView();
        initEdit();
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_course_comment_list_head, (ViewGroup) coursePackageCommentRecyclerView.getParent(), false);
        courseCommentAdapter.addHeaderView(headView);
        commentNum=(TextView) headView.findViewById(R.id.course_package_comment_num);
        setHeadCommentNum();
        headView.findViewById(R.id.course_package_edit_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                    et_editComment.setFocusable(true);
                    et_editComment.setFocusableInTouchMode(true);
                    et_editComment.requestFocus();
                    et_editComment.setHint(mbContext.getString(R.string.comment_label_writecomment));
                }
                // A fresh top-level comment starts with a rating of 0; the bar stays hidden until
                // the star query says rating is needed.
                if (rb_score != null) {
                    rb_score.setRating(0);
                    rb_score.setVisibility(View.GONE);
                }
                // What 1 triggers is the star query in mHandler; the 500 ms delay lets the dialog
                // open before the answer decides whether the rating bar shows.
                mHandler.sendEmptyMessageDelayed(1,500);
                isSecondComment = false;
            }
        });
    }

    private void setHeadCommentNum() {
        // A count of 0 or less shows the plain label instead of the number.
        if(packageDetail.getCommentCount()>0){
            commentNum.setText(String.format(getString(R.string.comment_label_commentnum),""+packageDetail.getCommentCount()));
        } else {
            commentNum.setText(getString(R.string.comment_label_comment));
        }
    }

    @Override
    public void onLazyInitView() {
        loadData();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_COMMENT);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_COMMENT);
    }

    private void initEdit() {
        // The dialog is built once; later calls keep the existing dialog and its fields.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_layout_comment_commit, null);
            dialog = new Dialog(getActivity(), R.style.custom_dialog);
            et_editComment = (EditText) dialogView.findViewById(R.id.edit_comment);
            rb_score = (RatingBar) dialogView.findViewById(R.id.rating_score);
            dialogView.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog shows only when there is text, or a nonzero rating on a
                    // top-level comment; a reply needs text, since the rating bar is hidden for
                    // replies.
                    if (!TextUtils.isEmpty(et_editComment.getText().toString().trim()) || (rb_score.getRating() != 0 && !isSecondComment)) {
                        Alert.getInstance().showDialog();
                    }
                    // isSecondComment is set by whichever entry point last opened the dialog:
                    // false from the header button, true from a reply icon.
                    if (!isSecondComment) {
                        commentPresenter.sendComment(et_editComment.getText().toString().trim(),
                                rb_score.getRating(),
                                packageDetail.getKnowDetailFromH5().getId(),
                                packageDetail.getKnowDetailFromH5().getPid(),
                                packageDetail.getSourceId(),
                                packageDetail.getKnowledgeType(),Utils.isInteger(packageDetail.getKnowDetailFromH5().getT())?Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()):0);
                    } else {
                        //二次评论需要知道评论哪个人
                        commentsListPresenter.submitSecondComment(nowSecondCommentIndex,et_editComment.getText().toString().trim(),packageDetail.getKnowDetailFromH5().getId(), nowSecondCommentParentId,2);
                    }
                }
            });
            dialog.setContentView(dialogView);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The keyboard opens with the dialog, which sits at the bottom at full width.
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }


    }

    public void loadData() {
        commentsListPresenter.getCommentList(packageDetail.getKnowDetailFromH5().getId(),10, nowOffset);
    }

    @Override
    public void getCommentSuccess(KngComments kngComments) {
        List<KngComments.DatasBean> commentLists = kngComments.getDatas();
         if (commentLists.size() > 0) {
             if(nowOffset==0){
                courseCommentAdapter.setNewData(commentLists);
                 // A short first page (fewer than 10 rows) means the server has nothing more;
                 // loadMoreEnd(true) ends paging and hides the "no more" footer.
                 if(commentLists.size()<10){
                     courseCommentAdapter.loadMoreEnd(true);
                 }
             } else {
                courseCommentAdapter.addData(commentLists);
                 // On later pages a short page ends paging with the footer shown; a full page of
                 // 10 allows another load-more request.
                 if (commentLists.size() < 10) {
                     courseCommentAdapter.loadMoreEnd();
                 } else {
                     courseCommentAdapter.loadMoreComplete();
                 }
             }
            // The offset moves by the page size of 10, not by the number of rows received, so it
            // always matches the next request's offset.
            nowOffset += 10;
        } else {
             // An empty response after at least one page only ends paging; an empty first page
             // shows the empty view instead.
             if (nowOffset > 0) {
                 courseCommentAdapter.loadMoreEnd();
             } else {
                 courseCommentAdapter.setEmptyView(emptyView);
             }
        }
    }

    /**
     * 收藏或者取消收藏
     */
    public void collection() {
        // An IsFav of 0 means not favourited, so a call here adds it; any other value removes it.
        if (packageDetail.getIsFav() == 0) {
            commentPresenter.collection("",packageDetail.getKnowDetailFromH5().getId(), packageDetail.getKnowDetailFromH5().getPid(),Utils.isInteger(packageDetail.getKnowDetailFromH5().getT())?Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()):0);
        } else {
            commentPresenter.unCollection(packageDetail.getKnowDetailFromH5().getId());
        }
    }

    @Override
    public void collectionSuccess(){
        // The local flag is set only after the server succeeds, and an event lets other pages
        // refresh their favourite state.
        packageDetail.setIsFav(1);
        EventBus.getDefault().post(new CoursePackageEvent(CoursePackageEvent.Type.COLLECTION.getType()));
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_COLLECTION);
    }
    @Override
    public void unCollectionSuccess(){
        packageDetail.setIsFav(0);
        EventBus.getDefault().post(new CoursePackageEvent(CoursePackageEvent.Type.COLLECTION.getType()));
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_CANCEL_COLLECTION);
    }

    @Override
    public void support(){

    }

    @Override
    public void starSuccess(boolean needStar) {
        if (needStar&&rb_score!=null) {
            rb_score.setVisibility(View.VISIBLE);
        } else {
            if(rb_score!=null) {
                rb_score.setVisibility(View.GONE);
            }
        }
    }

    /** markFlag tells that the user has already scored this package: only one who has not is asked for a score. */
    @Override
    public void starSuccess(boolean markFlag, int score) {
        starSuccess(!markFlag);
    }

    @Override
    public void contributorSuccess(JSONObject response) {
        // The comment tab offers no reward; the contributor is asked for by the reward screens.
    }

    @Override
    public void commentFinish() {
        // Closes the loading dialog and clears and closes the input whether or not the request
        // succeeded.
        Alert.getInstance().hideDialog();
        if(et_editComment!=null){
            et_editComment.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void commentSuccess(String responseString) {
        isShowNoMoreDataView();
        // The new comment goes in right after the recommended entries (getTuijianNum), so it sits
        // above older comments but below those.
        courseCommentAdapter.addData(courseCommentAdapter.getTuijianNum(), HttpUtil.getGson().fromJson(responseString, KngComments.DatasBean.class));
        packageDetail.setCommentCount(packageDetail.getCommentCount()+1);
        setHeadCommentNum();
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_FIRST_COMMENT);
    }

    @Override
    public void commentStarSuccess(float score) {
        EventBus.getDefault().post(new CoursePackageEvent(CoursePackageEvent.Type.USERSCORED.getType(), score));
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_SCORE);
    }

    @Override
    public void submitSecondCommitFinished() {
        Alert.getInstance().hideDialog();
        if (et_editComment != null) {
            et_editComment.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void submitSuccess(int index, KngComments.DatasBean.ReplyCommentsBean bean) {
        KngComments.DatasBean comment = courseCommentAdapter.getItem(index);
        List<KngComments.DatasBean.ReplyCommentsBean> replyCommentsBeanList = comment.getReplyComments();
        if (replyCommentsBeanList == null) {
            replyCommentsBeanList = new ArrayList<>();
        }
        // The new reply is put first, so the newest reply shows on top; a null reply list is
        // replaced by a new one.
        replyCommentsBeanList.add(0, bean);
        comment.setReplyComments(replyCommentsBeanList);
        // The adapter position counts header views, so the header layout count is added to the
        // data index; passing the comment as payload lets the adapter do a partial rebind.
        courseCommentAdapter.notifyItemChanged(courseCommentAdapter.getHeaderLayoutCount()+index, comment);
        Alert.getInstance().hideDialog();
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_SECOND_COMMENT);
    }

    @Override
    public void praiseSuccess(int position) {
        // The praise count and support flag change locally after the server confirms.
        KngComments.DatasBean bean = courseCommentAdapter.getData().get(position);
        bean.setPraiseCount(bean.getPraiseCount() + 1);
        bean.setIsSupport(1);
        courseCommentAdapter.notifyItemChanged(courseCommentAdapter.getHeaderLayoutCount() + position);
    }

    /**
     * 主评论子控件点击：删除评论或回复评论
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // The delete control is the only RelativeLayout child click and the reply control the only
        // ImageView one; this branch relies on those view types.
        if (view instanceof RelativeLayout) {
            Alert.getInstance().showTwo(getString(R.string.comment_msg_deletecomment), getString(R.string.cancel), getString(R.string.comment_label_delete), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                     Alert.getInstance().showDialog();
                     // delType is set before the request so delSuccess removes from the main list.
                     delType = 1;
                     commentsListPresenter.delComment(((KngComments.DatasBean) adapter.getData().get(position)).getId(), position);
                 }
            });

        } else if (view instanceof ImageView) {
            if (rb_score != null) {
                rb_score.setVisibility(View.GONE);
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                et_editComment.setFocusable(true);
                et_editComment.setFocusableInTouchMode(true);
                et_editComment.requestFocus();
                et_editComment.setHint(mbContext.getString(R.string.comment_tip_replycomment));
            }
                // Saved even if the dialog was already showing, so the next submit replies to this
                // comment.
                nowSecondCommentIndex = position;
                nowSecondCommentParentId = ((KngComments.DatasBean) adapter.getData().get(position)).getId();
            isSecondComment = true;
        }
    }

    /**
     * 子评论长按布局，删除或复制评论
     *
     * @param adapter
     * @param parentIndex
     * @param position
     */
    @Override
    public void onChildCommentLongClickListener(final BaseQuickAdapter adapter, final int parentIndex, View view, final int position) {
        // Marks the next delete result as a reply, so delSuccess removes it from secondAdapter and
        // refreshes the parent row.
        delType = 2;
        secondAdapter = (CommentSecondListAdapter) adapter;
        final KngComments.DatasBean.ReplyCommentsBean commentsBean = secondAdapter.getData().get(position);
        this.parentId = parentIndex;
        // The second argument is true only when the reply's author is the logged-in user, so only
        // the author's own replies are offered for deletion.
        commentPopupWindow.showPopupWindow(view, commentsBean.getUserId().equals(RealmUtils.getInstance().getUserId()));
        commentPopupWindow.setPopupItemClickListener(new CommentPopupWindow.onPopupItemClickListener() {
            @Override
            public void onPopupItemClickListener(int flag) {
                // Flag 1 deletes the reply; any other flag copies its text to the clipboard.
                if (flag == 1) {
                    commentsListPresenter.delComment(commentsBean.getId(), position);
                } else {
                    Utils.clipBoard(commentsBean.getCommentContent() + "");
                }
            }
        });
    }

    /**
     * 删除评论成功
     */
    @Override
    public void delSuccess(int index) {
        if(delType==1){
            courseCommentAdapter.remove(index);
            // Removing the last main comment brings back the empty view.
            if(courseCommentAdapter.getData().size()<=0){
                courseCommentAdapter.setEmptyView(emptyView);
            }
            // The count is kept at 0 or more, so a delete after a stale count cannot make it
            // negative.
            packageDetail.setCommentCount(packageDetail.getCommentCount()-1<0?0:packageDetail.getCommentCount()-1);
            isShowNoMoreDataView();
            setHeadCommentNum();
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DEL_FIRST_COMMENT);
        }else if(delType==2){
            secondAdapter.remove(index);
            courseCommentAdapter.notifyItemChanged(parentId);
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DEL_SECOND_COMMENT);
        }

        Alert.getInstance().hideDialog();
    }

    /**
     * 检查当前listview是否显示没有更多数据页面
     */
    private void isShowNoMoreDataView(){
        // With fewer than 10 comments in total no further page exists, so paging ends and the
        // footer is hidden.
        if(packageDetail.getCommentCount()<10){
            courseCommentAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Clearing all callbacks and messages stops a pending star query from running after
            // the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        commentPopupWindow.destroy();
    }
}
