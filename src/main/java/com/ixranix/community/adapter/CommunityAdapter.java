package com.ixranix.community.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityOutLinkWebViewActivity;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.common.CommunityConfigManager;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityModule;
import com.ixranix.community.event.SwichTabEvent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.utils.Utils;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.community.widget.BaseMultiAdapter;
import com.privalio.ui.customize.CircleImageView;
import com.ixranix.community.widget.MaterialRefreshLayout.CenterAlignImageSpan;
import com.ixranix.community.widget.MyGridView;
import com.ixranix.community.widget.SuperViewHolder;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds community list rows of two kinds. Item type 0 is a question drawn with fragment_qa_item,
 * and item type 1 is a post drawn with fragment_all_posts_item. The adapter subscribes to EventBus
 * so that type tracks the current tab for praise logging.
 */
public class CommunityAdapter extends BaseMultiAdapter<CommunityModule.DatasBean> {

    private static final String TAG = CommunityAdapter.class.getSimpleName();
    private UILImageLoader uilImageLoader;
    private int type = 0;//类型
    public CommunityAdapter(Context context) {
        super(context);
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a second register call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        uilImageLoader = new UILImageLoader();
        addItemType(0, R.layout.fragment_qa_item); // 添加一个类型
        addItemType(1, R.layout.fragment_all_posts_item); // 添加一个类型
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final CommunityModule.DatasBean communityModule = mDataList.get(position);
        // Only item types 0 and 1 are bound; these are the two types registered with a layout in
        // the constructor.
        switch (communityModule.getItemType()) {
            case 0:
                bindAsk(holder, communityModule);
                break;
            case 1:
                bindPost(holder, communityModule);
                break;


        }
    }

    /**
     * Binds a post row. Every branch sets the visibility of each view it touches, because recycled
     * rows carry over the state of the previous post.
     */
    private void bindPost(SuperViewHolder holder, final CommunityModule.DatasBean communityModule) {
        if (communityModule != null) {
            final TextView tv_com_post_title = (TextView) holder.getView(R.id.tv_com_post_title);//标题
            final MyGridView gv_com_post = (MyGridView) holder.getView(R.id.gv_com_post);//图片
            final LinearLayout ll_com_post_video_album = (LinearLayout) holder.getView(R.id.ll_com_post_video_album);//分享相册
            final ImageView img_com_post_face = (ImageView) holder.getView(R.id.img_com_post_face);//分享动态相册图片
            final TextView tv_com_post_content = (TextView) holder.getView(R.id.tv_com_post_content);//分享动态内容
            final TextView tv_com_post_main_content = (TextView) holder.getView(R.id.tv_com_post_main_content);//内容
            final TextView tv_com_post_dept = (TextView) holder.getView(R.id.tv_com_post_dept);//部门
            final TextView tv_post_plate_name = (TextView) holder.getView(R.id.tv_post_plate_name);//版块名称
            final CircleImageView img_com_post_head = (CircleImageView) holder.getView(R.id.img_com_post_head);//头像
            final LottieAnimationView praise_lottieanimation = (LottieAnimationView) holder.getView(R.id.praise_lottieanimation);
            final LinearLayout ll_com_post_praise = (LinearLayout) holder.getView(R.id.ll_praise);//点赞
            final LinearLayout ll_com_post_comment = (LinearLayout) holder.getView(R.id.ll_comment);//评论
            final TextView tv_com_post_name = (TextView) holder.getView(R.id.tv_com_post_name);//昵称
            final TextView tv_com_post_time = (TextView) holder.getView(R.id.tv_com_post_time);//时间
            final TextView tv_com_post_praise = (TextView) holder.getView(R.id.tv_com_post_praise);//赞
            final ImageView img_com_post_praise = (ImageView) holder.getView(R.id.img_com_post_praise);//未赞
            final TextView tv_com_post_comment_count = (TextView) holder.getView(R.id.tv_com_post_comment_count);//评论
            final RelativeLayout rel_com_post_video = (RelativeLayout) holder.getView(R.id.rel_com_post_video);//视频
            final ImageView img_com_post_video_fm = (ImageView) holder.getView(R.id.img_com_post_video_fm);//视频封面
            //标签
            final LinearLayout tag_layout1 = (LinearLayout) holder.getView(R.id.layout_tag1);
            final LinearLayout tag_layout2 = (LinearLayout) holder.getView(R.id.layout_tag2);
            final LinearLayout tag_layoutTot = (LinearLayout) holder.getView(R.id.layout_tagTot);
            final TextView tv_tag_1 = (TextView) holder.getView(R.id.tv_tag_1);
            final TextView tv_tag_2 = (TextView) holder.getView(R.id.tv_tag_2);
            // With one topic only the first tag shows, and a null topic hides the whole tag bar.
            // With two or more topics only the first two are shown, and a null entry hides just
            // its own tag.
            if (communityModule.getTopicList() != null && communityModule.getTopicList().size() > 0) {
                if (communityModule.getTopicList().size() == 1) {
                    tag_layout1.setVisibility(View.VISIBLE);
                    tag_layout2.setVisibility(View.GONE);
                    if (communityModule.getTopicList().get(0) != null) {
                        tag_layoutTot.setVisibility(View.VISIBLE);
                        tv_tag_1.setText(communityModule.getTopicList().get(0).getTitle());
                        tag_layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(0).getPid());
                            }
                        });
                    } else {
                        tag_layout1.setVisibility(View.GONE);
                        tag_layout2.setVisibility(View.GONE);
                        tag_layoutTot.setVisibility(View.GONE);
                    }
                } else {
                    tag_layout1.setVisibility(View.VISIBLE);
                    tag_layout2.setVisibility(View.VISIBLE);
                    tag_layoutTot.setVisibility(View.VISIBLE);
                    if (communityModule.getTopicList().get(0) != null) {
                        tv_tag_1.setText(communityModule.getTopicList().get(0).getTitle());
                        tag_layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(0).getPid());
                            }
                        });
                    } else {
                        tag_layout1.setVisibility(View.GONE);
                    }
                    if (communityModule.getTopicList().get(1) != null) {
                        tv_tag_2.setText(communityModule.getTopicList().get(1).getTitle());
                        tag_layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(1).getPid());
                            }
                        });
                    } else {
                        tag_layout2.setVisibility(View.GONE);
                    }
                }

            } else {
                tag_layoutTot.setVisibility(View.GONE);
                tag_layout1.setVisibility(View.GONE);
                tag_layout2.setVisibility(View.GONE);
            }

            // Each view is tagged with the pid of the post it is bound to. The checks below and
            // the praise callbacks compare against this tag.
            img_com_post_video_fm.setTag(communityModule.getPid());
            tv_com_post_title.setTag(communityModule.getPid());
            img_com_post_head.setTag(communityModule.getPid());
            tv_com_post_name.setTag(communityModule.getPid());
            tv_com_post_time.setTag(communityModule.getPid());
            img_com_post_praise.setTag(communityModule.getPid());
            tv_com_post_comment_count.setTag(communityModule.getPid());
            tv_com_post_dept.setTag(communityModule.getPid());
            tv_post_plate_name.setTag(communityModule.getPid());
            ll_com_post_comment.setTag(communityModule.getPid());

            praise_lottieanimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the one-shot praise animation ends, the animation view is hidden again
                    // and the static icon, which was hidden on click, is shown. refreshPraise has
                    // already turned that icon into the praised image if the request succeeded.
                    praise_lottieanimation.setVisibility(View.INVISIBLE);
                    img_com_post_praise.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            if (tv_com_post_dept.getTag().equals(communityModule.getPid())) {
                // Anonymous posts (isAnonymous == 1) hide the department with INVISIBLE, so it
                // keeps its space and the row layout does not shift.
                if (communityModule.getIsAnonymous() != 1) {
                    tv_com_post_dept.setVisibility(View.VISIBLE);
                    tv_com_post_dept.setText(communityModule.getDepartmentName());
                } else {
                    tv_com_post_dept.setVisibility(View.INVISIBLE);
                }
            }
            // The catalog name is written only while the catalog flag is on.
            if (CommunityConstantsData.ISENABLECATLOG) {
                if (tv_post_plate_name.getTag().equals(communityModule.getPid())) {
                    tv_post_plate_name.setText(communityModule.getCatalogName());
                }
            }


            //没有被评论的时候才允许评论此条
            if (ll_com_post_comment.getTag().equals(communityModule.getPid())) {
                // The comment button opens the create-comment page only while the post has no
                // comments. Once a comment exists, the row is made unclickable.
                if (communityModule.getCommentCount() == 0) {
                    ll_com_post_comment.setFocusable(true);
                    ll_com_post_comment.setClickable(true);
                    ll_com_post_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = String.format(CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/%s/comment/create", communityModule.getPid());
                            mContext.startActivity(new Intent(mContext, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));
                        }
                    });
                } else {
                    ll_com_post_comment.setFocusable(false);
                    ll_com_post_comment.setClickable(false);

                }
            }
            //没有点赞的时候才允许点赞
            if (img_com_post_praise.getTag().equals(communityModule.getPid())) {
                // A post that is already praised cannot be praised again: the button is disabled
                // and shows the praised icon.
                if (communityModule.getIsPraised() == 1) {
                    ll_com_post_praise.setFocusable(false);
                    ll_com_post_praise.setClickable(false);
                    praise_lottieanimation.setVisibility(View.INVISIBLE);
                    img_com_post_praise.setImageResource(R.drawable.img_community_praised);
                } else {
                    ll_com_post_praise.setFocusable(true);
                    ll_com_post_praise.setClickable(true);
                    img_com_post_praise.setImageResource(R.drawable.img_community_praise);
                    // Tagging the animation view with this pid lets the click handler check that
                    // the view still belongs to this post before playing the animation.
                    praise_lottieanimation.setTag(communityModule.getPid());
                    praise_lottieanimation.setVisibility(View.INVISIBLE);
                    if (img_com_post_praise.getTag().equals(communityModule.getPid())) {
                        ll_com_post_praise.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (praise_lottieanimation.getTag().equals(communityModule.getPid())) {
                                    praise_lottieanimation.setImageAssetsFolder("lottie_resources/bbs_praise/");
                                    praise_lottieanimation.setAnimation("lottie_json/bbs_praise.json");
                                    praise_lottieanimation.setRepeatMode(LottieDrawable.RESTART);//动画重复模式
                                    praise_lottieanimation.setVisibility(View.VISIBLE);
                                    praise_lottieanimation.setRepeatCount(0);//动画重复次数：不重复
                                    praise_lottieanimation.playAnimation();//开始动画
                                }
                                img_com_post_praise.setVisibility(View.INVISIBLE);
                                // type follows the last SwichTabEvent. The values 0, 1 and 2
                                // choose the all, essence and question praise log; any other value
                                // logs nothing.
                                if (type == 0) {
                                    CommunityLogEnum communityLogEnum = CommunityLogEnum.COMMUNITY_ALL_PRAISE;
                                    // An enum constant is a single shared instance, so its
                                    // attribute is overwritten with this pid right before each log
                                    // call.
                                    communityLogEnum.setAttribute(communityModule.getPid());
                                    CommunityLogUtils.logActivityInfoUp(communityLogEnum);
                                } else if (type == 1) {
                                    CommunityLogEnum communityLogEnum = CommunityLogEnum.COMMUNITY_ESSENCE_PRAISE;
                                    communityLogEnum.setAttribute(communityModule.getPid());
                                    CommunityLogUtils.logActivityInfoUp(communityLogEnum);
                                } else if (type == 2) {
                                    CommunityLogEnum communityLogEnum = CommunityLogEnum.COMMUNITY_QUESTION_PRAISE;
                                    communityLogEnum.setAttribute(communityModule.getPid());
                                    CommunityLogUtils.logActivityInfoUp(communityLogEnum);
                                }
                                // The holder's layout position counts two rows ahead of the first
                                // data item, so subtracting 2 gives the index into mDataList that
                                // praisePost and refreshPraise use. If the number of leading rows
                                // changes, this offset must change too, or a different post gets
                                // praised.
                                int cPosition = holder.getLayoutPosition() - 2;
                                praisePost(ll_com_post_praise, img_com_post_praise, tv_com_post_praise, cPosition);
                            }
                        });
                    }
                }
            }


            if (tv_com_post_name.getTag().equals(communityModule.getPid())) {
                tv_com_post_name.setText(communityModule.getCreateUserName());
                // createDate is cut at its first '.' so the rest fits the yyyy-MM-dd HH:mm:ss
                // pattern. A value with no '.' is used as it is.
                tv_com_post_time.setText(CommunityUtils.formatDisplayTime(mContext, trimFraction(communityModule.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
                // In the next lines, a comment count of zero shows the common_comment label in
                // place of the number 0.
                tv_com_post_praise.setText(communityModule.getPraiseCount() + "");

                //评论
                tv_com_post_comment_count.setText(communityModule.getCommentCount() == 0 ? mContext.getResources().getString(R.string.common_comment) : communityModule.getCommentCount() + "");
            }

            //标题
            if (tv_com_post_title.getTag().equals(communityModule.getPid())) {
                Drawable top = ContextCompat.getDrawable(mContext, R.drawable.img_community_top);
                Drawable jh = ContextCompat.getDrawable(mContext, R.drawable.img_community_jh);//加精
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                jh.setBounds(0, 0, jh.getMinimumWidth(), jh.getMinimumHeight());
                CenterAlignImageSpan topSpan = new CenterAlignImageSpan(top);
                CenterAlignImageSpan jhSpan = new CenterAlignImageSpan(jh);
                SpannableString spannableString = null;
                if (communityModule.getIsTop() == 1 && communityModule.getIsEssence() == 1) {
                    // Each marker icon replaces one leading space, and the next space is the gap
                    // before the text. With both flags the prefix is four spaces: the top icon
                    // sits on index 0, the essence icon on index 2, and the content starts at
                    // index 4. With one flag the prefix is two spaces and the icon is on index 0.
                    spannableString = new SpannableString("    " + communityModule.getContent());
                    spannableString.setSpan(topSpan, 0, 1, 1);
                    spannableString.setSpan(jhSpan, 2, 3, 1);
                } else if (communityModule.getIsTop() == 1) {
                    spannableString = new SpannableString("  " + communityModule.getContent());
                    spannableString.setSpan(topSpan, 0, 1, 1);
                } else if (communityModule.getIsEssence() == 1) {
                    spannableString = new SpannableString("  " + communityModule.getContent());
                    spannableString.setSpan(jhSpan, 0, 1, 1);
                } else {
                    spannableString = new SpannableString(communityModule.getContent());
                }
                tv_com_post_title.setText(spannableString);

            }


            //头像
            if (img_com_post_head.getTag().equals(communityModule.getPid())) {
                if (TextUtils.isEmpty(communityModule.getImageUrl())) {
                    img_com_post_head.setImageResource(R.drawable.img_community_head);
                } else {
                    uilImageLoader.displayImageView(mContext, communityModule.getImageUrl(), img_com_post_head, R.drawable.img_community_head);
                }
            }
            tv_com_post_main_content.setTag(communityModule.getPid());
            //内容

            if (tv_com_post_main_content.getTag().equals(communityModule.getPid())) {
                if (!TextUtils.isEmpty(communityModule.getDescription())) {
                    tv_com_post_main_content.setVisibility(View.VISIBLE);
                    // Post types 0, 2 and 5 get the top and essence markers in the description;
                    // other types show it as plain text.
                    if (communityModule.getPostsType() == 0 || communityModule.getPostsType() == 2 || communityModule.getPostsType() == 5) {
                        tv_com_post_main_content.setText(getSpanData(communityModule.getIsTop(), communityModule.getIsEssence(), communityModule.getDescription()));
                    } else {
                        tv_com_post_main_content.setText(communityModule.getDescription());
                    }

                } else {
                    //没有内容的情况下，图文仍显示置顶和加精两种样式
                    if (((communityModule.getPostsType() == 0 || communityModule.getPostsType() == 2 || communityModule.getPostsType() == 5)) && (communityModule.getIsTop() == 1 || communityModule.getIsEssence() == 1)) {
                        // Even with no description, types 0, 2 and 5 still show the line when the
                        // post is pinned or essence, so the markers remain visible.
                        tv_com_post_main_content.setVisibility(View.VISIBLE);
                        tv_com_post_main_content.setText(getSpanData(communityModule.getIsTop(), communityModule.getIsEssence(), communityModule.getDescription()));
                    } else {
                        tv_com_post_main_content.setVisibility(View.GONE);
                    }

                }
            }
            // Types 2 and 5 draw the description in the darker color; every other type uses the
            // lighter one.
            if (communityModule.getPostsType() == 2 || communityModule.getPostsType() == 5) {
                tv_com_post_main_content.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                tv_com_post_main_content.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }


            // Types 0, 2 and 5 use the album card with a cover image and a content line, and hide
            // the title. Every other type shows the title plus either the video block (type 4) or
            // the image grid.
            if (communityModule.getPostsType() != 0 && communityModule.getPostsType() != 2 && communityModule.getPostsType() != 5) {

                ll_com_post_video_album.setVisibility(View.GONE);
                tv_com_post_title.setVisibility(View.VISIBLE);
                if (communityModule.getPostsType() == 4) {
                    rel_com_post_video.setTag(communityModule.getPid());
                    gv_com_post.setVisibility(View.GONE);
                    if (rel_com_post_video.getTag().equals(communityModule.getPid())) {
                        rel_com_post_video.setVisibility(View.VISIBLE);
                    }
                    // A video post without a linkUrl hides the video block, even though it was
                    // made visible just above.
                    if (Utils.isEmpty(communityModule.getLinkUrl())) {
                        rel_com_post_video.setVisibility(View.GONE);
                    }
                    if (img_com_post_video_fm.getTag().equals(communityModule.getPid())) {
                        uilImageLoader.LoadImg(mContext, communityModule.getImages(), img_com_post_video_fm, true);
                    }
                    rel_com_post_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommunityConfigManager.getInstance().getiCommunitySharePost() != null) {
                                // playVideo receives mContext cast to Activity, so video rows need
                                // an Activity context. The share-post hook is optional; without it
                                // the tap does nothing.
                                CommunityConfigManager.getInstance().getiCommunitySharePost().playVideo(communityModule.getLinkUrl(), (Activity) mContext);
                            }
                        }
                    });

                } else {

                    rel_com_post_video.setVisibility(View.GONE);
                    gv_com_post.setTag(communityModule.getPid());
                    gv_com_post.setVisibility(View.VISIBLE);
                    if (gv_com_post.getTag().equals(communityModule.getPid())) {
                        //判断是否需要显示
                        if (Utils_String.isEmpty(communityModule.getImages())) {
                            gv_com_post.setVisibility(View.GONE);
                        } else {
                            gv_com_post.setVisibility(View.VISIBLE);
                            initPics(gv_com_post, communityModule.getImages());
                        }
                    }

                }


            } else {//分享动态和高端聊天室
                rel_com_post_video.setVisibility(View.GONE);
                tv_com_post_title.setVisibility(View.GONE);
                img_com_post_face.setTag(communityModule.getPid());
                tv_com_post_content.setTag(communityModule.getPid());
                ll_com_post_video_album.setVisibility(View.VISIBLE);
                gv_com_post.setVisibility(View.GONE);
                if (img_com_post_face.getTag().equals(communityModule.getPid())) {
                    uilImageLoader.LoadImg(mContext, communityModule.getImages(), img_com_post_face);
                }
                if (tv_com_post_content.getTag().equals(communityModule.getPid())) {
                    if (communityModule.getPostsType() == 5) {
                        // Type 5 content is prefixed with the bracketed bbs_tab_knowledge label.
                        tv_com_post_content.setText("[" + mContext.getResources().getString(R.string.bbs_tab_knowledge) + "] " + communityModule.getContent());
                    } else {
                        tv_com_post_content.setText(communityModule.getContent());
                    }

                }
                //因为分享和高端聊天室的时候使用的是统一展示样式,所以需要将点击跳转处理
                ll_com_post_video_album.setOnClickListener(null);
                ll_com_post_video_album.setClickable(false);
                if (communityModule.getPostsType() == 2) {//分享
                    // Type 2 opens linkUrl in the outbound web view, with the content passed as
                    // the page title.
                    ll_com_post_video_album.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = communityModule.getLinkUrl();
                            String title = communityModule.getContent();
                            mContext.startActivity(new Intent(mContext, CommunityOutLinkWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url).putExtra("title", title));
                        }
                    });
                }

                if (communityModule.getPostsType() == 5) {//高端聊天室
                    ll_com_post_video_album.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = communityModule.getLinkUrl();
                            // Without the share-post hook, tapping a type 5 card does nothing.
                            if (CommunityConfigManager.getInstance().getiCommunitySharePost() != null) {
                                CommunityConfigManager.getInstance().getiCommunitySharePost().playShareKng(mContext, url);
                            }
                        }
                    });
                }
            }


        }

    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(SwichTabEvent event) {
        // This runs on the main thread, the same thread the praise click handler reads type on. A
        // null event leaves type unchanged.
        if (event != null) {
            type = event.getType();
        }
    }

    //置顶和加精标记
    private SpannableString getSpanData(int isTop, int isEssence, String description) {
        // Builds the description with the top and essence icons placed in front of it.
        SpannableString spannableString = null;
        Drawable top = ContextCompat.getDrawable(mContext, R.drawable.img_community_top);
        Drawable jh = ContextCompat.getDrawable(mContext, R.drawable.img_community_jh);//加精
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        jh.setBounds(0, 0, jh.getMinimumWidth(), jh.getMinimumHeight());
        CenterAlignImageSpan topSpan = new CenterAlignImageSpan(top);
        CenterAlignImageSpan jhSpan = new CenterAlignImageSpan(jh);
        // The spacing is the same as in the post title: four spaces with icons on 0 and 2 when
        // both flags are set, or two spaces with the icon on 0 when one is set.
        if (isTop == 1 && isEssence == 1) {
            spannableString = new SpannableString("    " + description);
            spannableString.setSpan(topSpan, 0, 1, 1);
            spannableString.setSpan(jhSpan, 2, 3, 1);
        } else if (isTop == 1) {
            spannableString = new SpannableString("  " + description);
            spannableString.setSpan(topSpan, 0, 1, 1);

        } else if (isEssence == 1) {
            spannableString = new SpannableString("  " + description);
            spannableString.setSpan(jhSpan, 0, 1, 1);
        } else {
            spannableString = new SpannableString(description);
        }
        return spannableString;
    }

    /**
     * Sends a praise for the post at data index position. The three views are changed only through
     * refreshPraise, after a 201 response.
     */
    private void praisePost(final LinearLayout linearLayout, final ImageView imageView, final TextView textView, final int position) {
        Map map = new HashMap();
        map.put("targetId", mDataList.get(position).getPid());
        map.put("targetType", 6);
        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url + "bbs/global/praise", map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                super.onSuccess(statusCode, info, response);
                Log.e(TAG, "praisePost ---- onSuccess : statusCode : " + statusCode + "-----response:" + response.toString());
                // Only status 201 counts as a recorded praise. Any other code leaves the model
                // unchanged, and the static icon comes back unpraised when the animation ends.
                if (statusCode == 201) {
                    refreshPraise(linearLayout, imageView, textView, position);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, "getAllPost ---- onFailure : statusCode : " + statusCode + "-----response:" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Raises the stored count by one (for example 7 becomes 8), shows the praised icon, disables
     * the button, and then notifies the item so that later binds match.
     */
    public void refreshPraise(LinearLayout linearLayout, ImageView imageView, TextView textView, int cPosition) {
        // The praise request finishes asynchronously, and by then this row may have been recycled
        // for another post. The tag check skips the UI update unless the icon still carries the
        // pid of the post at cPosition.
        if (imageView.getTag().equals(mDataList.get(cPosition).getPid())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.img_community_praised);
            int currentPraiseCount = mDataList.get(cPosition).getPraiseCount() + 1;
            textView.setText(currentPraiseCount + "");
            linearLayout.setClickable(false);
            linearLayout.setFocusable(false);
            // Writing the praised flag and the new count back into the model makes the next bind
            // of this item show the praised icon and the raised number, not the values the list
            // was loaded with.
            mDataList.get(cPosition).setIsPraised(1);
            mDataList.get(cPosition).setPraiseCount(currentPraiseCount);
            notifyItemChanged(cPosition, cPosition);
        }
    }


    /**
     * Binds a question row: tags, department, catalog, title icons, the reward or resolved badge,
     * the answer entry, the time and the image grid.
     */
    private void bindAsk(SuperViewHolder holder, final com.ixranix.community.entity.CommunityModule.DatasBean communityModule) {
        if (communityModule != null) {
            final CircleImageView img_com_qa_head = (CircleImageView) holder.getView(R.id.img_com_qa_head);//头像
            final TextView tv_com_qa_name = (TextView) holder.getView(R.id.tv_com_qa_name);//昵称
            final TextView tv_com_qa_point = (TextView) holder.getView(R.id.tv_com_qa_point);//悬赏分
            final TextView tv_com_qa_answer = (TextView) holder.getView(R.id.tv_com_qa_answer);//应答数
            final TextView tv_com_qa_title = (TextView) holder.getView(R.id.tv_com_qa_title);//标题
            final TextView tv_com_qa_content = (TextView) holder.getView(R.id.tv_com_qa_content);//描述
            final TextView tv_com_qa_time = (TextView) holder.getView(R.id.tv_com_qa_time);//时间
            final MyGridView gv_com_qa = (MyGridView) holder.getView(R.id.gv_com_qa);//图片
            final ImageView img_qa_resolve_no_reward = (ImageView) holder.getView(R.id.img_qa_resolve_no_reward);//提问已回答无悬赏分
            final ImageView img_qa_resolve = (ImageView) holder.getView(R.id.img_qa_resolve);//已解决
            final RelativeLayout rel_reward = (RelativeLayout) holder.getView(R.id.rel_reward);//悬赏
            /*部门*/
            final TextView tv_com_qa_dept = (TextView) holder.getView(R.id.tv_com_qa_dept);
            /*版块*/
            final TextView tv_com_qa_plate = (TextView) holder.getView(R.id.tv_com_qa_plate);
            final LinearLayout ll_praise_comment = (LinearLayout) holder.getView(R.id.ll_praise_comment);//回答
            //标签
            final LinearLayout tag_layout1 = (LinearLayout) holder.getView(R.id.layout_tag1);
            final LinearLayout tag_layout2 = (LinearLayout) holder.getView(R.id.layout_tag2);
            final LinearLayout tag_layoutTot = (LinearLayout) holder.getView(R.id.layout_tagTot);

            final TextView tv_tag_1 = (TextView) holder.getView(R.id.tv_tag_1);
            final TextView tv_tag_2 = (TextView) holder.getView(R.id.tv_tag_2);
            // The tag rules are the same as for posts: one topic shows one tag, two or more show
            // the first two, and null entries hide their tag.
            if (communityModule.getTopicList() != null && communityModule.getTopicList().size() > 0) {
                if (communityModule.getTopicList().size() == 1) {
                    tag_layout1.setVisibility(View.VISIBLE);
                    tag_layout2.setVisibility(View.GONE);
                    if (communityModule.getTopicList().get(0) != null) {
                        tag_layoutTot.setVisibility(View.VISIBLE);
                        tv_tag_1.setText(communityModule.getTopicList().get(0).getTitle());
                        tag_layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(0).getPid());
                            }
                        });
                    } else {
                        tag_layout1.setVisibility(View.GONE);
                        tag_layout2.setVisibility(View.GONE);
                        tag_layoutTot.setVisibility(View.GONE);
                    }
                } else {
                    tag_layout1.setVisibility(View.VISIBLE);
                    tag_layout2.setVisibility(View.VISIBLE);
                    tag_layoutTot.setVisibility(View.VISIBLE);
                    if (communityModule.getTopicList().get(0) != null) {
                        tv_tag_1.setText(communityModule.getTopicList().get(0).getTitle());
                        tag_layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(0).getPid());
                            }
                        });
                    } else {
                        tag_layout1.setVisibility(View.GONE);
                    }
                    if (communityModule.getTopicList().get(1) != null) {
                        tv_tag_2.setText(communityModule.getTopicList().get(1).getTitle());
                        tag_layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpTagView(communityModule.getTopicList().get(1).getPid());
                            }
                        });
                    } else {
                        tag_layout2.setVisibility(View.GONE);
                    }
                }

            } else {
                tag_layoutTot.setVisibility(View.GONE);
                tag_layout1.setVisibility(View.GONE);
                tag_layout2.setVisibility(View.GONE);
            }

            tv_com_qa_dept.setTag(communityModule.getPid());//部门
            tv_com_qa_plate.setTag(communityModule.getPid());//板块
            tv_com_qa_title.setTag(communityModule.getPid());//标题
            tv_com_qa_content.setTag(communityModule.getPid());//描述
            img_com_qa_head.setTag(communityModule.getPid());//头像
            tv_com_qa_point.setTag(communityModule.getPid());//悬赏分
            ll_praise_comment.setTag(communityModule.getPid());//跳转到回答页面

            //描述
            if (tv_com_qa_content.getTag().equals(communityModule.getPid()) && !TextUtils.isEmpty(communityModule.getDescription())) {
                tv_com_qa_content.setVisibility(View.VISIBLE);
                tv_com_qa_content.setText(communityModule.getDescription());
            } else {
                tv_com_qa_content.setVisibility(View.GONE);
            }
            if (CommunityConstantsData.ISENABLECATLOG) {
                if (tv_com_qa_plate.getTag().equals(communityModule.getPid())) {
                    tv_com_qa_plate.setText(communityModule.getCatalogName());
                }
            }


            if (tv_com_qa_dept.getTag().equals(communityModule.getPid())) {
                if (communityModule.getIsAnonymous() != 1) {
                    tv_com_qa_dept.setVisibility(View.VISIBLE);
                    tv_com_qa_dept.setText(communityModule.getDepartmentName());
                } else {
                    tv_com_qa_dept.setVisibility(View.INVISIBLE);
                }
            }

            //头像
            if (img_com_qa_head.getTag().equals(communityModule.getPid())) {
                if (TextUtils.isEmpty(communityModule.getImageUrl())) {
                    img_com_qa_head.setImageResource(R.drawable.img_community_head);
                } else {
                    uilImageLoader.displayImageView(mContext, communityModule.getImageUrl(), img_com_qa_head, R.drawable.img_community_head);
                }
            }

            //标题
            if (tv_com_qa_title.getTag().equals(communityModule.getPid())) {
                Drawable top = ContextCompat.getDrawable(mContext, R.drawable.img_community_top);
                Drawable ask = ContextCompat.getDrawable(mContext, R.drawable.img_community_ask);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                ask.setBounds(0, 0, ask.getMinimumWidth(), ask.getMinimumHeight());
                CenterAlignImageSpan topSpan = new CenterAlignImageSpan(top);
                CenterAlignImageSpan askSpan = new CenterAlignImageSpan(ask);
                SpannableString spannableString = null;
                if (communityModule.getIsTop() == 1) {
                    // Questions always carry the question icon. When pinned, the top icon sits at
                    // index 0 and the question icon at index 2; otherwise the question icon takes
                    // index 0.
                    spannableString = new SpannableString("    " + communityModule.getContent());
                    spannableString.setSpan(topSpan, 0, 1, 1);
                    spannableString.setSpan(askSpan, 2, 3, 1);
                } else {
                    spannableString = new SpannableString("  " + communityModule.getContent());
                    spannableString.setSpan(askSpan, 0, 1, 1);
                }

                tv_com_qa_title.setText(spannableString);

            }

            //悬赏分，无悬赏分
            if (tv_com_qa_point.getTag().equals(communityModule.getPid()) && communityModule.getRewardPoint() > 0) {
                rel_reward.setVisibility(View.VISIBLE);
                img_qa_resolve_no_reward.setVisibility(View.GONE);
                // A question counts as resolved when its status is 1, or when its status is 2 and
                // it has an answer. Rewarded questions show the resolved badge inside the reward
                // block; others show the separate no-reward badge.
                if (communityModule.getQuestionStatus() == 1 || (communityModule.getQuestionStatus() == 2 && communityModule.getAnswerBean() != null)) {
                    img_qa_resolve.setVisibility(View.VISIBLE);
                } else {
                    img_qa_resolve.setVisibility(View.GONE);
                }
                tv_com_qa_point.setText(String.format(mContext.getString(R.string.community_reward_tips), communityModule.getRewardPoint() + ""));
            } else {
                rel_reward.setVisibility(View.GONE);
                if (communityModule.getQuestionStatus() == 1 || (communityModule.getQuestionStatus() == 2 && communityModule.getAnswerBean() != null)) {
                    img_qa_resolve_no_reward.setVisibility(View.VISIBLE);
                } else {
                    img_qa_resolve_no_reward.setVisibility(View.GONE);
                }
            }
            //用户名
            tv_com_qa_name.setText(communityModule.getCreateUserName());

            //回答
            tv_com_qa_answer.setText(communityModule.getReplyCount() > 0 ? communityModule.getReplyCount() + "" : mContext.getResources().getString(R.string.community_answer));
            //回答跳转
            if (communityModule.getReplyCount() == 0) {
                // As with post comments, the answer page opens only while there are no replies;
                // once replies exist, the row is made unclickable.
                ll_praise_comment.setFocusable(true);
                ll_praise_comment.setClickable(true);
                if (ll_praise_comment.getTag().equals(communityModule.getPid())) {
                    ll_praise_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String encode = null;
                            try {
                                // The question text goes into a query parameter, so it is
                                // URL-encoded. Any failure leaves that parameter empty, and the
                                // page still opens.
                                encode = URLEncoder.encode(communityModule.getContent(), "utf-8");// 设置utf-8编码格式
                            } catch (Exception e) {
                                e.printStackTrace();
                                encode = "";
                            }
                            String url = String.format(CommunityConstantsData.Base_Community_H5_Url + "bbs/#/question/%s/answer?question=%s", communityModule.getPid(), encode);
                            mContext.startActivity(new Intent(mContext, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));

                        }
                    });

                }

            } else {
                ll_praise_comment.setFocusable(false);
                ll_praise_comment.setClickable(false);

            }
            //时间
            tv_com_qa_time.setText(CommunityUtils.formatDisplayTime(mContext, trimFraction(communityModule.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));

            gv_com_qa.setTag(communityModule.getPid());
            if (gv_com_qa.getTag().equals(communityModule.getPid())) {
                //判断是否需要显示
                if (Utils_String.isEmpty(communityModule.getImages())) {
                    gv_com_qa.setVisibility(View.GONE);
                } else {
                    gv_com_qa.setVisibility(View.VISIBLE);
                    initPics(gv_com_qa, communityModule.getImages());
                }
            }
        }
    }

    private String trimFraction(String date) {
        int dot = date.indexOf(".");
        return dot < 0 ? date : date.substring(0, dot);
    }

    //跳转话题详情页面
    private void jumpTagView(String pid) {
        // The timestamp makes every opened topic URL distinct.
        long t = System.currentTimeMillis();
        String url = String.format(CommunityConstantsData.Base_Community_H5_Url + "bbs/#/topic/%s/newPublish?t=%s&from=true", pid, t);
        mContext.startActivity(new Intent(mContext, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));
    }

    /**
     * Fills the grid from a ';'-separated URL string and opens the previewer when a cell is
     * tapped.
     */
    private void initPics(final MyGridView gridView, final String images) {
        /**1、加载图片进来**/
        List<CommonImageModule> list = new ArrayList<>();
        // Blank entries are skipped, so "a.jpg;;b.jpg" gives two images. A single image uses one
        // column; any other count uses three.
        String[] urls = images.split(";");
        if (urls != null) {
            for (String url : urls) {
                if (!Utils_String.isEmpty(url)) {
                    CommonImageModule module = new CommonImageModule();
                    module.setImageUrl(url);
                    list.add(module);
                }
            }
            if (list.size() == 1) {
                gridView.setNumColumns(1);
            } else {
                gridView.setNumColumns(3);
            }
            gridView.setAdapter(new CommunityCommonGridViewAdapter(mContext, list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // previewImage splits the original string on ';' again, and the tapped
                    // position indexes that list.
                    previewImage(position, images);
                }
            });
        }
    }

    private void previewImage(int position, String images) {
        if (!Utils_String.isEmpty(images)) {
            String[] urls = images.split(";");
            if (urls != null) {
                ArrayList<String> files = new ArrayList<String>();
                for (String url : urls) {
                    files.add(url);
                }
                // The viewer receives mContext cast to FragmentActivity, so rows with images need
                // such a context.
                PhotoViewerUtils.openPrewiewPic((FragmentActivity) mContext, files, position);
            }
        }
    }


}
