package com.zenletix.ui.findKnowledge.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONObject;

// 发现知识库二级分类页面头部目录展示 view
public class FindKnowledgeSecDirHeadView extends AutoRelativeLayout {

    /**
     * Header view for a second-level directory: an optional cover image that opens the carousel
     * target, plus a directory entry that opens that directory's knowledge list.
     */
    private View dirLayout;
    private ImageView dirCoverIv;
    private View dirCoverRoundIv;
    private ApiKnowledgeBean.DatasBean dirInfo;
    private String title;

    private Context context;

    public FindKnowledgeSecDirHeadView(Context context) {
        this(context, null);
    }

    public FindKnowledgeSecDirHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view itself, so initView() must run after inflation or
     * findViewById returns null.
     */
    public FindKnowledgeSecDirHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_find_knowledge_sec_dir_head, this);

        initView(rootView);
    }

    /**
     * Stored only; it takes effect on the next updateView() call and on later clicks of the
     * directory entry.
     */
    public void setDirInfo(ApiKnowledgeBean.DatasBean dirInfo) {
        this.dirInfo = dirInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initView(View rootView) {
        dirCoverIv = rootView.findViewById(R.id.dir_cover);
        dirCoverRoundIv = rootView.findViewById(R.id.dir_cover_round);

        dirLayout = rootView.findViewById(R.id.sub_dir_layout);
        // The listener reads dirInfo and title at click time, so setters called after initView()
        // still apply.
        dirLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dirInfo != null) {
                    Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                    // Here the path list is only this directory's id, while the third-level item
                    // sends "parentId,childId".
                    intent.putExtra("extra_pre_path_list", dirInfo.getId());
                    intent.putExtra("extra_pre_path_name", dirInfo.getCatalogname());
                    intent.putExtra("extra_title", title);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Hides both cover views when there is no carousel image URL, so an empty carousel leaves no
     * blank space.
     */
    public void updateView() {
        if (dirInfo == null || dirInfo.getCarousel() == null || dirInfo.getCarousel().getImageUrl() == null) {
            dirCoverIv.setVisibility(GONE);
            dirCoverRoundIv.setVisibility(GONE);
            return;
        }

        final ApiKnowledgeBean.Carousel carousel = dirInfo.getCarousel();
        dirCoverIv.setVisibility(VISIBLE);
        dirCoverRoundIv.setVisibility(VISIBLE);
        Utils.loadImg(context, carousel.getImageUrl(), dirCoverIv, null,
                R.drawable.im_blank_image, R.drawable.im_blank_image, null);

        // A new listener is set on each call, replacing the old one, so a click always uses the
        // latest carousel.
        dirCoverIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (carousel.getType()){
                    // 外部链接
                    case 1:
                        // Uri.parse does not return null for a non-null string, so this check
                        // mainly guards the flow; a null link URL would throw before it.
                        Uri uri = Uri.parse(carousel.getLinkUrl());
                        if (uri == null){
                            return;
                        }
                        Intent learningIntent = new Intent();
                        learningIntent.setClass(context, OutLinkWebViewActivity.class);
                        // getParam returns "" for a missing key, so equals() here never sees null.
                        if (getParam(uri,"isTuwen").equals("1")){
                            Alert.getInstance().showDialog();
                            // The loading dialog is hidden when the request finishes, whether it
                            // succeeded or failed.
                            HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, getParam(uri,"workId"),"1",getParam(uri, "id")), new JsonHttpHandler(){
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                    super.onSuccessJSONObject(statusCode, response);
                                    XuankeDetail entity = HttpUtil.getGson().fromJson(response.toString(), XuankeDetail.class);
                                    // The Intent built outside the callback is not used on this
                                    // path; a fresh one carries the fetched detail.
                                    Intent learningIntent = new Intent();
                                    learningIntent.setClass(context, OutLinkWebViewActivity.class);
                                    learningIntent.putExtra("xuankeDetail", entity);
                                    learningIntent.putExtra("id", getParam(uri, "id"));
                                    learningIntent.putExtra("isXuanke", true);
                                    boolean isShare = false;
                                    // isShare is true only when the query has isShare=0; a missing
                                    // key gives "" and so false.
                                    if (getParam(uri, "isShare").equals("0")){
                                        isShare = true;
                                    }else {
                                        isShare =false;
                                    }
                                    learningIntent.putExtra("isShare", isShare);
                                    context.startActivity(learningIntent);
                                    Alert.getInstance().hideDialog();
                                }

                                @Override
                                public void onFinish() {
                                    Alert.getInstance().hideDialog();
                                }
                            });
                        }else {
                            learningIntent.putExtra("url", carousel.getLinkUrl());
                            learningIntent.putExtra("title",getParam(uri,"title"));
                            learningIntent.putExtra("id", getParam(uri, "id"));
                            context.startActivity(learningIntent);
                        }
                        break;
                    // 知识
                    case 3:
                        EnterpriseKnowledgeBean.DatasBean bean = new EnterpriseKnowledgeBean.DatasBean();
                        bean.setId(carousel.getKnowledgeId());
                        bean.setFileType(carousel.getFileType());
                        bean.setKnowledgeType(carousel.getKnowledgeType());
                        bean.setIsSupportApp(carousel.getIsSupportApp());
                        OpenMedia.enterpriseKnowledgeOpen(bean);
                        break;
                    // 内部网页链接
                    case 4:
                        Intent linkIntent = new Intent();
                        linkIntent.setClass(context, InnerWebViewActivity.class);
                        linkIntent.putExtra("url", carousel.getLinkUrl());
                        context.startActivity(linkIntent);
                        break;
                    // 专题
                    case 5:
                        String subPath;
                        // Subject type 0 maps to the "coursesubject" route, and any other value
                        // maps to "customizesubject".
                        if (carousel.getSubjectType() == 0) {
                            subPath = "coursesubject";
                        } else {
                            subPath = "customizesubject";
                        }
                        // For example, type 0 with targetId 42 gives DEFAULT_BASE_WEB +
                        // "#/coursesubject/42".
                        String webUrl = ConstantsData.DEFAULT_BASE_WEB + "#/" + subPath + "/" + carousel.getTargetId();
                        Intent webIntent = new Intent();
                        webIntent.setClass(context, InnerWebViewActivity.class);
                        webIntent.putExtra("url", webUrl);
                        context.startActivity(webIntent);
                        break;
                    // 内链页面
                    case 6:
                        Intent innerLinkIntent = new Intent();
                        innerLinkIntent.setClass(context, InnerWebViewActivity.class);
                        innerLinkIntent.putExtra("url",ConstantsData.DEFAULT_BASE_WEB + "#/innerlink?id=" + carousel.getTargetId());
                        context.startActivity(innerLinkIntent);
                        break;

                    // Other carousel types, including 2, do nothing on click.
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Returns "" instead of null for a null uri or a missing key, so callers can compare with
     * equals() directly.
     */
    private String getParam(Uri uri,String param) {
        if (uri == null || uri.getQueryParameter(param) == null) {
            return "";

        }
        return uri.getQueryParameter(param);
    }
}
