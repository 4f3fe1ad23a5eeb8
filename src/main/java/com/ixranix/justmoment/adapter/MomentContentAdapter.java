/*
 * Binds each moment of the feed into a recycled row and rebuilds every visible part on each bind:
 * author, text, trimmed time, place, media, delete button, praise names and the nested comment
 * list. Taps build the beans that a request needs and hand them to the screen's listener, together
 * with the row's data index and the views to refresh. When the server answers, the screen calls
 * updateCommentItem or updatePraiseItem. Those methods edit the moment's lists in place and
 * re-bind only that row. Every position passed around is a data index that excludes header rows.
 */
package com.ixranix.justmoment.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConfig;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.ixranix.justmoment.widget.SpaceItemDecoration4RightAndBottom;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.Utils_String;
import com.privalio.ui.customize.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of the moment feed: author, text, pictures or video, place, time, and the praises and
 * comments under each moment. What a tap asks for (delete, praise, comment, preview, place, more
 * comments) goes to the screen through {@link OnMomentOnClickListen}; the screen hands the
 * server's answer back through {@link #updateCommentItem} and {@link #updatePraiseItem}.
 */
public class MomentContentAdapter extends BaseQuickAdapter<MomentModule.DatasBean, BaseViewHolder> {

    /** Rows of comments shown under a moment; the rest are behind "more". */
    private static final int MAX_COMMENTS = 20;

    /**
     * Used to inflate the popup and to load images and strings. The video tap casts it to
     * Activity, so that path needs an Activity context.
     */
    private final Context mContext;
    /**
     * Screen density, used to turn dp sizes into pixels for the 174 dp video box and the 3 dp grid
     * spacing.
     */
    private final float dis;
    private final UILImageLoader uilImageLoader = new UILImageLoader();
    /**
     * Null until it is set; every tap checks it, so a tap made before then does nothing.
     */
    private OnMomentOnClickListen onMomentClickListen;

    public MomentContentAdapter(Context context) {
        super(R.layout.fragment_index_moment_item, new ArrayList<MomentModule.DatasBean>());
        this.mContext = context;
        this.dis = AppCommonDateUtils.getScreenDensity(context);
    }

    public void setOnMomentClickListen(OnMomentOnClickListen onMomentClickListen) {
        this.onMomentClickListen = onMomentClickListen;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MomentModule.DatasBean item) {
        // Layout position counts header rows, and subtracting them gives the data index: one
        // header and layout position 3 give index 2. The update methods add the count back before
        // they notify.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        CircleImageView head = helper.getView(R.id.img_moment_content_head);
        uilImageLoader.displayImageView(mContext, item.getImageUrl(), head, R.drawable.moment_head);
        helper.setText(R.id.tv_moment_name, item.getFullName());
        helper.setText(R.id.tv_moment_dept_name, item.getDepartmentName());
        TextView tvContent = helper.getView(R.id.tv_moment_content);
        // Visibility is set both ways on each bind because a reused row keeps the previous
        // moment's state.
        if (Utils_String.isEmpty(item.getTitle())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getTitle());
        }
        String time = item.getCreateTime();
        // A time with a fraction is cut at the first '.' to match the yyyy-MM-dd HH:mm:ss pattern.
        // A '.' at index 0 is left alone, and a null time shows empty text.
        if (time != null && time.indexOf(".") > 0) time = time.substring(0, time.indexOf("."));
        helper.setText(R.id.tv_moment_time, time == null ? "" : MomentUtil.formatDisplayTime(mContext, time, "yyyy-MM-dd HH:mm:ss"));

        LinearLayout llLocation = helper.getView(R.id.ll_moment_location);
        // Without map details the place row is hidden. Otherwise its listener is set again, so a
        // reused row reports this moment and not the one bound before.
        if (item.getMapDetails() == null) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_moment_location, item.getMapDetails().getAddress());
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onMomentClickListen != null) onMomentClickListen.location(item);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        showMedia(helper, item, position);

        // Only the author may delete a moment.
        TextView tvDelete = helper.getView(R.id.tv_moment_delete);
        // The row's creator is compared with MomentConstantsData.MOMENT_USERID. The listener is
        // set either way, but a gone view takes no taps.
        tvDelete.setVisibility(MomentConstantsData.MOMENT_USERID.equals(item.getCreator()) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onMomentClickListen != null) onMomentClickListen.deleteMoment(item, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // These views are handed to the listener so the screen can pass them back into the update
        // calls after the server answers.
        final LinearLayout llPraiseOrComment = helper.getView(R.id.ll_moment_praise_or_comment);
        final LinearLayout llPraise = helper.getView(R.id.ll_moment_praise);
        final LinearLayout llCommentMore = helper.getView(R.id.ll_moment_comment_more);
        final RelativeLayout relComment = helper.getView(R.id.rel_moment_comment);
        final TextView momentLine = helper.getView(R.id.moment_line);
        showPraiseAndComments(helper, item, position, llPraiseOrComment, llPraise, llCommentMore, relComment, momentLine);

        final ImageView imgPraise = helper.getView(R.id.img_moment_praise);
        imgPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The popup reads the praise state when it opens, so its button always offers the
                // opposite of the current state.
                showMomentPop(v, item, position, llPraiseOrComment, llPraise, llCommentMore, relComment, momentLine);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /** Type 2 is text only, type 1 a video, any other type a grid of pictures. */
    private void showMedia(BaseViewHolder helper, final MomentModule.DatasBean item, final int position) {
        RecyclerView recyclerViewImg = helper.getView(R.id.lr_moment__detail_img);
        RelativeLayout relVideo = helper.getView(R.id.rel_video);
        // Null or empty contents also hide both media views, whatever the type.
        if (item.getType() == 2 || item.getContents() == null || item.getContents().isEmpty()) {
            recyclerViewImg.setVisibility(View.GONE);
            relVideo.setVisibility(View.GONE);
        } else if (item.getType() == 1) {
            recyclerViewImg.setVisibility(View.GONE);
            relVideo.setVisibility(View.VISIBLE);
            // The thumbnail is requested at the box size in pixels: at density 3, 174 dp gives
            // 522, so the URL ends with "@q_80,w_522,h_522".
            int size = (int) (174 * dis);
            String url = item.getContents().get(0).getImageUrl() + "@q_80" + ",w_" + size + ",h_" + size;
            uilImageLoader.displayImageView(mContext, url, (ImageView) helper.getView(R.id.img_video_bg), R.drawable.img_moment_default);
            relVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (MomentConfig.getInstance().getiMomentOutEventCallback() != null) {
                        // The thumbnail comes from the first content's image URL, and playback
                        // uses its file URL. Playback needs a callback set in MomentConfig;
                        // without one, the tap does nothing.
                        MomentConfig.getInstance().getiMomentOutEventCallback().playVideo((android.app.Activity) mContext, item.getContents().get(0).getFileUrl());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            relVideo.setVisibility(View.GONE);
            recyclerViewImg.setVisibility(View.VISIBLE);
            // One picture gets one column, four a 2x2 grid, any other count three columns.
            int count = item.getContents().size();
            // For example, two pictures take two of three columns, and nine fill three rows.
            int span = count == 1 ? 1 : count == 4 ? 2 : 3;
            recyclerViewImg.setLayoutManager(new GridLayoutManager(mContext, span));
            // The count check stops a reused list from adding another spacing decoration on each
            // bind; single-column lists skip the decoration.
            if (span > 1 && recyclerViewImg.getItemDecorationCount() == 0) {
                recyclerViewImg.addItemDecoration(new SpaceItemDecoration4RightAndBottom((int) (3 * dis)));
            }
            // A new image adapter is built on each bind over the moment's own contents list.
            MomentImageAdapter imageAdapter = new MomentImageAdapter(mContext, item.getContents());
            recyclerViewImg.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                    // index is the tapped picture's place among the moment's contents, passed on
                    // with the moment.
                    if (onMomentClickListen != null) onMomentClickListen.showPreview(item, index);
                }
            });
        }
    }

    private void showPraiseAndComments(BaseViewHolder helper, final MomentModule.DatasBean item, final int position,
                                       final LinearLayout llPraiseOrComment, LinearLayout llPraise,
                                       LinearLayout llCommentMore, final RelativeLayout relComment, final TextView momentLine) {
        // The divider line shows only when both praises and comments exist. With neither, the
        // whole block is hidden and nothing below runs.
        boolean noPraise = MomentUtil.isNullOrEmpty(item.getPraiseUsers());
        boolean noComment = MomentUtil.isNullOrEmpty(item.getCommentUsers());
        momentLine.setVisibility(!noPraise && !noComment ? View.VISIBLE : View.GONE);
        if (noPraise && noComment) {
            llPraiseOrComment.setVisibility(View.GONE);
            return;
        }
        llPraiseOrComment.setVisibility(View.VISIBLE);
        if (noPraise) {
            llPraise.setVisibility(View.GONE);
        } else {
            llPraise.setVisibility(View.VISIBLE);
            StringBuilder names = new StringBuilder();
            // Names are joined with ", " in list order, so three praises give "A, B, C"; the text
            // then goes through Html.fromHtml.
            for (int i = 0; i < item.getPraiseUsers().size(); i++) {
                if (i > 0) names.append(", ");
                names.append(item.getPraiseUsers().get(i).getFullName());
            }
            helper.setText(R.id.tv_praise, Html.fromHtml(names.toString()));
        }
        // No comments hides the comment list and its more link, which leaves only the praise line.
        if (noComment) {
            relComment.setVisibility(View.GONE);
            llCommentMore.setVisibility(View.GONE);
            return;
        }
        relComment.setVisibility(View.VISIBLE);
        RecyclerView lrComment = helper.getView(R.id.lr_moment_comment);
        lrComment.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off, so the comment list moves with the feed instead of
        // scrolling on its own.
        lrComment.setNestedScrollingEnabled(false);
        // The adapter gets the full comment list; here the limit of 20 rows only decides whether
        // the more link shows.
        MomentCommentAdapter commentAdapter = new MomentCommentAdapter(mContext, item.getCommentUsers());
        lrComment.setAdapter(commentAdapter);
        commentAdapter.setOnCommentPersonClickListen(new MomentCommentAdapter.OnCommentPersonClickListen() {
            @Override
            public void showMomentComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment) {
                // A reply to the comment's author.
                MomentModule.DatasBean.CommentUsersBean reply = newComment(item);
                // The target fields mark the bean as a reply; a top-level comment leaves them
                // empty.
                reply.setTargetUserId(momentComment.getCreator());
                reply.setTargetUserName(momentComment.getCreatorName());
                if (onMomentClickListen != null) {
                    // The more link is looked up under relComment's parent instead of being
                    // captured. true tells the screen that the tap came from an existing comment,
                    // while the popup's comment path passes false. The screen is then asked to
                    // scroll to this row.
                    onMomentClickListen.showMomentComment(view, reply, position, llPraiseOrComment,
                            (LinearLayout) ((View) relComment.getParent()).findViewById(R.id.ll_moment_comment_more),
                            relComment, momentLine, true);
                    onMomentClickListen.scrollToPosition(position);
                }
            }

            @Override
            public void deletComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment) {
                // Only the request goes to the screen; the list changes when the screen calls
                // updateCommentItem with add set to false.
                if (onMomentClickListen != null) onMomentClickListen.deleteComment(view, momentComment, position, momentLine);
            }
        });
        // More than MAX_COMMENTS shows the more link: 21 comments show it, 20 do not.
        if (item.getCommentUsers().size() > MAX_COMMENTS) {
            llCommentMore.setVisibility(View.VISIBLE);
            llCommentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onMomentClickListen != null) onMomentClickListen.commentMore(item);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            llCommentMore.setVisibility(View.GONE);
        }
    }

    /** A top-level comment of the current user on the moment. */
    private MomentModule.DatasBean.CommentUsersBean newComment(MomentModule.DatasBean item) {
        // Empty comment id and target fields, with the current user as creator, make a top-level
        // comment; callers fill in the target fields for a reply.
        MomentModule.DatasBean.CommentUsersBean bean = new MomentModule.DatasBean.CommentUsersBean();
        bean.setMomentId(item.getPid());
        bean.setCommentId("");
        bean.setTargetUserId("");
        bean.setTargetUserName("");
        bean.setCreator(MomentConstantsData.MOMENT_USERID);
        bean.setCreatorName(MomentConstantsData.MOMENT_USERNAME);
        return bean;
    }

    /**
     * True when any praise carries the current user's id; a null list counts as not praised.
     */
    private boolean isPraisedByMe(MomentModule.DatasBean item) {
        if (item.getPraiseUsers() == null) return false;
        for (MomentModule.DatasBean.PraiseUsersBean praise : item.getPraiseUsers()) {
            if (MomentConstantsData.MOMENT_USERID.equals(praise.getUserId())) return true;
        }
        return false;
    }

    /** The praise / comment popup beside the row's praise icon. */
    private void showMomentPop(View anchor, final MomentModule.DatasBean item, final int position,
                               final LinearLayout llPraiseOrComment, final LinearLayout llPraise,
                               final LinearLayout llCommentMore, final RelativeLayout relComment, final TextView momentLine) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_moment_comment_praise, null);
        final ImageView imgPraiseBtn = contentView.findViewById(R.id.im_praise);
        final TextView tvPraise = contentView.findViewById(R.id.tv_praise_content);
        // The popup is focusable, so key input and its own taps go to it first.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(false);
        // measure(0, 0) passes UNSPECIFIED for both sides and gives the popup's natural size
        // before it is shown, which the offsets below need.
        contentView.measure(0, 0);
        // An x offset of -width puts the popup's right edge at the anchor's left edge. The y
        // offset lifts it by (height + anchor height) / 2 from the anchor's bottom, which centres
        // it on the anchor: height 40 and anchor 20 give -30, so the popup spans from 10 above the
        // anchor to 10 below it.
        popup.showAsDropDown(anchor, -contentView.getMeasuredWidth(), -(contentView.getMeasuredHeight() + anchor.getHeight()) / 2);
        // Captured once, and the tap sends !praised: a praised moment withdraws its praise and an
        // unpraised one is praised.
        final boolean praised = isPraisedByMe(item);
        imgPraiseBtn.setSelected(praised);
        tvPraise.setText(mContext.getString(praised ? R.string.common_cancel : R.string.moment_index_like));
        contentView.findViewById(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The bean always carries the current user, and updatePraiseItem later matches on
                // this user id.
                MomentModule.DatasBean.PraiseUsersBean praiseUsersBean = new MomentModule.DatasBean.PraiseUsersBean();
                praiseUsersBean.setFullName(MomentConstantsData.MOMENT_USERNAME);
                praiseUsersBean.setMomentId(item.getPid());
                praiseUsersBean.setUserId(MomentConstantsData.MOMENT_USERID);
                // A fast repeat tap sends nothing, but the popup still closes.
                if (!MomentUtil.isFastClick() && onMomentClickListen != null) {
                    onMomentClickListen.praiseMoment(praiseUsersBean, position, !praised, llPraiseOrComment, llPraise, momentLine);
                }
                popup.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView.findViewById(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The popup closes before the comment entry opens.
                popup.dismiss();
                if (onMomentClickListen != null) {
                    onMomentClickListen.showMomentComment(v, newComment(item), position, llPraiseOrComment, llCommentMore,
                            relComment, momentLine, false);
                    onMomentClickListen.scrollToPosition(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Applies a comment the server accepted (add) or removed (not add) to the moment at pos and
     * redraws its row.
     */
    public void updateCommentItem(MomentModule.DatasBean.CommentUsersBean commentUsersBean, boolean add, int pos,
                                  LinearLayout llMomentPraiseOrComment, LinearLayout llCommentMore,
                                  RelativeLayout relComment, TextView momentLine) {
        // An index out of range or a null bean is ignored.
        if (pos < 0 || pos >= getData().size() || commentUsersBean == null) return;
        MomentModule.DatasBean item = getData().get(pos);
        List<MomentModule.DatasBean.CommentUsersBean> comments = item.getCommentUsers();
        // A moment with no list gets one, so its first comment can be added.
        if (comments == null) {
            comments = new ArrayList<>();
            item.setCommentUsers(comments);
        }
        if (add) {
            comments.add(commentUsersBean);
        } else {
            // Removal matches by comment id and drops every match; comments with a null id never
            // match.
            Iterator<MomentModule.DatasBean.CommentUsersBean> it = comments.iterator();
            while (it.hasNext()) {
                String id = it.next().getCommentId();
                if (id != null && id.equals(commentUsersBean.getCommentId())) it.remove();
            }
        }
        // The header count is added back to get the adapter position, and convert then rebuilds
        // the row from the edited item.
        notifyItemChanged(pos + getHeaderLayoutCount());
    }

    /**
     * Applies a praise (isPraise) or its withdrawal by the current user to the moment at pos and
     * redraws its row.
     */
    public void updatePraiseItem(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean, int pos, boolean isPraise,
                                 LinearLayout llMomentPraiseOrComment, LinearLayout llPraise, TextView momentLine) {
        if (pos < 0 || pos >= getData().size() || praiseUsersBean == null) return;
        MomentModule.DatasBean item = getData().get(pos);
        List<MomentModule.DatasBean.PraiseUsersBean> praises = item.getPraiseUsers();
        if (praises == null) {
            praises = new ArrayList<>();
            item.setPraiseUsers(praises);
        }
        // Every praise with the same user id is removed first, so adding leaves exactly one and
        // withdrawing leaves none. With isPraise false on a praised moment, the praise is just
        // removed.
        Iterator<MomentModule.DatasBean.PraiseUsersBean> it = praises.iterator();
        while (it.hasNext()) {
            String userId = it.next().getUserId();
            if (userId != null && userId.equals(praiseUsersBean.getUserId())) it.remove();
        }
        if (isPraise) praises.add(praiseUsersBean);
        notifyItemChanged(pos + getHeaderLayoutCount());
    }

    /** What a tap in a row asks the screen to do. */
    public interface OnMomentOnClickListen {
        /**
         * Every position passed through this interface is a data index without header rows, as
         * computed in convert.
         */
        void deleteMoment(MomentModule.DatasBean datasBean, int position);

        /**
         * The views are the row's praise/comment block, more link, comment list and divider,
         * passed so the screen can hand them back to updateCommentItem. isRefreshComment is true
         * for a reply to an existing comment.
         */
        void showMomentComment(View view, MomentModule.DatasBean.CommentUsersBean commentUsersBean, int position,
                               LinearLayout ll_moment_praise_or_comment, LinearLayout ll_comment_more, RelativeLayout rel,
                               TextView momentLine, boolean isRefreshComment);

        void showPreview(MomentModule.DatasBean bean, int position);

        void scrollToPosition(int pos);

        void commentMore(MomentModule.DatasBean datasBean);

        /**
         * isPraised is the state to set, not the current state: true means add a praise.
         */
        void praiseMoment(MomentModule.DatasBean.PraiseUsersBean praiseUsersBean, int position, boolean isPraised,
                          LinearLayout ll_moment_praise_or_comment, LinearLayout llPraise, TextView momentLine);

        void deleteComment(View view, MomentModule.DatasBean.CommentUsersBean commentUsersBean, int position, TextView line);

        void location(MomentModule.DatasBean datasBean);
    }
}
