package com.ixranix.justmoment.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.activity.MomentDetailActivity;
import com.ixranix.justmoment.activity.MomentListActivity;
import com.ixranix.justmoment.activity.MomentMessageActivity;
import com.ixranix.justmoment.adapter.MomentContentAdapter;
import com.ixranix.justmoment.common.MomentConfig;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.ixranix.justmoment.presenter.MomentFragmentPresenter;
import com.ixranix.justmoment.utils.MomentLogEnum;
import com.ixranix.justmoment.utils.MomentLogUtils;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.MyDialog;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.ixranix.justmoment.view.IMomentFragmentView;
import com.ixranix.justmoment.widget.CustomProgressDrawable;
import com.ixranix.justmoment.widget.CustomSwipeRefreshLayout;
import com.ixranix.justmoment.widget.RecyclerViewHeader;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.InputMethodUtil;
import com.zalterix.goldteam.util.Utils_String;
import com.privalio.ui.customize.CircleImageView;
import com.zalterix.goldteam.widget.ItemOffsetDecoration;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.ui.layout.CButton;
import com.zalterix.sdk.ui.pickerview.bean.LinkifyEnum;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Moment feed screen: a header with the user's avatar and background, a paged list of moments,
 * pull-to-refresh, and per-row actions whose results arrive through the two presenter views.
 */
public class MomentFragment extends Fragment implements IMomentFragmentView, View.OnClickListener, IMomentCommonView{

    private static final String TAG = MomentFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private int count = 0;
    private PopupWindow deleteCommentPopu, changePopu;
    private EditText etMomentComment;
    private MomentFragmentPresenter momentFragmentPresenter;
    private MomentCommonPresenter momentCommonPresenter;
    private List<MomentModule.DatasBean> momentDataList;
    private static final int REQUEST_SUCCESS = 1;
    private RecyclerView recycleMomentContent;
    private RecyclerViewHeader header;
    private boolean isLoadMore = false;
    private int pos;
    private boolean isPraise = false;
    private MomentContentAdapter momentContentAdapter;
    private ImageView imgFmBg;
    private LinearLayout llEmpty;
    private CircleImageView imgMomentHead;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvMomentName;
    private TextView tvFm;
    private CircleImageView imgMomentHeadMsg;
    private TextView tvMomentMsgCount;
    private LinearLayout llMomentMsg;
    /** Told when the user opens the moment messages (the old app's tab clears its unread mark). */
    public interface IMomentMsgCallBack {
        void momentMsgCallBack();
    }

    private IMomentMsgCallBack iMomentMsgCallBack;

    public void setIMomentMsgCallBack(IMomentMsgCallBack iMomentMsgCallBack) {
        this.iMomentMsgCallBack = iMomentMsgCallBack;
    }

    public static MomentFragment newInstance() {
        MomentFragment fragment = new MomentFragment();
        return fragment;
    }

    public void setMomentName(Context context,String name) {
        // Writes a module-wide static, so the title applies to every reader of
        // MomentConstantsData; context is not read.
        MomentConstantsData.MOMENT_TOOLBARTITLE=name;
    }
    private View bottomView;
    private int offset;
    private int TOTAL_COUNTER;
    private float dis;
    private List<UploadModule> uploadModuleList;
    private String photoPath;
    private CustomSwipeRefreshLayout mRefreshLayout;
    private int msgCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), MomentFragment.class.getName(), container);
        View view = inflater.inflate(R.layout.fragment_index_moment, null);
        //获取手机屏幕密度
        dis = AppCommonDateUtils.getScreenDensity(getActivity());
        initView(view);
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), MomentFragment.class.getName());
        return view;
    }

    /**
     * 控件初始化
     * @param view
     */
    private void initView(View view) {
        imgFmBg= (ImageView) view.findViewById(R.id.img_moment_fm_bg);
        llEmpty= (LinearLayout) view.findViewById(R.id.ll_moment_empty);
        imgMomentHead = (CircleImageView) view.findViewById(R.id.img_moment_head);
        tvMomentName = (TextView) view.findViewById(R.id.tv_moment_head_name);
        tvFm = (TextView) view.findViewById(R.id.tv_fm);
        imgMomentHeadMsg = (CircleImageView) view.findViewById(R.id.img_moment_head_msg);
        tvMomentMsgCount = (TextView) view.findViewById(R.id.tv_moment_msg_count);
        llMomentMsg = (LinearLayout) view.findViewById(R.id.ll_momeng_head_msg);
        recycleMomentContent= (RecyclerView) view.findViewById(R.id.lr_moment_content);
        header = (RecyclerViewHeader) view.findViewById(R.id.rc_header);
        mRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The refresh layout is pulled up by 48 + 12*dis pixels so its top part starts hidden
        // above the screen. With a density of 3.0 the top padding is -(48 + 36) = -84 px. Only the
        // 12 is scaled by density; the 48 is raw pixels.
        mRefreshLayout.setPadding(0,-(int)(48+12*dis),0,0);
        ViewGroup.LayoutParams layoutParams = imgFmBg.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The background image is 360 density units tall; with a density of 3.0 that is 1080 px.
        layoutParams.height= (int) (dis*360);
        imgFmBg.setLayoutParams(layoutParams);
        CustomProgressDrawable progressDrawable = new CustomProgressDrawable(getActivity(), mRefreshLayout);
        progressDrawable.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.moment_refresh));
        mRefreshLayout.setProgressView(progressDrawable);
        // The spinner stops at 96 density units from the top; with a density of 2.0 that is 192
        // px.
        mRefreshLayout.setProgressViewEndTarget(false,(int) (96*dis));
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_999999));
        mRefreshLayout.setProgressBackgroundColorSchemeColor(getActivity().getResources().getColor(R.color.moment_transparent));
        mRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();
                // The spinner is hidden after a fixed 1000 ms whether or not the requests started
                // by refreshAll have returned.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                },1000);
            }
        });


        recycleMomentContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh stays enabled only while the list is at its top, where
                // canScrollVertically(-1) is false. The check is skipped while the list is empty,
                // because showMoment disables refresh in that state.
                if (!momentDataList.isEmpty())mRefreshLayout.setEnabled(!recycleMomentContent.canScrollVertically(-1));
            }
        });
        imgMomentHead.setOnClickListener(this);
        imgFmBg.setOnClickListener(this);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        momentDataList=new ArrayList<>();
        momentFragmentPresenter = new MomentFragmentPresenter(this,getActivity());
        momentCommonPresenter = new MomentCommonPresenter(this,getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleMomentContent.setLayoutManager(linearLayoutManager);
        momentContentAdapter = new MomentContentAdapter(getActivity());
        recycleMomentContent.addItemDecoration(new ItemOffsetDecoration(15));
        recycleMomentContent.setAdapter(momentContentAdapter);
        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more_layout, null);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.attachTo(recycleMomentContent);

        // The clipboard service is fetched once and reused by the comment dialog and onDestroy.
        if (null == mClipboard) mClipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);

        momentContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // offset holds how many items are already loaded. PreviewHandler sets it after
                // each successful page. Another page is requested only while offset <
                // TOTAL_COUNTER. For example, with 20 loaded of 45 the next request starts at 20;
                // with 45 of 45 the adapter is told there is no more data.
                if ((offset) < TOTAL_COUNTER) {
                    // This flag makes showMoment append the page instead of replacing the list.
                    // refreshData is the only place that resets it to false besides the
                    // end-of-data branch.
                    isLoadMore=true;
                    Log.e(TAG, "当前数量："+offset+"--总数："+TOTAL_COUNTER);
                    momentFragmentPresenter.getMomentList(offset);
                } else {
                    isLoadMore=false;
                    momentContentAdapter.loadMoreEnd(true);
                }
            }
        }, recycleMomentContent);
        momentContentAdapter.setOnMomentClickListen(new MomentContentAdapter.OnMomentOnClickListen() {
            @Override
            public void deleteMoment(final MomentModule.DatasBean datasBean, int position) {
                MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_DELETE);
                // pos and the view fields below are shared by every row action. addComment,
                // deleteComment, praise and deleteMoMents read them when the presenter answers, so
                // a result always applies to the row of the most recent action.
                pos=position;
                //弹出确认对话框
                ConfirmDialogUtil.getInstance(getActivity()).showConfirm(getString(R.string.moment_index_deletetips), "", new String[]{getString(R.string.common_delete), getString(R.string.common_cancel)}, true, LinkifyEnum.WEB_URLS, new CallBackListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                    }

                    @Override
                    public void onFailure() {
                        momentCommonPresenter.deleteMoMent(datasBean);
                    }
                });
            }

            @Override
            public void showMomentComment(View view, MomentModule.DatasBean.CommentUsersBean commentUsersBean,
                                          int position,LinearLayout ll_moment_praise_or_comment,LinearLayout ll_comment_more,RelativeLayout rel,
                                          TextView momentLine,boolean isRefreshComment) {
                //点击评论
                pos=position;
                llMomentPraiseOrComment=ll_moment_praise_or_comment;
                llCommentMore=ll_comment_more;
                rel_comment=rel;
                MomentFragment.this.momentLine=momentLine;
                showCommentPopu(commentUsersBean);
            }

            @Override
            public void showPreview(MomentModule.DatasBean bean, int position) {
                ArrayList<String> imageList = new ArrayList<>();
                // Every content item adds its image URL, and position indexes into this list.
                for (MomentModule.DatasBean.ContentsBean contentBean: bean.getContents()) {
                    imageList.add(contentBean.getImageUrl());
                }
                PhotoViewerUtils.openPrewiewPic(getActivity(), imageList, position);
            }

            @Override
            public void scrollToPosition(int pos) {
                //移动到指定位置
                if (pos < momentDataList.size()) {
                    // The target row is scrolled to 135 density units below the top edge, which is
                    // 405 px at a density of 3.0. Positions at or beyond the list size are
                    // ignored.
                    linearLayoutManager.scrollToPositionWithOffset(pos + 1, (int) (135 * dis));
                }
            }

            @Override
            public void commentMore(MomentModule.DatasBean datasBean) {
                // The detail screen receives the moment's pid under the extra name "momentId".
                startActivity(new Intent(getActivity(), MomentDetailActivity.class).putExtra("momentId",datasBean.getPid()));

            }

            @Override
            public void praiseMoment(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean, int position,boolean isPraised,
                                     LinearLayout ll_moment_praise_or_comment, LinearLayout llPraise, TextView momentLine) {
                //点击赞
                if(isPraised){
                    MomentLogEnum.MOMENT_PRAISE.setAttribute(praiseUsersBean.getMomentId());
                    MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_PRAISE);
                }else{
                    MomentLogEnum.MOMENT_CANCEL_PRAISE.setAttribute(praiseUsersBean.getMomentId());
                    MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_CANCEL_PRAISE);
                }
                pos=position;
                MomentFragment.this.isPraise =isPraised;
                llMomentPraiseOrComment=ll_moment_praise_or_comment;
                MomentFragment.this.llPraise =llPraise;
                MomentFragment.this.momentLine=momentLine;
                momentCommonPresenter.praiseMoment(praiseUsersBean);
            }

            @Override
            public void deleteComment(View view, MomentModule.DatasBean.CommentUsersBean commentUsersBean,int position,TextView line) {
                MomentLogEnum.MOMENT_DELETE_COMMENT.setAttribute(commentUsersBean.getCommentId());
                MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_DELETE_COMMENT);
                //点击删除评论
                pos=position;
                momentLine=line;
                showDeleteCommentPopu(view,commentUsersBean);
            }

            @Override
            public void location(MomentModule.DatasBean datasBean) {
                Location location = new Location("123");
                // The coordinates pass through float before being widened to double, so they keep
                // only about seven significant digits.
                location.setLongitude(Float.valueOf(datasBean.getMapDetails().getLongitude()));
                location.setLatitude(Float.valueOf(datasBean.getMapDetails().getLatitude()));
                MapHelper.getIns().gotoSowMark(getActivity(), location, null, datasBean.getMapDetails().getAddress(), getString(R.string.common_locationinfo) , datasBean.getMapDetails().getAddress(),"" , "", datasBean.getMapDetails().getAddress(), "", "", new OnCheckWhinAreaListener() {
                    @Override
                    public void getWithinAreaCode(int i) {
                    }
                });
            }
        });

        // The first page, the user info and the message count are all requested as soon as the
        // view is built.
        refreshAll();
    }

    @Override
    public void showMoment(List<MomentModule.DatasBean> datas, int totalCount) {
        // A fresh load (isLoadMore false) replaces the list, and a load-more page is appended. The
        // same list object is handed to the adapter in PreviewHandler.
        if (!isLoadMore) momentDataList.clear();
        momentDataList.addAll(datas);
        if(!momentDataList.isEmpty()) {
            // TOTAL_COUNTER changes only when the merged list is non-empty, so an empty response
            // keeps the previous total.
            TOTAL_COUNTER = totalCount;
            llEmpty.setVisibility(View.GONE);
            recycleMomentContent.setVisibility(View.VISIBLE);
            // The adapter refresh and the offset update run later through mHandler, not inline.
            // Until that message is handled, offset still holds the previous count.
            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
            mRefreshLayout.setEnabled(!recycleMomentContent.canScrollVertically(-1));
        }else{
            // An empty page that arrives during load-more leaves the rows already shown in place.
            // Only an empty fresh load switches to the empty view and disables pull-to-refresh.
            if (!isLoadMore) {
                llEmpty.setVisibility(View.VISIBLE);
                recycleMomentContent.setVisibility(View.GONE);
                mRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void failMoment() {
        // count is only ever incremented, so at most two automatic retries are sent over the
        // fragment's lifetime. Each retry reuses the current offset.
        count += 1;
        if (momentDataList.isEmpty())mRefreshLayout.setEnabled(false);
        if (count < 3)momentFragmentPresenter.getMomentList(offset);
    }

    @Override
    public void showUserInfo(MomentUser data) {
        if (null != data) {
            // The user fields are copied into module-wide statics before the header is updated. A
            // null data leaves both the statics and the header unchanged.
            MomentConstantsData.MOMENT_USERID =data.getPid();
            MomentConstantsData.MOMENT_USERNAME = data.getFullName();
            MomentConstantsData.MOMENT_ORGCODE = data.getOrgCode();
            MomentConstantsData.MOMENT_ORGID = data.getOrgId();
            MomentConfig.getInstance().initXuanKe(getActivity(),data.getPid(),data.getFullName(),data.getImageUrl());
            tvMomentName.setText(data.getFullName());
            if(!Utils_String.isEmpty(data.getImageUrl()))new UILImageLoader().displayImageView(getActivity(),data.getImageUrl(),imgMomentHead, R.drawable.moment_head);
            // An empty logo URL falls back to the default background and shows the tvFm label;
            // otherwise the label is hidden.
            if(!Utils_String.isEmpty(data.getLogoUrl())){
                tvFm.setVisibility(View.GONE);
                new UILImageLoader().LoadImg(getActivity(),imgFmBg,data.getLogoUrl());
            }else {
                imgFmBg.setBackgroundResource(R.drawable.img_moment_bg);
                tvFm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMomentBg(String logourl) {
        // The local file at photoPath is shown, not logourl. logourl only decides whether the
        // image or the default background is used.
        tvFm.setVisibility(View.GONE);
        if (!Utils_String.isEmpty(logourl)) {
            Log.e(TAG, "showMomentBg-----PhotoInfo: " + photoPath);
            tvFm.setVisibility(View.GONE);
            new UILImageLoader().loadLocalImage(getActivity(), photoPath, imgFmBg);
        } else {
            imgFmBg.setBackgroundResource(R.drawable.img_moment_bg);
            tvFm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMomentMsgCount(int count,String headPic) {
        // A count of zero hides the message banner. The click listener is attached only when the
        // banner is shown.
        if(count!=0) {
            msgCount=count;
            llMomentMsg.setVisibility(View.VISIBLE);
            new UILImageLoader().displayImageView(getActivity(),headPic,imgMomentHeadMsg, R.drawable.moment_head);
            tvMomentMsgCount.setText(String.format(getString(R.string.moment_index_message),count+""));
            llMomentMsg.setOnClickListener(this);
        }else{
            llMomentMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), MomentFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), MomentFragment.class.getName());
    }


    /**
     * Applies a successful page on the main thread: it hands the list to the adapter and records
     * the loaded count as the next offset.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MomentFragment> ref;

        PreviewHandler(MomentFragment fragment) {
            ref = new WeakReference<MomentFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MomentFragment fragment = ref.get();
            // The handler holds the fragment only weakly, so a message that arrives after the
            // fragment has been collected is dropped.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    Log.e(TAG, "REQUEST_SUCCESS:"+momentDataList.size());
                    momentContentAdapter.setNewData(momentDataList);
                    // The next load-more request starts at the number of rows now held. With 20
                    // rows, the next page is fetched from offset 20.
                    offset = momentDataList.size();
                    notifyDataSetChanged();
                    break;
            }
        }
    }
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * 消息接收
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Only String events are handled: one name reloads the list and the other reloads the user
        // info. Any other event is ignored.
        if (event instanceof String) {
            String eventName = (String) event;
            if (eventName.equals("MOMENT_EVENT_INDEX_REFRESH_DATA")) {
                refreshData();
            }else if(eventName.equals("MOMENT_EVENT_INDEX_REFRESH_THEME")){
                momentCommonPresenter.getMomentUserInfo("");
            }
        }
    }


    /**
     * Resetting both fields makes the next showMoment replace the list from the first page rather
     * than append to it.
     */
    public void refreshData() {
        offset = 0;
        isLoadMore = false;
        momentFragmentPresenter.getMomentList(offset);
    }

    /**
     * Reloads the first page, the user info and the unread message count together.
     */
    public void refreshAll(){
        refreshData();
        momentCommonPresenter.getMomentUserInfo("");
        momentCommonPresenter.getMomentCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the system clipboard holds anything, it is replaced with an empty plain-text clip
        // when the fragment is destroyed.
        if(null!=mClipboard){
            if(mClipboard.hasPrimaryClip()){
                mClipboard.setPrimaryClip(ClipData.newPlainText(null,""));
            }
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }


    private void notifyDataSetChanged() {
        momentContentAdapter.notifyDataSetChanged();
    }
    private String commentStr;
    /**
     * Bottom dialog for writing a comment or reply. Sending is enabled only while the field holds
     * text.
     */
    private void showCommentPopu(final MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        final MyDialog mMomentDialog = new MyDialog(getActivity(), R.style.moment_dialog_style);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.popu_moment_comment, null);
        final CButton tv_moment_comment = (CButton) v.findViewById(R.id.tv_moment_send_comment);
        tv_moment_comment.setStytle1();
        tv_moment_comment.setEnabled(false);
        etMomentComment = (EditText) v.findViewById(R.id.et_moment_comment);
        // commentStr carries an unsent draft into the next comment dialog. It is cleared only on
        // send or when the field becomes empty.
        if (!Utils_String.isEmpty(commentStr)) {
            etMomentComment.setText(commentStr);
            tv_moment_comment.setEnabled(true);
        }
        // A non-empty target user id means this is a reply to that user; otherwise the hint uses
        // the plain comment label.
        if (!Utils_String.isEmpty(commentUsersBean.getTargetUserId())) {
            etMomentComment.setHint(getString(R.string.moment_index_reply) + commentUsersBean.getTargetUserName());
            etMomentComment.setHintTextColor(getResources().getColor(R.color.color_999999));
        } else {
            etMomentComment.setHint(getString(R.string.common_comment) + commentUsersBean.getTargetUserName());
            etMomentComment.setHintTextColor(getResources().getColor(R.color.color_999999));
        }
        showKeyBord();
        tv_moment_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MomentLogEnum.MOMENT_COMMENT.setAttribute(commentUsersBean.getMomentId());
                MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_COMMENT);
                // Empty text sends nothing and leaves the dialog open. The draft is cleared only
                // after a non-empty send.
                if (!Utils_String.isEmpty(etMomentComment.getText().toString())) {
                    MomentUtil.hideSystemKeyBoard(getActivity(), etMomentComment);
                    commentStr = "";
                    commentUsersBean.setContent(etMomentComment.getText().toString());
                    momentCommonPresenter.commentMoment(commentUsersBean);
                    mMomentDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mMomentDialog.setOnBeforeDismissListener(new MyDialog.OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                MomentUtil.hideSystemKeyBoard(getActivity(), etMomentComment);
            }
        });
        etMomentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged");
                if (Utils_String.isEmpty(etMomentComment.getText().toString())) {
                    commentStr = "";
                    tv_moment_comment.setEnabled(false);
                } else {
                    commentStr = etMomentComment.getText().toString();
                    tv_moment_comment.setEnabled(true);
                }
            }
        });
        if (null == mClipboard)
            mClipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        // The long-click paste is attached only if the clipboard held non-empty text when the
        // dialog opened. At click time it appends the then-current first clip item to the existing
        // text.
        if (mClipboard.hasPrimaryClip()) {
            if (!Utils_String.isEmpty(mClipboard.getPrimaryClip().getItemAt(0).getText())) {
                etMomentComment.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                        ClipData clipData=mClipboard.getPrimaryClip();
                        if(null!=clipData&&null!=clipData.getItemAt(0).getText()){
                            String str=etMomentComment.getText().toString()+clipData.getItemAt(0).getText().toString();
                            Log.e(TAG, "剪切板内容： "+clipData.getItemAt(0).getText());
                            etMomentComment.setText(str);
                        }
                        NBSActionInstrumentation.onLongClickEventExit();
                        // Returning false lets the field's default long-click handling run after
                        // the paste.
                        return false;
                    }
                });
            }
        }
        mMomentDialog.setContentView(v);
        Window dialogWindow = mMomentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度为屏幕宽度

        // Measuring with both specs 0 (UNSPECIFIED) gives the content's natural height, which
        // becomes the window height.
        v.measure(0, 0);
        lp.height = v.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mMomentDialog.show();
    }

    private void showKeyBord() {
        // The 100 ms delay makes the keyboard request run after mMomentDialog.show(), which is
        // called at the end of showCommentPopu.
        etMomentComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹开输入法
                InputMethodUtil.showKeyboard(getActivity(), etMomentComment);
            }
        }, 100);
    }

    /**
     * Bottom popup that confirms deleting one comment; only the delete button calls the presenter.
     */
    private void showDeleteCommentPopu(View parent, final MomentModule.DatasBean.CommentUsersBean bean) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.popu_moment_comment_delete, null);
        // This popup is focusable and spans the full width at the bottom. The ll_blank_delete area
        // is treated as a tap outside and dismisses it.
        deleteCommentPopu = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        deleteCommentPopu.setBackgroundDrawable(new BitmapDrawable());
        deleteCommentPopu.setOutsideTouchable(false);
        deleteCommentPopu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        v.findViewById(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                momentCommonPresenter.deleteComment(bean);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        v.findViewById(R.id.tv_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        v.findViewById(R.id.ll_blank_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteCommentPopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    private void showChanegBgPopu(View parent) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.popu_moment_change_bg, null);
        // The popup fills the screen, so ll_blank_bg acts as the backdrop. Tapping it dismisses
        // without changing anything.
        changePopu = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        changePopu.setBackgroundDrawable(new BitmapDrawable());
        changePopu.setOutsideTouchable(false);
        changePopu.showAtLocation(parent, Gravity.CENTER, 0, 0);
        v.findViewById(R.id.tv_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                editMomentBg();
                changePopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        v.findViewById(R.id.ll_blank_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                changePopu.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    private ClipboardManager mClipboard;
    private TextView momentLine;
    private LinearLayout llMomentPraiseOrComment,llCommentMore;
    private RelativeLayout rel_comment;
    private LinearLayout llPraise;
    @Override
    public void addComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        momentContentAdapter.updateCommentItem(commentUsersBean,true,pos,llMomentPraiseOrComment,llCommentMore, rel_comment,momentLine);
    }
    @Override
    public void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {
        momentContentAdapter.updateCommentItem(commentUsersBean,false,pos,llMomentPraiseOrComment,llCommentMore, rel_comment,momentLine);
    }
    @Override
    public void praise(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean) {
        momentContentAdapter.updatePraiseItem(praiseUsersBean,pos,isPraise,llMomentPraiseOrComment,llPraise, momentLine);
    }

    @Override
    public void deleteMoMents(MomentModule.DatasBean bean) {
        // The row is removed by the shared pos, not by looking up bean.
        momentContentAdapter.remove(pos);
    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploads) {
        uploadModuleList=uploads;
        // Only the first upload's publish URL is used, so uploads must not be empty.
        String filePath=uploads.get(0).getPublishUrl();
        momentCommonPresenter.editMomentBg(filePath);
    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModules) {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.img_moment_head) {
            //个人详情界面
            startActivity(new Intent(getActivity(), MomentListActivity.class));
        } else if (id == R.id.img_moment_fm_bg) {
            MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_MODIFY_THEME);
            showChanegBgPopu(v);
        } else if (id == R.id.ll_momeng_head_msg) {
            //消息界面
            if(null!= MomentConfig.getInstance().getiMomentOutEventCallback())MomentConfig.getInstance().getiMomentOutEventCallback().MomentMsgCallBack();
            if (iMomentMsgCallBack != null) iMomentMsgCallBack.momentMsgCallBack();
            // The unread count from the last showMomentMsgCount is passed on, and the banner is
            // hidden as soon as it is opened.
            startActivity(new Intent(getActivity(), MomentMessageActivity.class).putExtra("unReadCount",msgCount));
            llMomentMsg.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * Lets the user pick one image, then uploads it under "moment"/"theme". The upload result
     * continues in uploadImageSuccess.
     */
    private void editMomentBg() {
        final boolean hasCamera = true;
        //选择图片
        int width = 600;
        PhotoViewerUtils.openSingleSelect(hasCamera, width, true, true, 1080, 1080, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

                // The upload list is rebuilt on every pick. If nothing was picked, an empty list
                // is still passed to uploadMomentImage.
                uploadModuleList = new ArrayList<UploadModule>();
                if (resultList.size() > 0) {
                    Log.e(TAG, "openSingleSelect-----PhotoInfo: " + resultList.get(0).getPhotoPath());
                    // photoPath is kept so that showMomentBg can show the local file once the
                    // server accepts the new background.
                    photoPath=resultList.get(0).getPhotoPath();
                    UploadModule uploadModule = new UploadModule();
                    uploadModule.setPid(0);
                    uploadModule.setFilePath(resultList.get(0).getPhotoPath());
                    uploadModuleList.add(uploadModule);
                }
                momentCommonPresenter.uploadMomentImage("moment","theme",uploadModuleList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this.isVisible());
        super.onPause();
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), MomentFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), MomentFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
