package com.zenletix.module.coursepackage.fragment;

import android.app.Dialog;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.view.CommentStartView;
import com.zalterix.sdk.comment.widge.CommentPopupWindow;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.comment.adapter.CommentListAdapter;
import com.zalterix.sdk.comment.adapter.CommentSecondListAdapter;
import com.zalterix.sdk.comment.bean.CommentScoreBean;
import com.zalterix.sdk.comment.bean.CommentScoreSumBean;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.enumeration.FileTypeComment;
import com.zalterix.sdk.comment.presenter.CommentPresenter;
import com.zalterix.sdk.comment.presenter.CommentsListPresenter;
import com.zalterix.sdk.comment.view.ICommentView;
import com.zalterix.sdk.comment.view.ICommentsListView;
import com.zalterix.sdk.comment.widge.CommentInputMultiDialog;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatTextView;

/**
 * Comment tab of a course package. It shows a header with stars and a count, the comment list with
 * paging, and dialogs for a top-level comment, a reply and multi-dimension rating. It also
 * receives the presenter callbacks for these.
 */
public class CourseCommentFragment extends BaseFragment implements ICommentView, ICommentsListView, BaseQuickAdapter.OnItemChildClickListener, CommentListAdapter.ChildCommentListener {

    private static final String PACKAGE_DETAIL = "packageDetail";
    @BindView(R.id.course_package_comment_recyclerview)
    RecyclerView coursePackageCommentRecyclerView;
    private CommentStartView startView;
    CommentInputMultiDialog commentMultiDialog;

    private EditText et_editComment;
    private Dialog dialog;
    private View dialogView;
    private View emptyView;

    private int nowOffset = 0;
    private int nowSecondCommentIndex;  //当前回复二级评论index
    private boolean isSecondComment;
    private int parentId = 0; //二级评论的parentid
    private String nowSecondCommentParentId = "";//当前回复二级评论的id
    private TextView commentStatus;//是否已评论
    private boolean isCommented; //是否已评论
    private int delType;//删除类型，1：一级，2：二级
    private boolean needPurchase;

    private View newCommentView;
    private Dialog newCommentDialog;
    private TextView commentNum;
    private CommentsListPresenter commentsListPresenter;
    private CommentPresenter commentPresenter;
    public CommentListAdapter courseCommentAdapter;
    private CommentSecondListAdapter secondAdapter;
    private CommentPopupWindow commentPopupWindow;
    private int commentNumTextView = 0;
    private CoursePackageDetail packageDetail;
    boolean isOpenMultiEvaluation;
    private CommentStartView commentStartView;

    /**
     * Callers must pass a detail. The fragment dereferences packageDetail without a null check in
     * initEventAndData and loadData.
     */
    public static CourseCommentFragment newInstance(CoursePackageDetail packageDetail) {
        Bundle bundle = new Bundle();
        if (packageDetail != null) {
            bundle.putSerializable(PACKAGE_DETAIL, packageDetail);
        }
        CourseCommentFragment fragment = new CourseCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initEventAndData(View inflate, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            packageDetail = (CoursePackageDetail) arguments.getSerializable(PACKAGE_DETAIL);
        }
        // Read once here and decides between multi-dimension and single-star rating for the
        // fragment's lifetime. Defaults to false.
        isOpenMultiEvaluation = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);
        commentsListPresenter = new CommentsListPresenter(mbContext, this);
        commentPresenter = new CommentPresenter(mbContext, this);
        commentPopupWindow = new CommentPopupWindow();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setAutoMeasureEnabled(true);
        coursePackageCommentRecyclerView.setLayoutManager(layoutManager);
        coursePackageCommentRecyclerView.setHasFixedSize(true);
        coursePackageCommentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        courseCommentAdapter = new CommentListAdapter(activity);
        courseCommentAdapter.setFileTypeComment(FileTypeComment.PACKAGE);
        coursePackageCommentRecyclerView.setAdapter(courseCommentAdapter);
        courseCommentAdapter.setOnItemChildClickListener(this);
        courseCommentAdapter.setChildCommentListener(this);
        // Load-more reuses loadData, which requests the page at nowOffset.
        courseCommentAdapter.setOnLoadMoreListener(this::loadData, coursePackageCommentRecyclerView);
        emptyView = new UIEmptyBaseView(mbContext, R.drawable.comment_empty_pic, R.string.course_package_nocomments, 40).getEmptyView();
        // Keeps the header visible while the empty view is shown.
        courseCommentAdapter.setHeaderAndEmpty(true);
        // The header click listeners read commentMultiDialog and commentStartView at click time.
        // initEdit, called next, creates them.
        addHeadView();
        initEdit();
        // The reply arrives in one of the starSuccess callbacks and sets isCommented.
        if (isOpenMultiEvaluation) {
            commentPresenter.getMultiStarInfo(packageDetail.getKnowDetailFromH5().getId());
        } else {
            commentPresenter.getStarInfo(packageDetail.getKnowDetailFromH5().getId());
        }//检查评论状态
    }

    private void addHeadView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mbContext);
        View headerView = layoutInflater.inflate(R.layout.fragment_course_comment_list_head, (ViewGroup) coursePackageCommentRecyclerView.getParent(), false);
        courseCommentAdapter.addHeaderView(headerView);
        commentNum = (TextView) headerView.findViewById(R.id.course_package_comment_num);
        commentStatus = (TextView) headerView.findViewById(R.id.course_package_comment_status);
        // commentNum must be assigned before this call.
        setHeadCommentNum();
        startView = (CommentStartView) headerView.findViewById(R.id.course_package_comment_stars);
        // Locks the header stars. Only the unlock, show, relock sequence elsewhere in this class
        // changes what they display.
        startView.isUnChangeStarNum(true);
        // Star taps are ignored while a purchase is needed or once the user has commented. In
        // single-score mode the tapped count is copied into the dialog stars before the dialog
        // opens.
        startView.setOnStarClickListener((isSelected, selectNum) -> {
            if (needPurchase) {
                Alert.getInstance().showToast(getString(R.string.course_package_msg_purchasing_comment));
                return;
            }
            if (!isCommented) {
                if (isSelected) {
                    if (isOpenMultiEvaluation) {
                        commentMultiDialog.showDialog();
                    } else {
                        commentStartView.showStarNum(selectNum);
                        if (newCommentDialog != null && !newCommentDialog.isShowing()) {
                            newCommentDialog.show();
                        }
                    }
                }
            }
        });
        headerView.findViewById(R.id.course_package_comment_layout).setOnClickListener(v -> {
            if (needPurchase) {
                Alert.getInstance().showToast(getString(R.string.course_package_msg_purchasing_comment));
                return;
            }
            if (!isCommented) {
                if (isOpenMultiEvaluation) {
                    commentMultiDialog.showDialog();
                } else {
                    // Tapping the comment area opens the single-score dialog with 5 stars
                    // preselected.
                    commentStartView.showStarNum(5);
                    if (newCommentDialog != null && !newCommentDialog.isShowing()) {
                        newCommentDialog.show();
                    }
                }
            }
        });
    }

    /**
     * For example, a count of 12 shows the label followed by "(12)". Zero or less shows the label
     * alone.
     */
    private void setHeadCommentNum() {
        if (commentNumTextView > 0) {
            commentNum.setText(getString(R.string.common_comment) + "(" + commentNumTextView + ")");
        } else {
            commentNum.setText(getString(R.string.common_comment));
        }
    }


    /**
     * The first page is requested when the fragment is first shown, not during initEventAndData.
     */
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

    /**
     * 初始化评论输入弹窗
     */
    private void initEdit() {
        // Each dialog is built only once. The null checks on the views keep repeated calls from
        // rebuilding them.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(mbContext).inflate(R.layout.lib_layout_comment_commit, null);
            dialog = new Dialog(mbContext, R.style.custom_dialog);
            et_editComment = (EditText) dialogView.findViewById(R.id.edit_comment);
            final SkinCompatTextView btn_sub = (SkinCompatTextView) dialogView.findViewById(R.id.btn_commit);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            btn_sub.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(et_editComment.getText().toString().trim())) {
                    if (isSecondComment) {//二级回复
                        Alert.getInstance().showDialog();
                    }
                }
                // This dialog only submits replies. It relies on onItemChildClick having set the
                // reply index and parent id.
                if (isSecondComment) {//二级回复
                    commentsListPresenter.submitSecondComment(nowSecondCommentIndex, et_editComment.getText().toString().trim(), packageDetail.getKnowDetailFromH5().getId(), nowSecondCommentParentId, 2);
                }
            });
            et_editComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The submit button is gray while the text is empty and uses the skin main
                    // color otherwise.
                    if (Utils.isEmpty(editable.toString())) {
                        btn_sub.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        btn_sub.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                    }

                }
            });
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                // The keyboard opens with the dialog, which sits at the bottom at full width.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        if (newCommentView == null) {
            newCommentView = LayoutInflater.from(activity).inflate(R.layout.course_package_comment, null);
            newCommentDialog = new Dialog(activity, R.style.custom_dialog);
            commentStartView = (CommentStartView) newCommentView.findViewById(R.id.comment_course_package_score_layout);
            TextView hint = (TextView) newCommentView.findViewById(R.id.comment_course_package_desc);
            commentStartView.setOnStarClickListener((isSelected, selectNum) -> {
                // Values outside 1 to 5 leave the hint text unchanged.
                switch (selectNum) {
                    case 1:
                        hint.setText(getString(R.string.course_package_detail_1stars));
                        break;
                    case 2:
                        hint.setText(getString(R.string.course_package_detail_2stars));
                        break;
                    case 3:
                        hint.setText(getString(R.string.course_package_detail_3stars));
                        break;
                    case 4:
                        hint.setText(getString(R.string.course_package_detail_4stars));
                        break;
                    case 5:
                        hint.setText(getString(R.string.course_package_detail_5stars));
                        break;
                }
            });
            final EditText content = (EditText) newCommentView.findViewById(R.id.comment_course_package_comment);
            newCommentView.findViewById(R.id.comment_course_package_submit).setOnClickListener(v -> {
                Alert.getInstance().showDialog();
                // t is sent as an int only when Utils.isInteger accepts it, otherwise 0. For
                // example, "3" gives 3 and "abc" gives 0.
                commentPresenter.sendComment(content.getText().toString().trim(),
                        commentStartView.getSelectedStatNum(),
                        packageDetail.getKnowDetailFromH5().getId(),
                        packageDetail.getKnowDetailFromH5().getPid(),
                        packageDetail.getSourceId(),
                        packageDetail.getKnowledgeType(),
                        Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0
                );
            });
            newCommentDialog.setContentView(newCommentView);
            Window window = newCommentDialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        if (commentMultiDialog == null) {
            commentMultiDialog = new CommentInputMultiDialog(getActivity(), new CommentInputMultiDialog.ContentDialogInterface() {
                @Override
                public void commitMultiscore(boolean isRemove, List<CommentScoreBean> scoreBean, String editContent) {
                    // Scores and text are sent independently, so either or both requests may go
                    // out. Scores are skipped when isRemove is set or the list is empty.
                    if (!isRemove && scoreBean != null && scoreBean.size() != 0) {
                        List<CommentScoreSumBean> sumBeans = new ArrayList<>();
                        for (CommentScoreBean bean : scoreBean) {
                            // The average score is truncated to an int. For example, 4.7 becomes
                            // 4.
                            sumBeans.add(new CommentScoreSumBean(bean.getDimensionId(), (int) bean.getAvgScore()));
                        }
                        Alert.getInstance().showDialog();
                        commentPresenter.sendMultiScoreComment(packageDetail.getKnowDetailFromH5().getId(), sumBeans);
                    }
                    if (!TextUtils.isEmpty(editContent)) {
                        Alert.getInstance().showDialog();
                        commentPresenter.sendMultiComment(editContent,
                                commentStartView.getSelectedStatNum(),
                                packageDetail.getKnowDetailFromH5().getId(),
                                packageDetail.getKnowDetailFromH5().getPid(),
                                packageDetail.getSourceId(),
                                packageDetail.getKnowledgeType(),
                                Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0);
                    }
                }
            });
        }
    }

    /**
     * Pages are 10 comments, starting at nowOffset.
     */
    public void loadData() {
        commentsListPresenter.getCommentList(packageDetail.getKnowDetailFromH5().getId(), 10, nowOffset);
    }


    public void collection() {
        // isFav 0 means not collected, so this collects. Any other value uncollects. onEventBase
        // keeps isFav at 1 or 0.
        if (packageDetail.getIsFav() == 0) {
            UtilsMain.collection(
                    "",
                    packageDetail.getKnowDetailFromH5().getId(),
                    packageDetail.getKnowDetailFromH5().getPid(),
                    Utils.isInteger(packageDetail.getKnowDetailFromH5().getT()) ? Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()) : 0);
        } else {
            UtilsMain.unCollection(packageDetail.getKnowDetailFromH5().getId());
        }
    }

    /**
     * 回调用户是否评论过
     */
    @Override
    public void starSuccess(boolean isComment) {
        // In multi-dimension mode, a user who has already commented gets the score section hidden
        // and all header views removed.
        isCommented = isComment;
        if (isOpenMultiEvaluation && isComment){
            commentMultiDialog.hideMultiScore();
            courseCommentAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void starSuccess(boolean isComment, int score) {
        isCommented = isComment;
        if (isComment) {
            // The header stars are kept locked. Each code-driven update unlocks them, shows the
            // score, then locks them again.
            startView.isUnChangeStarNum(false);
            startView.showStarNum(score);
            startView.isUnChangeStarNum(true);
            commentStatus.setVisibility(View.VISIBLE);
        }
        if (isOpenMultiEvaluation && isComment){
            commentMultiDialog.hideMultiScore();
            courseCommentAdapter.removeAllHeaderView();
        }
    }


    /**
     * Runs after a comment attempt. It hides the progress dialog and closes both comment dialogs.
     */
    @Override
    public void commentFinish() {
        Alert.getInstance().hideDialog();
        if (newCommentDialog != null && newCommentDialog.isShowing()) {
            newCommentDialog.dismiss();
        }
        if (commentMultiDialog != null){
            commentMultiDialog.dissmissDialog();
        }
    }

    @Override
    public void commentSuccess(KngComments.DatasBean comments) {
        // This runs before the count is incremented below, so it decides with the count as it was
        // before the new comment.
        isShowNoMoreDataView();
        // The new comment goes in at the index returned by getTuijianNum rather than at 0.
        courseCommentAdapter.addData(courseCommentAdapter.getTuijianNum(), comments);
        // The detail count and the header count are both incremented so they stay in step.
        packageDetail.setCommentCount(packageDetail.getCommentCount() + 1);
        commentNumTextView++;
        setHeadCommentNum();
        courseCommentAdapter.notifyDataSetChanged();
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_FIRST_COMMENT, packageDetail.getId());
    }

    @Override
    public void commentStarSuccess(float selectNum) {
        // Tells other listeners the user scored, carrying the score.
        EventBus.getDefault().post(new CoursePackageEvent(CoursePackageEvent.Type.USERSCORED.getType(), selectNum));
        commentStatus.setVisibility(View.VISIBLE);
        startView.isUnChangeStarNum(false);
        startView.showStarNum((int) selectNum);
        startView.isUnChangeStarNum(true);
        isCommented = true;

        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_SCORE);
    }

    @Override
    public void dismissDialog() {
        Alert.getInstance().hideDialog();
    }

    /**
     * 用来判断评论列表是否存在没数据
     */
    private void isShowNoMoreDataView() {
        // One page is 10 comments. With 9 comments load-more is turned off; with 10 or more it
        // stays on.
        if (packageDetail.getCommentCount() < 10) {//评论小于10
            courseCommentAdapter.loadMoreEnd(true);
            courseCommentAdapter.setEnableLoadMore(false);
        } else {
            courseCommentAdapter.setEnableLoadMore(true);
        }
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is released together with the view.
        commentPopupWindow.destroy();
    }

    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof CoursePackageEvent) {
            CoursePackageEvent event = (CoursePackageEvent) object;
            if (event.getType() == CoursePackageEvent.Type.COLLECTION.getType()) {
                packageDetail.setIsFav(1);
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_COLLECTION);
            } else if (event.getType() == CoursePackageEvent.Type.UNCOLLECTION.getType()) {
                packageDetail.setIsFav(0);
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_CANCEL_COLLECTION, packageDetail.getId());
            } else if (event.getType() == CoursePackageEvent.Type.STAR.getType()) {
                // A score of 1 in a STAR event marks the user as having commented; any other value
                // clears the flag.
                isCommented = event.getScore() == 1;
                if (isCommented) {
                    startView.isUnChangeStarNum(false);
                    startView.showStarNum((int) event.getScore());
                    startView.isUnChangeStarNum(true);
                    commentStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.comment_item_del) {//删除评论
            // delType is set only when deletion is confirmed, so delCommentSuccess removes from
            // the top-level list. A later reply long press sets it back to 2.
            Alert.getInstance().showTwo(getString(R.string.comment_ensuretodelete), getString(R.string.common_cancel), getString(R.string.common_delete), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    Alert.getInstance().showDialog();
                    delType = 1;
                    commentsListPresenter.delComment(((KngComments.DatasBean) adapter.getData().get(position)).getId(), position);
                }
            });
        } else if (view.getId() == R.id.comment_item_second) {//二级回复
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                et_editComment.setFocusable(true);
                et_editComment.setFocusableInTouchMode(true);
                et_editComment.requestFocus();
                et_editComment.setHint(mbContext.getString(R.string.common_replycomment));
            }
            // The index and parent id are stored for the reply dialog's submit button, which reads
            // them when tapped.
            nowSecondCommentIndex = position;
            nowSecondCommentParentId = ((KngComments.DatasBean) adapter.getData().get(position)).getId();
            isSecondComment = true;
        } else if (view.getId() == R.id.btn_praise) {//评论点赞
            commentsListPresenter.praiseComment(position, courseCommentAdapter.getData().get(position).getId(), 7);
        }
    }

    @Override
    public void onChildCommentLongClickListener(final BaseQuickAdapter adapter, final int parentId, View view, final int position) {
        // Long press marks this as a reply deletion and remembers the reply adapter and parent id
        // for delCommentSuccess.
        delType = 2;
        secondAdapter = (CommentSecondListAdapter) adapter;
        final KngComments.DatasBean.ReplyCommentsBean bean = secondAdapter.getData().get(position);
        this.parentId = parentId;
        // The popup is told whether the reply belongs to the current user. Item type 1 deletes;
        // any other type copies the text.
        commentPopupWindow.showPopupWindow(view, bean.getUserId().equals(ZenletixDbUtils.getInstance().getUserId()));
        commentPopupWindow.setPopupItemClickListener((int type) -> {
            if (type == 1) {
                commentsListPresenter.delComment(bean.getId(), position);
            } else {
                Utils.clipBoard(bean.getCommentContent() + "");
            }
        });
    }

    @Override
    public void getCommentListSuccess(KngComments comments) {
        // The total from paging replaces the local counter, so the header shows the server count
        // rather than the number of rows loaded. If paging is missing, the previous count stays.
        if (comments != null && comments.getPaging() != null) {
            commentNumTextView = comments.getPaging().getCount();
        }
        setHeadCommentNum();
        List<KngComments.DatasBean> list = comments.getDatas();
        if (list.size() > 0) {
            // Offset 0 means the first page, so the list is replaced. Later pages are appended,
            // and a page shorter than 10 tells the adapter there is nothing more to load.
            if (nowOffset == 0) {
                courseCommentAdapter.setNewData(list);
                courseCommentAdapter.disableLoadMoreIfNotFullPage();
            } else {
                courseCommentAdapter.addData(list);
                if (list.size() < 10) {
                    courseCommentAdapter.loadMoreEnd();
                } else {
                    courseCommentAdapter.loadMoreComplete();
                }
            }
            // The offset only advances after a non-empty page. For example, after pages of 10 and
            // 10 rows the next request uses offset 20.
            nowOffset += 10;
        } else {
            // An empty first page shows the empty view. An empty later page just ends load-more.
            if (nowOffset > 0) {//非第一页
                courseCommentAdapter.loadMoreEnd();
            } else {//空界面
                courseCommentAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void submitSecondCommentSuccess(int position, KngComments.DatasBean.ReplyCommentsBean secondCommentsBean) {
        //将新回复插入二级回复列表顶部
        KngComments.DatasBean bean = courseCommentAdapter.getItem(position);
        // The new reply is put at the top of the reply list. A missing list is created first.
        List<KngComments.DatasBean.ReplyCommentsBean> list = bean.getReplyComments();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, secondCommentsBean);
        bean.setReplyComments(list);
        // Adapter positions include header rows, so the header count is added to the data
        // position. Passing the bean as payload lets the row rebind with the new reply list.
        courseCommentAdapter.notifyItemChanged(position + courseCommentAdapter.getHeaderLayoutCount(), bean);
        Alert.getInstance().hideDialog();
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_SECOND_COMMENT, packageDetail.getId());
    }

    @Override
    public void submitSecondCommentFinished() {
        Alert.getInstance().hideDialog();
        if (et_editComment != null) {
            et_editComment.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void delCommentSuccess(int position) {
        if (delType == 1) {
            courseCommentAdapter.remove(position);
            if (courseCommentAdapter.getData().size() <= 0) {
                courseCommentAdapter.setEmptyView(emptyView);
            }
            // The stored comment count is clamped so it never goes below zero. For example, a
            // count of 3 becomes 2, and a count of 0 stays 0.
            packageDetail.setCommentCount(packageDetail.getCommentCount() - 1 < 0 ? 0 : packageDetail.getCommentCount() - 1);
            isShowNoMoreDataView();
            commentNumTextView--;
            setHeadCommentNum();
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DEL_FIRST_COMMENT);
        } else if (delType == 2) {
            secondAdapter.remove(position);
            courseCommentAdapter.notifyItemChanged(parentId);
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DEL_SECOND_COMMENT);
        }
        Alert.getInstance().hideDialog();
    }

    @Override
    public void praiseCommentSuccess(int position) {
        // The item animator is cleared before the praise update and not restored in this class, so
        // the row redraws without the change animation.
        coursePackageCommentRecyclerView.setItemAnimator(null);
        KngComments.DatasBean bean = courseCommentAdapter.getData().get(position);
        // The praise count and support flag change locally after the server confirms.
        bean.setPraiseCount(bean.getPraiseCount() + 1);
        bean.setIsSupport(1);
        courseCommentAdapter.setData(position, bean);
        courseCommentAdapter.notifyItemChanged(position);
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_COMMENT_SUPPORT, packageDetail.getId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_comment;
    }

}
