package com.zenletix.module.findKnowledge.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONObject;

/**
 * Header for a second-level directory: an optional cover image taken from the directory's
 * carousel, plus a layout that opens that directory in EnterpriseKnowledgeActivity.
 */
public class FindKnowledgeSecDirHeadView extends AutoRelativeLayout {
    private ApiKnowledgeBean.DatasBean dirInfo;
    private View dirLayout;
    private View dirCoverRoundIv;
    private ImageView dirCoverIv;
    private String title;
    private Context context;

    public FindKnowledgeSecDirHeadView(Context context) {
        this(context, null, 0);
    }

    public FindKnowledgeSecDirHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindKnowledgeSecDirHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_find_knowledge_sec_dir_head, this);
        initView(view);
    }

    /**
     * Only stores the value; call updateView afterwards to refresh the cover and its click target.
     */
    public void setDirInfo(ApiKnowledgeBean.DatasBean dirInfo) {
        this.dirInfo = dirInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initView(View view) {
        dirCoverIv = (ImageView) view.findViewById(R.id.dir_cover);
        dirCoverRoundIv = view.findViewById(R.id.dir_cover_round);
        dirLayout = view.findViewById(R.id.sub_dir_layout);
        dirLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before setDirInfo has been called do nothing.
                if (dirInfo != null) {
                    Intent intent = new Intent(context, EnterpriseKnowledgeActivity.class);
                    // The path list holds only this directory's id, with no parent prefix.
                    intent.putExtra("extra_pre_path_list", dirInfo.getId());
                    intent.putExtra("extra_pre_path_name", dirInfo.getCatalogname());
                    intent.putExtra("extra_title", title);
                    intent.putExtra("extra_order", dirInfo.getOrderType());
                    context.startActivity(intent);
                }
            }
        });
    }

    public void updateView() {
        // The cover is shown only when the carousel and its image URL are both non-null. Otherwise
        // both cover views are hidden.
        if(dirInfo != null && dirInfo.getCarousel() != null && dirInfo.getCarousel().getImageUrl() != null){
            ApiKnowledgeBean.Carousel carousel = dirInfo.getCarousel();
            dirCoverIv.setVisibility(View.VISIBLE);
            dirCoverRoundIv.setVisibility(View.VISIBLE);
            Utils.loadImg(context, carousel.getImageUrl(), dirCoverIv, null, R.drawable.im_blank_image, R.drawable.im_blank_image, null);
            // Each call replaces the listener, and it captures this call's carousel. After a later
            // setDirInfo, clicks keep the old target until updateView runs again.
            dirCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only types 1, 3, 4, 5 and 6 are handled; any other type makes the click do
                    // nothing.
                    switch (carousel.getType()) {
                        case 1:
                            Uri uri = Uri.parse(carousel.getLinkUrl());
                            if (uri == null)
                                return;
                            // This intent is used only by the plain-link branch; the isTuwen
                            // branch builds its own inside the callback.
                            Intent intent = new Intent();
                            intent.setClass(context, MainWebViewActivity.class);
                            intent.putExtra("isOutLink", true);
                            // getParam returns "" for a missing key, so equals is null-free; only
                            // the value "1" takes the fetch path.
                            if (getParam(uri, "isTuwen").equals("1")) {
                                // The dialog is hidden when the request finishes, whether it
                                // succeeded or failed.
                                Alert.getInstance().showDialog();
                                // The placeholders are filled in order with workId, "1" and id; a
                                // missing parameter becomes "".
                                HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, getParam(uri, "workId"), "1", getParam(uri, "id")), new JsonHttpHandler() {
                                    @Override
                                    public void onSuccessJSONObject(int statusCode, JSONObject o) {
                                        super.onSuccessJSONObject(statusCode, o);
                                        XuankeDetail detail = HttpUtil.getGson().fromJson(o.toString(), XuankeDetail.class);
                                        Intent intent = new Intent();
                                        intent.setClass(context, MainWebViewActivity.class);
                                        intent.putExtra("xuankeDetail", detail);
                                        intent.putExtra("isOutLink", true);
                                        intent.putExtra("id", getParam(uri, "id"));
                                        intent.putExtra("isXuanke", true);
                                        // The extra is true only when the query value is "0"; a
                                        // missing isShare gives false.
                                        intent.putExtra("isShare", getParam(uri, "isShare").equals("0"));
                                        context.startActivity(intent);
                                        Alert.getInstance().hideDialog();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Alert.getInstance().hideDialog();
                                    }
                                });
                            } else {
                                intent.putExtra("url", carousel.getLinkUrl());
                                intent.putExtra("title", getParam(uri, "title"));
                                intent.putExtra("id", getParam(uri, "id"));
                                context.startActivity(intent);
                            }
                            break;
                        case 3:
                            EnterpriseKnowledgeBean.DatasBean mbean = new EnterpriseKnowledgeBean.DatasBean();
                            mbean.setId(carousel.getKnowledgeId());
                            mbean.setFileType(carousel.getFileType());
                            mbean.setKnowledgeType(carousel.getKnowledgeType());
                            mbean.setIsSupportApp(carousel.getIsSupportApp());
                            OpenMedia.enterpriseKnowledgeOpen(mbean);
                            break;
                        case 4:
                            // The intent variable declared in case 1 is in scope for the whole
                            // switch, but it must be assigned here because case 1's initializer
                            // never ran.
                            intent = new Intent();
                            intent.setClass(context, MainWebViewActivity.class);
                            intent.putExtra("url", carousel.getLinkUrl());
                            context.startActivity(intent);
                            break;
                        case 5:
                            // A subjectType of 0 selects coursesubject and any other value selects
                            // customizesubject. For example, targetId 42 gives the main web domain
                            // followed by "#/coursesubject/42".
                            String subject = carousel.getSubjectType() == 0 ? "coursesubject" : "customizesubject";
                            String url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/" + subject + "/" + carousel.getTargetId();
                            intent = new Intent();
                            intent.setClass(context, MainWebViewActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                            break;
                        case 6:
                            intent = new Intent();
                            intent.setClass(context, MainWebViewActivity.class);
                            intent.putExtra("url", ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/innerlink?id=" + carousel.getTargetId());
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        }else{
            dirCoverIv.setVisibility(View.GONE);
            dirCoverRoundIv.setVisibility(View.GONE);
        }
    }

    /**
     * 通过uri获取参数
     */
    private String getParam(Uri uri, String key) {
        // Never returns null: a null uri or an absent key both give "".
        if (uri != null && uri.getQueryParameter(key) != null) {
            return uri.getQueryParameter(key);
        } else {
            return "";
        }
    }
}
