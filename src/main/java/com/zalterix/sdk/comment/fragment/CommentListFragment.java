package com.zalterix.sdk.comment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.adapter.CommentListAdapter;
import com.zalterix.sdk.comment.adapter.CommentSecondListAdapter;
import com.zalterix.sdk.comment.bean.EventComment;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.enumeration.FileTypeComment;
import com.zalterix.sdk.comment.presenter.CommentsListPresenter;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.comment.view.ICommentsListView;
import com.zalterix.sdk.comment.widge.CommentPopupWindow;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * @Name 评论列表fragment
 */
public class CommentListFragment extends Fragment implements ICommentsListView, BaseQuickAdapter.OnItemChildClickListener, CommentListAdapter.ChildCommentListener {

    /**
     * KnowledgeId
     */
    String knowledgeId = "";
    public Context mbContext;

    //评论列表
    public CommentListAdapter commentListAdapter;
    //二级评论适配器
    private CommentSecondListAdapter secondAdapter;

    private View emptyView;

    public Activity activity;

    //评论列表
    protected RecyclerView commentsList;

    //评论列表下拉刷新
    protected YXTRefreshLayout refreshLayout;

    //评论的弹窗
    private CommentPopupWindow commentPopupWindow;

    //当前评论的列表index
    private int nowSecondCommentIndex = 0;

    //当前评论的列表ParentId
    private String nowSecondCommentParentId = "";

    //评论总数
    private int currentCommentCount = 0;
    private View rootView;
    private View dialogView;
    private Dialog dialog;
    private EditText et_editComment;
    private CommentsListPresenter commentsListPresenter;

    /**
     * 视频播放区域的高度（包括上方留白）
     */
    private int headHeight;

    /**
     * 视频播放区域的最小高度
     */
    private int headCommentHeight;

    private boolean canRefresh = false;
    private int nowOffset = 0;
    /**
     * 正在删除的评论类型：1为一级列表，2为二级列表
     */
    private int delType;

    /**
     * 记录 当前二级评论的position
     */
    private int parentId = 0;

    /**
     * 记录当前滑动的高度
     */
    private int moveTop = 0;
    private boolean isGroup;
    private AnimationDrawable animationDrawable;


    /***************************************************Override***********************************************************************************************/

    /**
     * @param context 依附在哪个ACTIVITY
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        Alert.getInstance().init(activity);
        commentsListPresenter = new CommentsListPresenter(mbContext, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second registration when onCreate runs again for the same instance,
        // since EventBus rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    FileTypeComment fileTypeComment = FileTypeComment.DEFAULT;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again on later calls, so the list,
        // adapter, refresh listener and reply dialog are set up only once per fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lib_comment_list, container, false);
            commentsList = rootView.findViewById(R.id.comment_comments_list);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            commentPopupWindow = new CommentPopupWindow();
            initEdit();
            commentsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // moveTop holds only the latest scroll delta, not the total distance. The
                    // CommentScrollToOne event treats zero as "not scrolled" when deciding which
                    // way to move.
                    moveTop = dy;
                }
            });
            init();

        }
        return rootView;
    }

    /**
     * 初始化数据
     *
     * @param knowledgeId
     * @param isGroup
     */
    @Deprecated
    public void initData(String knowledgeId, boolean isGroup) {
        this.knowledgeId = knowledgeId;
        this.isGroup = isGroup;
        nowOffset = 0;
        loadData();
    }

    /**
     * The offset is reset to 0 so the next successful load replaces the list instead of appending.
     * The adapter only receives commentType if it already exists.
     */
    public void initData(String knowledgeId, boolean isGroup, FileTypeComment commentType) {
        this.knowledgeId = knowledgeId;
        this.isGroup = isGroup;
        this.fileTypeComment = commentType;
        if (commentListAdapter != null) {
            commentListAdapter.setFileTypeComment(commentType);
        }
        nowOffset = 0;
        loadData();
    }

    /**
     * 初始化页面
     */
    private void init() {
        //空白view
        emptyView = new UIEmptyBaseView(this.mbContext, R.drawable.comment_empty_pic, R.string.course_package_nocomments, 40).getEmptyView();
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsList.setLayoutManager(llManager);
        commentsList.setHasFixedSize(true);
        commentsList.setNestedScrollingEnabled(false);
        commentsList.setItemAnimator(new DefaultItemAnimator());
        commentListAdapter = new CommentListAdapter(activity);
        commentListAdapter.setEnableLoadMore(true);
        commentListAdapter.setEmptyView(emptyView);
        // Paging is driven by the adapter's load-more, so the refresh layout's own load-more stays
        // off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nowOffset = 0;
                // finishRefresh(1000) closes the indicator after 1000 ms whatever the request
                // returns. loadData starts again from offset 0.
                refreshLayout.finishRefresh(1000);
                loadData();
            }
        });
        commentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, commentsList);
        commentsList.setAdapter(commentListAdapter);
        // Headers added through addHeadView stay visible while the empty view is shown.
        commentListAdapter.setHeaderAndEmpty(true);
        commentListAdapter.setOnItemChildClickListener(this);
        commentListAdapter.setChildCommentListener(this);
    }

    /**
     * Any existing header is replaced. A null view leaves the current header in place.
     */
    public void addHeadView(View view) {
        if (view != null) {
            commentListAdapter.removeAllHeaderView();
            commentListAdapter.addHeaderView(view);
        }
    }

    /**
     * Values other than VISIBLE, INVISIBLE and GONE are ignored.
     */
    public void setVisibility(int visible) {
        switch (visible) {
            case View.VISIBLE:
                //可见
                rootView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                rootView.setVisibility(View.INVISIBLE);
                //不可见,但是占布局
                break;
            case View.GONE:
                //不可见
                rootView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 设置视频区域高度
     *
     * @param height
     */
    public void setVideoHeadHeight(int height, int commentHeight) {
        this.headHeight = height;
        this.headCommentHeight = commentHeight;
    }

    /**
     * 接收EventBus上通知的类型
     *
     * @param event
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventComment) {
            EventComment eventBaseComment = (EventComment) event;
            if (eventBaseComment.getType() == EventComment.Type.CommentScrollToOne.getIntType()) {
                if (this.commentListAdapter.getData().size() > 0 && commentsList != null) {
                    // The scroll-to-one event toggles. From rest, it scrolls down by headHeight
                    // minus headCommentHeight, so with 600 and 200 the list moves 400 px and
                    // leaves the minimum video height showing. Otherwise it jumps back to the
                    // first row and resets moveTop to 0.
                    if (moveTop == 0) {
                        moveTop = headHeight;
                        commentsList.smoothScrollBy(0, moveTop - headCommentHeight);
                    } else {
                        ((LinearLayoutManager) commentsList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        moveTop = 0;
                    }
                }
            } else if (eventBaseComment.getType() == EventComment.Type.CommentCount.getIntType()) {
                currentCommentCount = eventBaseComment.getCount();
            } else if (eventBaseComment.getType() == EventComment.Type.CommentSuccess.getIntType()) {
                if (commentListAdapter != null) {
                    // This uses currentCommentCount, which comes from the last list load or
                    // CommentCount event. Below 10, load-more is ended and switched off.
                    isShowNoMoreDataView();
                }
                //通知添加一条数据进行添加操作
                KngComments.DatasBean commentBean = HttpJsonCommonParser.getGson().fromJson(eventBaseComment.getContent(), KngComments.DatasBean.class);
                // A new comment is only inserted when it belongs to the knowledge id shown here.
                // It goes in at index getTuijianNum(), so items before that index keep their
                // place.
                if (commentBean.getUserKnowledgeId().equals(knowledgeId)) {
                    commentListAdapter.addData(commentListAdapter.getTuijianNum(), commentBean);
                    ((LinearLayoutManager) commentsList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            } else if (eventBaseComment.getType() == EventComment.Type.CommentHideInputView.getIntType()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 评论编辑框初始化
     */
    private void initEdit() {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_lib_layout_commit, null);
            dialog = new Dialog(getActivity(), R.style.comment_custom_dialog);
            et_editComment = dialogView.findViewById(R.id.edit_comment);
            final TextView btnCommit = dialogView.findViewById(R.id.btn_commit);
            TextView dialogTitle = dialogView.findViewById(R.id.tv_title_center);
            dialogTitle.setText(mbContext.getString(R.string.common_replycomment));
            btnCommit.setText(getResources().getText(R.string.course_package_detail_submit));
            et_editComment.setHint(mbContext.getString(R.string.common_enterreply));
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog appears only for non-blank text, but submitSecondComment
                    // is called either way with the trimmed text.
                    if (!TextUtils.isEmpty(et_editComment.getText().toString().trim())) {
                        Alert.getInstance().showDialog();
                    }
                    commentsListPresenter.submitSecondComment(nowSecondCommentIndex, et_editComment.getText().toString().trim(), knowledgeId, nowSecondCommentParentId, 2);
                }
            });
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(dialogView);
            final Window window = dialog.getWindow();
            if (null != window) {
                // The keyboard opens together with the dialog, which sits at the bottom at full
                // width and content height.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT; //MATCH_PARENT：对话框的宽度填充到与父控件一样宽
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            et_editComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The commit button takes the skin main color while there is text and falls
                    // back to grey when the field is empty.
                    if (et_editComment.getText() != null && s.length() > 0) {
                        btnCommit.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                    } else {
                        btnCommit.setTextColor(getResources().getColor(R.color.c_kc_333333));
                    }
                }
            });
        }
    }

    /**
     * 获取新的评论数据
     */
    public void loadData() {
        //数据源，只有非集团知识点请求
        if (!isGroup) {
            // The page size is fixed at 10, matching the step in getCommentListSuccess. Group
            // knowledge makes no request and only closes the refresh indicator.
            commentsListPresenter.getCommentList(knowledgeId, 10, nowOffset);
        } else {
            refreshLayout.finishRefresh(1000);
        }

    }

    /**
     * 获取新的一波数据数据返回成功
     */
    @Override
    public void getCommentListSuccess(KngComments comments) {
        refreshLayout.finishRefresh(1000);
        List<KngComments.DatasBean> datasBeanList = comments.getDatas();
        if (datasBeanList.size() > 0) {
            // An offset of 0 means a first load or a pull-to-refresh, so the list is replaced
            // rather than appended. For later pages, a short page marks the end. For example, 23
            // comments load as pages of 10, 10 and 3, and the third page calls loadMoreEnd,
            // leaving nowOffset at 30.
            if (nowOffset == 0) {
                commentListAdapter.setNewData(datasBeanList);
                commentListAdapter.disableLoadMoreIfNotFullPage();
            } else {
                commentListAdapter.addData(datasBeanList);
                //已经加载完毕
                if (datasBeanList.size() < 10) {
                    commentListAdapter.loadMoreEnd();
                } else {
                    commentListAdapter.loadMoreComplete();//还有更多
                }
            }
            nowOffset += 10;
        } else {
            // An empty page after the first one only ends load-more. An empty first page clears
            // the list and shows the empty view.
            if (nowOffset > 0) {
                commentListAdapter.loadMoreEnd();
            } else {
                commentListAdapter.setNewData(datasBeanList);
                commentListAdapter.setEmptyView(emptyView);
            }
        }

        // The total from paging is broadcast as a CommentCount event. This fragment also receives
        // its own event and stores the same count again.
        currentCommentCount = comments.getPaging().getCount();

        //返回评论条数EventBus
        EventComment event = new EventComment();
        event.setType(EventComment.Type.CommentCount.getIntType());
        event.setCount(currentCommentCount);
        EventBus.getDefault().post(event);
    }

    /**
     * 二级评论提交成功返回
     *
     * @param index
     */
    @Override
    public void submitSecondCommentSuccess(int index, KngComments.DatasBean.ReplyCommentsBean replyCommment) {
        KngComments.DatasBean datasBean = commentListAdapter.getItem(index);
        List<KngComments.DatasBean.ReplyCommentsBean> replyCommentsBeans = datasBean.getReplyComments();
        if (replyCommentsBeans == null) {
            replyCommentsBeans = new ArrayList<>();
        }
        replyCommentsBeans.add(0, replyCommment);
        datasBean.setReplyComments(replyCommentsBeans);
        // Adapter positions include header views but index is a data index, so the header count is
        // added. The new reply is placed first in the reply list.
        commentListAdapter.notifyItemChanged(index + commentListAdapter.getHeaderLayoutCount(), datasBean);
        Alert.getInstance().hideDialog();
    }

    /**
     * 二级评论提交完成
     */
    @Override
    public void submitSecondCommentFinished() {
        Alert.getInstance().hideDialog();
        KeyboardUtils.hideSoftInput(et_editComment);
        if (et_editComment != null) {
            et_editComment.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void delCommentSuccess(int position) {
        // delType is set just before the delete request: 1 for a top-level comment, 2 for a reply.
        // It decides which adapter removes the row. Only top-level deletes lower the count and
        // broadcast it.
        if (delType == 1) {
            commentListAdapter.remove(position);
            if (commentListAdapter.getData().size() <= 0) {
                commentListAdapter.setEmptyView(emptyView);
            }
            currentCommentCount--;
            EventComment event = new EventComment();
            event.setType(EventComment.Type.CommentCount.getIntType());
            event.setCount(currentCommentCount);
            EventBus.getDefault().post(event);
        } else if (delType == 2) {
            secondAdapter.remove(position);
            // parentId is the position recorded in onChildCommentLongClickListener. Refreshing
            // that row redraws its reply list.
            commentListAdapter.notifyItemChanged(parentId);
        }
        Alert.getInstance().hideDialog();
    }

    @Override
    public void praiseCommentSuccess(int index) {
        // The item animator is switched off so the praise refresh does not play a change
        // animation. It is not restored anywhere in this class.
        commentsList.setItemAnimator(null);//关闭默认动画
        commentListAdapter.notifyItemChanged(index);
        KngComments.DatasBean datasBean = commentListAdapter.getData().get(index);
        // The praise count is raised by one and isSupport is set to 1 locally, without reloading
        // from the server.
        datasBean.setPraiseCount(datasBean.getPraiseCount() + 1);
        datasBean.setIsSupport(1);
        commentListAdapter.setData(index, datasBean);
        commentListAdapter.notifyItemChanged(index);
    }


    @Override
    public void dismissDialog() {
        Alert.getInstance().hideDialog();
    }

    private void isShowNoMoreDataView() {
        if (currentCommentCount < 10) {
            commentListAdapter.loadMoreEnd(true);
            commentListAdapter.setEnableLoadMore(false);
        } else {
            commentListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, EventBus events are no longer delivered to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        commentPopupWindow.destroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A negative position means the click no longer maps to a data item, so it is ignored.
        if (position < 0) {
            return;
        }
        if (view.getId() == R.id.comment_item_del) {
            //删除评论
            new MaterialDialog.Builder(getActivity()).canceledOnTouchOutside(false).title(R.string.comment_ensuretodelete)
                    .positiveText(R.string.common_cancel).negativeText(R.string.common_delete).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Alert.getInstance().showDialog();
                    delType = 1;//1为一级列表
                    commentsListPresenter.delComment(((KngComments.DatasBean) adapter.getData().get(position)).getId(), position);
                }
            }).show();

        } else if (view.getId() == R.id.comment_item_second) {
            //回复评论
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                et_editComment.setFocusable(true);
                et_editComment.setFocusableInTouchMode(true);
                et_editComment.requestFocus();
            }
            nowSecondCommentIndex = position;//列表当前位置
            nowSecondCommentParentId = ((KngComments.DatasBean) adapter.getData().get(position)).getId();//评论子条目用到的id
        } else if (view.getId() == R.id.btn_praise) {
            //点赞
            commentsListPresenter.praiseComment(position, commentListAdapter.getData().get(position).getId(), 7);
        }
    }

    /**
     * 二级list得长按监听
     *
     * @param baseQuickAdapter
     * @param position
     * @param view
     * @param adp
     */
    @Override
    public void onChildCommentLongClickListener(final BaseQuickAdapter baseQuickAdapter, int position, View view, final int adp) {
        delType = 2;//2为SecondList列表
        // The caller must pass a CommentSecondListAdapter, or this cast throws.
        secondAdapter = (CommentSecondListAdapter) baseQuickAdapter;
        final KngComments.DatasBean.ReplyCommentsBean commentsBean = secondAdapter.getData().get(adp);
        // The position argument is stored for the row refresh in delCommentSuccess.
        this.parentId = position;
        //根据评论人id和当前登录人id来决定是否具有删除权限
        commentPopupWindow.showPopupWindow(view, commentsBean.getUserId().equals(YXTAccount.getIns().getUserId()));
        commentPopupWindow.setPopupItemClickListener(new CommentPopupWindow.onPopupItemClickListener() {
            @Override
            public void onPopupItemClickListener(int id) {
                // Id 1 deletes the reply. Any other id copies its text, and concatenating with ""
                // turns a null content into the text "null".
                if (id == 1) {
                    commentsListPresenter.delComment(commentsBean.getId(), adp);
                } else {
                    // 其余情况都为复制
                    ClipboardUtils.copyText(commentsBean.getCommentContent() + "");
                }
            }
        });
    }

    public RecyclerView getCommentsList() {
        return commentsList;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

}
