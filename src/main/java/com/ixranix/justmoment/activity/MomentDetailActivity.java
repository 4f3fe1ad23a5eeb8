package com.ixranix.justmoment.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.adapter.MomentDetailCommentAdapter;
import com.ixranix.justmoment.adapter.MomentImageAdapter;
import com.ixranix.justmoment.common.MomentConfig;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.ixranix.justmoment.presenter.MomentDetailPresent;
import com.ixranix.justmoment.utils.MomentLogEnum;
import com.ixranix.justmoment.utils.MomentLogUtils;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.MyRecyclerView;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.ixranix.justmoment.view.IMomentDetailView;
import com.ixranix.justmoment.widget.SpaceItemDecoration4RightAndBottom;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.Utils_String;
import com.privalio.ui.customize.CircleImageView;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.ui.layout.CButton;
import com.zalterix.sdk.ui.pickerview.bean.LinkifyEnum;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for a single moment. It loads the moment by the id passed in the intent and
 * renders its header, text, location, media, praises and comments. It also sends praise, comment
 * and delete requests through the presenters. After each successful change it reloads the whole
 * detail and posts EventBus string events so the list screens refresh.
 */
public class MomentDetailActivity extends BaseActivity implements IMomentCommonView, IMomentDetailView {
    private final static String TAG = MomentDetailActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private CircleImageView headCircleImageView;
    private TextView tvName, tvDept, tvContent, tvLocation, tvTime, tvDelete, tvLine, tvBottom;
    private RelativeLayout relVideo;
    private ImageView imgPraise, imgVideo, imgVideoShadow;
    private LinearLayout llLocation, llMomentPraiseOrComment, llPraise, llCommentMore, llMomentDelete;
    private RelativeLayout relComment, relMomentEnable, relMomentDetail;
    private MomentDetailCommentAdapter momentCommentAdapter;
    private MomentImageAdapter momentImageAdapter;
    private RecyclerView recyclerViewImg;
    private TextView tvPraise, tvMomentEnable;
    private MyRecyclerView recyclerViewComment;
    private CButton tvMomentComment;
    private EditText etMomentComment;
    private MomentCommonPresenter momentCommonPresenter;
    private MomentDetailPresent momentDetailPresent;
    private String momentId = "";
    private MomentModule.DatasBean datasBean;
    private float dis;
    private MomentModule.DatasBean.CommentUsersBean commentUsersBean;
    private MomentDetailActivity instance;
    private boolean isShield = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_detail);
        // instance must be set before initDate, because both presenters and the density lookup are
        // built from it.
        instance = this;
        initView();
        initDate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.moment_detail));
        llline.setVisibility(View.VISIBLE);
        headCircleImageView = (CircleImageView) findViewById(R.id.img_moment_content_head);
        tvName = (TextView) findViewById(R.id.tv_moment_name);
        tvDept = (TextView) findViewById(R.id.tv_moment_dept_name);
        tvContent = (TextView) findViewById(R.id.tv_moment_content);
        tvLocation = (TextView) findViewById(R.id.tv_moment_location);
        tvTime = (TextView) findViewById(R.id.tv_moment_time);
        tvDelete = (TextView) findViewById(R.id.tv_moment_delete);
        tvLine = (TextView) findViewById(R.id.moment_line);
        tvBottom = (TextView) findViewById(R.id.bottom_line);
        imgPraise = (ImageView) findViewById(R.id.img_moment_praise);

        llLocation = (LinearLayout) findViewById(R.id.ll_moment_location);
        llMomentPraiseOrComment = (LinearLayout) findViewById(R.id.ll_moment_praise_or_comment);
        llPraise = (LinearLayout) findViewById(R.id.ll_moment_praise);
        llCommentMore = (LinearLayout) findViewById(R.id.ll_moment_comment_more);
        llMomentDelete = findViewById(R.id.moment_delete);
        relComment = (RelativeLayout) findViewById(R.id.rel_moment_comment);
        relMomentDetail = findViewById(R.id.moment_detail);
        relMomentEnable = findViewById(R.id.moment_enable);
        tvMomentEnable = findViewById(R.id.moment_enable_tips);
        // The tip text fills the toolbar title from MomentConstantsData into the block message.
        tvMomentEnable.setText(String.format(getString(R.string.moment_detail_block), MomentConstantsData.MOMENT_TOOLBARTITLE));

        recyclerViewImg = (RecyclerView) findViewById(R.id.lr_moment__detail_img);

        tvPraise = (TextView) findViewById(R.id.tv_praise);
        recyclerViewComment = (MyRecyclerView) findViewById(R.id.lr_moment_comment);
        relVideo = findViewById(R.id.rel_video);
        imgVideo = findViewById(R.id.img_video_bg);
        imgVideoShadow = findViewById(R.id.img_video_bg_1);
        tvMomentComment = findViewById(R.id.tv_moment_send_comment);
        tvMomentComment.setStytle1();
        // Send starts disabled. afterTextChanged is the only place that enables it, and only while
        // the box is non-empty.
        tvMomentComment.setEnabled(false);
        etMomentComment = (EditText) findViewById(R.id.et_moment_comment);
        etMomentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "afterTextChanged");
                // The button state follows Utils_String.isEmpty, so whatever that method treats as
                // empty also keeps Send disabled.
                if (!Utils_String.isEmpty(etMomentComment.getText().toString())) {
                    tvMomentComment.setEnabled(true);
                } else {
                    tvMomentComment.setEnabled(false);
                }
            }
        });
        tvMomentComment.setOnClickListener(this);
        headCircleImageView.setOnClickListener(this);
        relVideo.setOnClickListener(this);
    }

    private void initDate() {
        // These presenters report back through the IMomentCommonView and IMomentDetailView
        // callbacks implemented below.
        momentCommonPresenter = new MomentCommonPresenter(this, instance);
        momentDetailPresent = new MomentDetailPresent(this, instance);
        dis = AppCommonDateUtils.getScreenDensity(instance);
        // The id comes from the "momentId" extra. Every later reload in loadDate reuses this same
        // value.
        momentId = getIntent().getStringExtra("momentId");
        MomentLogEnum.ACCESS_MOMENT_DETAIL.setAttribute(momentId);
        MomentLogUtils.logActivityInfoUp(MomentLogEnum.ACCESS_MOMENT_DETAIL);
        loadDate();
    }

    /**
     * The toolbar back icon is registered with this listener in initView. It and any id not
     * matched here fall through to goBack.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.ll_moment_location) {
            location();
        } else if (i == R.id.img_moment_praise) {
            // When the moment is shielded the praise/comment popup is not opened, even though the
            // icon is hidden in that case.
            if (!isShield)
                showMomentPop(tvBottom, imgPraise, llMomentPraiseOrComment, llCommentMore, llPraise, relComment, tvLine);

        } else if (i == R.id.tv_moment_delete) {
            deleteMoment();

        } else if (i == R.id.tv_moment_send_comment) {
            commentMoment();
        } else if (i == R.id.img_moment_content_head) {
            // datasBean stays null until the first getMomentDetail callback. The head and video
            // listeners are set in initView, so these branches depend on that callback having
            // arrived.
            Intent intent = new Intent(instance, MomentListActivity.class);
            intent.putExtra(MomentConstantsData.MOMENT_USERID, datasBean.getCreator());
            startActivity(intent);
        } else if (i == R.id.rel_video) {
            // Only the first content entry is played. The video layout is used when the moment
            // type is 1.
            MomentConfig.getInstance().getiMomentOutEventCallback().playVideo(instance, datasBean.getContents().get(0).getFileUrl());
        } else {
            goBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-up only, so one press closes the screen once. The event is still
        // passed on to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            goBack();
        }
        return super.dispatchKeyEvent(event);
    }

    private void goBack() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        AppCommonDateUtils.hideSoftInput(instance, etMomentComment);
        finish();
    }

    /**
     * Sends the text in the box. If a reply target was chosen, commentUsersBean already holds it
     * and only the content is filled in. Otherwise a top-level comment with empty target fields is
     * built.
     */
    private void commentMoment() {
        // The MOMENT_COMMENT_MY event is logged whenever a target bean exists, before the
        // empty-text check. A tap with an empty box can therefore still log.
        if (commentUsersBean != null) {
            MomentLogEnum.MOMENT_COMMENT_MY.setAttribute(commentUsersBean.getCommentId());
            MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_COMMENT_MY);
        }
        // Empty text sends nothing and leaves commentUsersBean as it was.
        if (!Utils_String.isEmpty(etMomentComment.getText().toString())) {
            if (commentUsersBean != null) {
                commentUsersBean.setContent(etMomentComment.getText().toString());
            } else {
                commentUsersBean = new MomentModule.DatasBean.CommentUsersBean();
                commentUsersBean.setContent(etMomentComment.getText().toString());
                commentUsersBean.setMomentId(datasBean.getPid());
                commentUsersBean.setCommentId("");
                commentUsersBean.setTargetUserName("");
                commentUsersBean.setCreatorName(MomentConstantsData.MOMENT_USERNAME);
                commentUsersBean.setCreator(MomentConstantsData.MOMENT_USERID);
                commentUsersBean.setTargetUserId("");
            }
            // commentUsersBean is cleared only in addComment, after a successful send. Until then
            // a retry reuses the same bean.
            momentCommonPresenter.commentMoment(commentUsersBean);
        }
    }

    @Override
    public void getMomentDetail(MomentModule.DatasBean datasBean) {
        if (datasBean != null) {
            this.datasBean = datasBean;
            // a shielded moment is only visible to its creator
            boolean hidden = this.datasBean.getStatus() == 0 && !this.datasBean.getCreator().equals(MomentConstantsData.MOMENT_USERID);

            // A deleted moment, or a shielded one viewed by someone else, shows only the deleted
            // placeholder and none of the detail.
            if (this.datasBean.getIsDeleted() == 1 || hidden) {
                relMomentDetail.setVisibility(View.GONE);
                llMomentDelete.setVisibility(View.VISIBLE);
            } else {
                relMomentDetail.setVisibility(View.VISIBLE);
                llMomentDelete.setVisibility(View.GONE);
                // Shielded means status 0 and the viewer is the creator. The creator still sees
                // the moment but gets no comment bar and no praise icon.
                isShield = this.datasBean.getStatus() == 0 && this.datasBean.getCreator().equals(MomentConstantsData.MOMENT_USERID);
                if (isShield) {
                    findViewById(R.id.moment_detail_bottom_comment).setVisibility(View.GONE);
                    findViewById(R.id.moment_shield).setVisibility(View.VISIBLE);
                    relMomentEnable.setVisibility(View.VISIBLE);

                    imgPraise.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.moment_detail_bottom_comment).setVisibility(View.VISIBLE);
                    findViewById(R.id.moment_shield).setVisibility(View.GONE);
                    // INVISIBLE rather than GONE, so the notice's space stays reserved while it is
                    // hidden.
                    relMomentEnable.setVisibility(View.INVISIBLE);


                    imgPraise.setVisibility(View.VISIBLE);
                }
                tvName.setText(datasBean.getFullName());
                new UILImageLoader().displayImageView(instance, datasBean.getImageUrl(), headCircleImageView, R.drawable.moment_head);
                tvDept.setText(datasBean.getDepartmentName());
                // Only the text up to the first '.' is parsed, so a fractional-seconds suffix is
                // dropped before formatting. A createTime with no '.' makes indexOf return -1, and
                // substring then throws.
                tvTime.setText(MomentUtil.formatDisplayTime(instance, datasBean.getCreateTime().substring(0, datasBean.getCreateTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss"));
                if(Utils_String.isEmpty(datasBean.getTitle())){
                    tvContent.setVisibility(View.GONE);
                }else{
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(datasBean.getTitle());
                }



                if (datasBean.getMapDetails() == null) {
                    llLocation.setVisibility(View.GONE);
                } else {
                    llLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(datasBean.getMapDetails().getAddress());
                }
                // The listener is set even when there is no map detail. In that case the row is
                // GONE, so location() is only reached with non-null map details.
                llLocation.setOnClickListener(this);

                // Type 2 is text only, type 1 is video, and any other type is shown as an image
                // grid.
                if (datasBean.getType() == 2) {
                    recyclerViewImg.setVisibility(View.GONE);
                    relVideo.setVisibility(View.GONE);
                } else if (datasBean.getType() == 1) {
                    recyclerViewImg.setVisibility(View.GONE);
                    relVideo.setVisibility(View.VISIBLE);
                    final ViewGroup.LayoutParams layoutParams = imgVideo.getLayoutParams();
                    // The thumbnail is requested at 174 dp in pixels. For example, a density of
                    // 3.0 gives 522, so the URL ends in "@q_80,w_522,h_522".
                    int height = (int) (174 * dis);
                    int width = (int) (174 * dis);
                    if (datasBean.getContents() != null) {
                        // Only the first content's imageUrl is used. An empty contents list makes
                        // get(0) throw.
                        String url = datasBean.getContents().get(0).getImageUrl() + "@q_80" + ",w_" + width + ",h_" + height;
                        Glide.with(instance).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                layoutParams.width = width;
                                layoutParams.height = height;
                            }
                        });
                        imgVideo.setLayoutParams(layoutParams);
                        imgVideoShadow.setLayoutParams(layoutParams);
                        new UILImageLoader().displayImageView(instance, url, imgVideo, R.drawable.img_moment_default);
                    }
                } else {
                    showDetailImage(datasBean);
                }
                // The divider between praises and comments appears only when both lists are
                // non-empty.
                if (!MomentUtil.isNullOrEmpty(datasBean.getPraiseUsers()) && !MomentUtil.isNullOrEmpty(datasBean.getCommentUsers())) {
                    tvLine.setVisibility(View.VISIBLE);
                } else {
                    tvLine.setVisibility(View.GONE);
                }
                // The whole praise/comment block is hidden only when both lists are null or empty.
                if (MomentUtil.isNullOrEmpty(datasBean.getPraiseUsers()) && MomentUtil.isNullOrEmpty(datasBean.getCommentUsers())) {
                    llMomentPraiseOrComment.setVisibility(View.GONE);
                } else {
                    praiseOrComment(datasBean);
                }
                // Only the creator of the moment sees the delete action.
                if (MomentConstantsData.MOMENT_USERID.equals(datasBean.getCreator())) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                tvDelete.setOnClickListener(this);
                imgPraise.setOnClickListener(this);
                llLocation.setOnClickListener(this);
            }
        }

    }

    /**
     * Lays out the images in a grid: one image gets one column, four images get a 2x2 grid, and
     * any other count gets three columns.
     */
    private void showDetailImage(final MomentModule.DatasBean datasBean) {
        relVideo.setVisibility(View.GONE);
        recyclerViewImg.setVisibility(View.VISIBLE);
        momentImageAdapter = new MomentImageAdapter(instance, datasBean.getContents());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(instance, 3);
        // The gap is 3 dp in pixels. For example, a density of 2.0 gives 6 px to the right of and
        // below each cell.
        SpaceItemDecoration4RightAndBottom topBottomDecoration = new SpaceItemDecoration4RightAndBottom((int) (3 * dis));
        if (datasBean.getContents().size() == 1) {
            gridLayoutManager.setSpanCount(1);
        } else if (datasBean.getContents().size() == 4) {
            gridLayoutManager.setSpanCount(2);
            // This method runs on every reload, so the spacing decoration is added only once.
            // Without this check the gaps would grow with each refresh.
            if (recyclerViewImg.getItemDecorationCount() == 0) {
                recyclerViewImg.addItemDecoration(topBottomDecoration);
            }
        } else {
            gridLayoutManager.setSpanCount(3);
            if (recyclerViewImg.getItemDecorationCount() == 0) {
                recyclerViewImg.addItemDecoration(topBottomDecoration);
            }
        }
        recyclerViewImg.setLayoutManager(gridLayoutManager);
        recyclerViewImg.setAdapter(momentImageAdapter);
        // A second layout pass is forced 100 ms after the adapter is attached.
        recyclerViewImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewImg.requestLayout();
            }
        }, 100);
        momentImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview reads the field datasBean, not the parameter, so it uses the most
                // recently loaded data.
                showPreview(MomentDetailActivity.this.datasBean, position);
            }
        });
    }

    /**
     * Shows the praise names and the comment list. It is only called when at least one of the two
     * lists is non-empty.
     */
    private void praiseOrComment(MomentModule.DatasBean datasBean) {
        llMomentPraiseOrComment.setVisibility(View.VISIBLE);
        if (datasBean.getPraiseUsers() != null && !datasBean.getPraiseUsers().isEmpty()) {
            llPraise.setVisibility(View.VISIBLE);
            StringBuilder praiseName = new StringBuilder();
            int size = datasBean.getPraiseUsers().size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    praiseName.append(datasBean.getPraiseUsers().get(i).getFullName());
                } else {
                    // Names are joined with ", " and no trailing separator. For example, three
                    // users give "A, B, C".
                    praiseName.append(datasBean.getPraiseUsers().get(i).getFullName() + ", ");
                }
            }
            String name = praiseName.toString();

            // The joined names go through Html.fromHtml, so markup characters in a name are
            // interpreted rather than shown literally.
            tvPraise.setText(Html.fromHtml(name));
        } else {
            llPraise.setVisibility(View.GONE);
        }

        // A null comment list is replaced with an empty one, so the adapter always receives a
        // non-null list.
        if (datasBean.getCommentUsers() == null || datasBean.getCommentUsers().isEmpty()) {
            datasBean.setCommentUsers(new ArrayList<MomentModule.DatasBean.CommentUsersBean>());
        }
        momentCommentAdapter = new MomentDetailCommentAdapter(instance, datasBean.getCommentUsers());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
        recyclerViewComment.setAdapter(momentCommentAdapter);
        recyclerViewComment.setNestedScrollingEnabled(false);
        momentCommentAdapter.notifyDataSetChanged();
        if (datasBean.getCommentUsers() != null && !datasBean.getCommentUsers().isEmpty()) {
            relComment.setVisibility(View.VISIBLE);
            momentCommentAdapter.setOnCommentPersonClickListen(new MomentDetailCommentAdapter.OnCommentPersonClickListen() {
                @Override
                public void deletComment(View view, MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
                    // While shielded, tapping a comment does not open the delete popup.
                    if (!isShield)
                        MomentDetailActivity.this.deleteComment(view, commentUsersBean, tvLine);
                }

                @Override
                public void showMomentComment(View v, MomentModule.DatasBean.CommentUsersBean commentUsersBean) {

                    if (!isShield) {
                        // A fresh reply bean is built for each tap. The target is the tapped
                        // comment's creator, and the commentId is left unset.
                        MomentDetailActivity.this.commentUsersBean = new MomentModule.DatasBean.CommentUsersBean();
                        MomentDetailActivity.this.commentUsersBean.setMomentId(commentUsersBean.getMomentId());
                        MomentDetailActivity.this.commentUsersBean.setTargetUserId(commentUsersBean.getCreator());
                        MomentDetailActivity.this.commentUsersBean.setTargetUserName(commentUsersBean.getCreatorName());
                        MomentDetailActivity.this.commentUsersBean.setCreatorName(MomentConstantsData.MOMENT_USERNAME);
                        MomentDetailActivity.this.commentUsersBean.setCreator(MomentConstantsData.MOMENT_USERID);
                        etMomentComment.requestFocus();
                        etMomentComment.setFocusable(true);
                        // With a target the hint reads as a reply to that user. Otherwise it falls
                        // back to the plain comment hint.
                        if (!Utils_String.isEmpty(MomentDetailActivity.this.commentUsersBean.getTargetUserId())) {
                            etMomentComment.setHint(getString(R.string.moment_index_reply) + MomentDetailActivity.this.commentUsersBean.getTargetUserName());
                            etMomentComment.setHintTextColor(getResources().getColor(R.color.color_999999));
                        } else {
                            etMomentComment.setHint(getString(R.string.common_comment));
                            etMomentComment.setHintTextColor(getResources().getColor(R.color.color_999999));
                        }
                        // The keyboard is shown 100 ms after the focus request instead of
                        // immediately.
                        etMomentComment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppCommonDateUtils.showSoftInput(instance, etMomentComment);
                            }
                        }, 100);
                    }
                }
            });
        } else {
            relComment.setVisibility(View.GONE);

        }
    }

    /**
     * Builds the praise/comment popup next to the praise icon. A new popup is made on each tap, so
     * its praise state always starts from the current datasBean.
     */
    private void showMomentPop(View tvBottom, final View v, final LinearLayout llMomentPraiseOrComment, LinearLayout llComment, final LinearLayout llPraise, final RelativeLayout relComment, final TextView tvLine) {
        View contentView = LayoutInflater.from(instance).inflate(R.layout.popu_moment_comment_praise, null);
        final LinearLayout llPopupPraise = (LinearLayout) contentView.findViewById(R.id.ll_praise);
        LinearLayout llPopupComment = (LinearLayout) contentView.findViewById(R.id.ll_comment);
        final ImageView imgPraiseBtn = contentView.findViewById(R.id.im_praise);
        final TextView tvPraise = contentView.findViewById(R.id.tv_praise_content);
        final PopupWindow moentPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moentPopu.setBackgroundDrawable(new BitmapDrawable());
        moentPopu.setOutsideTouchable(false);
        int szHight = v.getHeight();
        // Measuring with 0, 0 means unspecified in both directions. This gives the popup's
        // wrap-content size before it is shown, which the offsets below need.
        contentView.measure(0, 0);

        // The x offset places the popup's right edge at the anchor's left. The y offset lifts it
        // to centre on the anchor. For example, a 40 px popup beside a 20 px icon gets -30, so its
        // top sits 10 px above the icon's top.
        moentPopu.showAsDropDown(v, -contentView.getMeasuredWidth(), -(contentView.getMeasuredHeight() + szHight) / 2);
        // The button shows "cancel" and is selected only when the current user appears in
        // praiseUsers. A null list shows "like".
        if (datasBean.getPraiseUsers() == null) {
            tvPraise.setText(getString(R.string.moment_index_like));
            imgPraiseBtn.setSelected(false);
        } else {
            for (MomentModule.DatasBean.PraiseUsersBean praiseUsersBean : datasBean.getPraiseUsers()) {
                if (MomentConstantsData.MOMENT_USERID.equals(praiseUsersBean.getUserId())) {
                    tvPraise.setText(getString(R.string.common_cancel));
                    imgPraiseBtn.setSelected(true);
                }
            }
        }
        llPopupPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                boolean isPraise;
                MomentModule.DatasBean.PraiseUsersBean praiseUsersBean = new MomentModule.DatasBean.PraiseUsersBean();
                praiseUsersBean.setFullName(MomentConstantsData.MOMENT_USERNAME);
                praiseUsersBean.setMomentId(datasBean.getPid());
                praiseUsersBean.setUserId(MomentConstantsData.MOMENT_USERID);
                // The button state and label flip before any request is made.
                if (imgPraiseBtn.isSelected()) {
                    imgPraiseBtn.setSelected(false);
                    tvPraise.setText(getString(R.string.moment_index_like));
                    isPraise = false;
                } else {
                    imgPraiseBtn.setSelected(true);
                    tvPraise.setText(getString(R.string.common_cancel));
                    isPraise = true;
                }

                // A fast repeat click sends no request, but the popup still closes and the flipped
                // state is discarded with it.
                if (!MomentUtil.isFastClick()) {
                    MomentDetailActivity.this.praiseMoment(praiseUsersBean, isPraise, llMomentPraiseOrComment, llPraise, tvLine);
                }

                moentPopu.dismiss();

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llPopupComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                moentPopu.dismiss();
                // Choosing Comment from the popup always starts a top-level comment and drops any
                // pending reply target.
                commentUsersBean = new MomentModule.DatasBean.CommentUsersBean();
                commentUsersBean.setMomentId(datasBean.getPid());
                commentUsersBean.setCommentId("");
                commentUsersBean.setTargetUserName("");
                commentUsersBean.setCreatorName(MomentConstantsData.MOMENT_USERNAME);
                commentUsersBean.setCreator(MomentConstantsData.MOMENT_USERID);
                commentUsersBean.setTargetUserId("");

                etMomentComment.requestFocus();
                etMomentComment.setFocusable(true);

                etMomentComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppCommonDateUtils.showSoftInput(instance, etMomentComment);
                    }
                }, 100);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Asks for confirmation before deleting. The MOMENT_DELETE_MY event is logged as soon as the
     * dialog opens.
     */
    public void deleteMoment() {
        MomentLogEnum.MOMENT_DELETE_MY.setAttribute(datasBean.getPid());
        MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_DELETE_MY);
        ConfirmDialogUtil.getInstance(instance)
                .showConfirm(
                        getString(R.string.moment_index_deletetips),
                        "",
                        new String[]{getString(R.string.common_delete),
                                getString(R.string.common_cancel)},
                        true,
                        LinkifyEnum.WEB_URLS,
                        new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                            }

                            @Override
                            public void onFailure() {
                                // The presenter's delete call is placed in onFailure, while
                                // onSuccess only calls super.
                                momentCommonPresenter.deleteMoMent(datasBean);
                            }
                        });
    }

    public void showPreview(MomentModule.DatasBean Datas, int position) {
        ArrayList<String> imageUrl = new ArrayList<>();
        String url;
        for (MomentModule.DatasBean.ContentsBean contentsBean : Datas.getContents()) {
            url = contentsBean.getImageUrl();
            imageUrl.add(url);
        }
        PhotoViewerUtils.openPrewiewPic(instance, imageUrl, position);
    }

    /**
     * Logs a praise or a cancel depending on isPraise. The same bean is sent for both cases, and
     * the presenter decides the effect.
     */
    public void praiseMoment(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean, boolean isPraise, LinearLayout llMomentPraiseOrComment, LinearLayout llPraise, TextView tvLine) {
        if (isPraise) {
            MomentLogEnum.MOMENT_PRAISE_MY.setAttribute(praiseUsersBean.getMomentId());
            MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_PRAISE_MY);
        } else {
            MomentLogEnum.MOMENT_CANCEL_PRAISE_MY.setAttribute(praiseUsersBean.getMomentId());
            MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_CANCEL_PRAISE_MY);
        }
        this.llMomentPraiseOrComment = llMomentPraiseOrComment;
        this.llPraise = llPraise;
        momentCommonPresenter.praiseMoment(praiseUsersBean);
    }

    public void deleteComment(final View v, final MomentModule.DatasBean.CommentUsersBean commentUsersBean, final TextView tvLine) {
        showDeleteCommentPopu(v, commentUsersBean);
    }

    public void location() {
        Location location = new Location("123");
        location.setLongitude(Float.valueOf(datasBean.getMapDetails().getLongitude()));
        location.setLatitude(Float.valueOf(datasBean.getMapDetails().getLatitude()));
        // The stored address fills every address slot the map screen takes. The area-check
        // callback does nothing here.
        MapHelper.getIns().gotoSowMark(instance, location, null, datasBean.getMapDetails().getAddress(), getString(R.string.common_locationinfo), datasBean.getMapDetails().getAddress(), "", "", datasBean.getMapDetails().getAddress(), "", "", new OnCheckWhinAreaListener() {
            @Override
            public void getWithinAreaCode(int i) {

            }
        });

    }

    /**
     * Bottom sheet with delete, cancel and a blank area. Cancel and the blank area only dismiss
     * it.
     */
    private void showDeleteCommentPopu(View v, final MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        View contentView = LayoutInflater.from(instance).inflate(R.layout.popu_moment_comment_delete, null);
        final PopupWindow deleteCommentPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deleteCommentPopu.setBackgroundDrawable(new BitmapDrawable());
        deleteCommentPopu.setOutsideTouchable(false);
        deleteCommentPopu.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        contentView.findViewById(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MomentLogEnum.MOMENT_DELETE_COMMENT_MY.setAttribute(commentUsersBean.getCommentId());
                MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_DELETE_COMMENT_MY);
                // The delete is requested before the popup is dismissed. The screen updates only
                // when the deleteComment callback reloads.
                momentCommonPresenter.deleteComment(commentUsersBean);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView.findViewById(R.id.tv_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView.findViewById(R.id.ll_blank_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Runs after a comment is sent successfully. It reloads, clears the box and resets the hint,
     * and sets commentUsersBean to null so the next send is a top-level comment.
     */
    @Override
    public void addComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        loadDate();
        etMomentComment.setText("");
        etMomentComment.setHint(getString(R.string.common_comment));
        this.commentUsersBean = null;
        etMomentComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppCommonDateUtils.hideSoftInput(instance, etMomentComment);
            }
        }, 100);
        // The index screen refreshes from this string event, so the text must match what its
        // subscriber expects.
        EventBus.getDefault().post("MOMENT_EVENT_INDEX_REFRESH_DATA");
    }

    @Override
    public void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        loadDate();
        EventBus.getDefault().post("MOMENT_EVENT_INDEX_REFRESH_DATA");
    }

    @Override
    public void showMomentBg(String momentBg) {

    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {

    }

    @Override
    public void uploadImageSuccess(List<UploadModule> list) {

    }

    @Override
    public void showMomentMsgCount(int count, String avatar) {

    }

    @Override
    public void showUserInfo(MomentUser user) {

    }

    @Override
    public void praise(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean) {
        loadDate();
        EventBus.getDefault().post("MOMENT_EVENT_INDEX_REFRESH_DATA");
    }

    /**
     * After deleting, the screen closes and both the list and the index are told to refresh.
     */
    @Override
    public void deleteMoMents(MomentModule.DatasBean datasBean) {
        goBack();
        EventBus.getDefault().post("MOMENT_EVENT_LIST_REFRESH");
        EventBus.getDefault().post("MOMENT_EVENT_INDEX_REFRESH_DATA");
    }

    /**
     * Always fetches the full detail again. getMomentDetail then rebuilds every section.
     */
    private void loadDate() {
        momentDetailPresent.getMomentDetail(momentId);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
