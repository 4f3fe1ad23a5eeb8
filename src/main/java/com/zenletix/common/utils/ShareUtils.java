package com.zenletix.common.utils;

import android.app.Activity;

import com.zenletix.R;
import com.ixranix.community.common.CommunityConfigManager;
import com.ixranix.community.event.KngShareBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.webview.model.ProtocolModel;

/**
 * Opens share panels for web protocol calls and for knowledge detail pages, and writes the
 * matching share logs.
 */
public class ShareUtils {

    public static void share(ProtocolModel protocolModel, final Activity mContext) {

        // Every field comes from the protocol params. The id passed on below is read from the
        // query of the url param.
        String imageUrl = UtilsMain.getProtoPrm(protocolModel.getParam(), "imageUrl");
        String title = UtilsMain.getProtoPrm(protocolModel.getParam(), "title");
        String content = UtilsMain.getProtoPrm(protocolModel.getParam(), "summary");
        String shareUrl = UtilsMain.getProtoPrm(protocolModel.getParam(), "url");
        String outShareUrl = UtilsMain.getProtoPrm(protocolModel.getParam(), "outShareUrl");

        //分享社群
        UtilsMain.bbsShare(mContext, Utils.getParamByKey(shareUrl,"id"), "",imageUrl,
                title, content, outShareUrl, shareUrl, 1, 0, true);

    }

    //分享知识
    public static void share(Activity activity, KnowDetailFromApi knowDetailFromApi) {
        // Without knowledge data there is nothing to share or log, so the panel is not shown.
        if (knowDetailFromApi == null) {
            return;
        }
        // The access log is written on every call, before the user picks any target.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_KNOWLEDGE_SHARE);
        // Two stored flags pick the targets: haveIm puts XIAOXI first and OpenKngShareToCommunity
        // appends OTHER_2, giving four layouts. An empty title falls back to "详情".
        // getKnowDetailFromH5() is dereferenced here, so it must not be null.
        com.zalterix.sdk.share.ShareUtils.shareWithWindows(activity, LocalDataTool.getInstance().getBoolean("haveIm")
                ? LocalDataTool.getInstance().getBoolean("OpenKngShareToCommunity")
                ? new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ,SHARE_TYPE.OTHER_2}
                : new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}
                : LocalDataTool.getInstance().getBoolean("OpenKngShareToCommunity")
                ? new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ,SHARE_TYPE.OTHER_2}
                : new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}, knowDetailFromApi.getPhotoUrl(), Utils.isEmpty(knowDetailFromApi.getTitle()) ? "详情" : knowDetailFromApi.getTitle(), knowDetailFromApi.getSummary(), ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()
                + "#/knowledges/commonknowledge?kt=" + knowDetailFromApi.getKnowledgeType() + "&ft=" + knowDetailFromApi.getFileType() + "&id=" + knowDetailFromApi.getKnowDetailFromH5().getId() + "&sid=" + knowDetailFromApi.getSourceId() + "&isapp=" + knowDetailFromApi.getIsSupportApp() + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), new ShareCallBack() {
            // These result callbacks only write log lines. All branching happens in onclick.
            @Override
            public void onResult(SHARE_TYPE type) {
                Log.w("分享返回:" + type.get_name());
            }

            @Override
            public void onSuccess(SHARE_TYPE type) {
                Log.w("分享成功:" + type.get_name());
            }

            @Override
            public void onError(SHARE_TYPE type, Throwable throwable) {
                Log.w("分享错误:" + type.get_name());
            }

            @Override
            public void onCancel(SHARE_TYPE type) {
                Log.w("分享取消:" + type.get_name());
            }

            @Override
            public void onclick(int position, SHARE_TYPE type) {
                Log.w("分享点击:" + type.get_name());
                // If the target app is not installed, a toast is shown and the return skips the
                // share and every share log below.
                if (type == SHARE_TYPE.WEIXIN || type == SHARE_TYPE.WEIXIN_CIRCLE) {
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        Alert.getInstance().showToast(activity.getResources().getString(R.string.common_weixinuninstall));
                        return;
                    }
                } else if (type == SHARE_TYPE.QQ) {
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                        Alert.getInstance().showToast(activity.getResources().getString(R.string.common_qquninstall));
                        return;
                    }
                }

                // This link must match the one passed to shareWithWindows above. Change both
                // together.
                if (type == SHARE_TYPE.XIAOXI)
                    Utils.shareIM(activity, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()
                            + "#/knowledges/commonknowledge?kt=" + knowDetailFromApi.getKnowledgeType() + "&ft=" + knowDetailFromApi.getFileType() + "&id=" + knowDetailFromApi.getKnowDetailFromH5().getId() + "&sid=" + knowDetailFromApi.getSourceId() + "&isapp=" + knowDetailFromApi.getIsSupportApp() + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), "", knowDetailFromApi.getTitle(), knowDetailFromApi.getSummary(), knowDetailFromApi.getPhotoUrl(), "", 1);
                // Community config is initialised before the share view opens. The title uses the
                // same "详情" fallback as the panel, and a null photo URL becomes the text "null".
                if (type == SHARE_TYPE.OTHER_2) {
                    UtilsMain.initCommunityConfig();
                    KngShareBean bean = new KngShareBean();
                    bean.setTitle(Utils.isEmpty(knowDetailFromApi.getTitle()) ? "详情" : knowDetailFromApi.getTitle());
                    bean.setImageUrl("" + knowDetailFromApi.getPhotoUrl());
                    bean.setKngJson(knowDetailFromApi.getH5PlayShortUrl());
                    CommunityConfigManager.getInstance().kngOpenShareView(activity, bean);
                }
                //分享日志
                if (Utils.isEmpty(knowDetailFromApi.getKnowledgeType())) {
                    return;
                }
                if (knowDetailFromApi.getKnowledgeType().equalsIgnoreCase("DocumentKnowledge")) {
                    switch (type) {
                        case QQ:
                            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_DOC_SHARE_QQ, knowDetailFromApi.getId());
                            break;
                        case WEIXIN_CIRCLE:
                            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_DOC_SHARE_CIRCLE, knowDetailFromApi.getId());
                            break;
                        case WEIXIN:
                            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_DOC_SHARE_WECHAT, knowDetailFromApi.getId());
                            break;
                        default:
                            break;
                    }
                } else {
                    // The file type is lower-cased, so "Video" and "video" both match. Video and
                    // audio logs carry no id, while image logs do.
                    switch (knowDetailFromApi.getFileType().toLowerCase()) {
                        case "video":
                            switch (type) {
                                case QQ:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_VIDEO_SHARE_QQ);
                                    break;
                                case WEIXIN_CIRCLE:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_VIDEO_SHARE_CIRCLE);
                                    break;
                                case WEIXIN:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_VIDEO_SHARE_WECHAT);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "audio":
                            switch (type) {
                                case QQ:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_AUDIO_SHARE_QQ);
                                    break;
                                case WEIXIN_CIRCLE:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_AUDIO_SHARE_CIRCLE);
                                    break;
                                case WEIXIN:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_AUDIO_SHARE_WECHAT);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "image":
                            switch (type) {
                                case QQ:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_IMAGE_SHARE_QQ, knowDetailFromApi.getId());
                                    break;
                                case WEIXIN_CIRCLE:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_IMAGE_SHARE_CIRCLE, knowDetailFromApi.getId());
                                    break;
                                case WEIXIN:
                                    LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_IMAGE_SHARE_WECHAT, knowDetailFromApi.getId());
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        // This runs when share() is called, whether or not the user ends up sharing. These
        // comparisons are case-sensitive, unlike the click handler. The first match wins, so the
        // EBookCourse check is reached only when the knowledge type is none of Video, Document or
        // Article.
        if (!Utils.isEmpty(knowDetailFromApi.getKnowledgeType())) {
            if (knowDetailFromApi.getKnowledgeType().equals("VideoKnowledge") || knowDetailFromApi.getFileType().equals("RecordingCourse")) {
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_SHARE, knowDetailFromApi.getId());
            } else if (knowDetailFromApi.getKnowledgeType().equals("DocumentKnowledge") && knowDetailFromApi.getFileType().equals("Image")) {
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_PIC_SHARE, knowDetailFromApi.getId());
            } else if (knowDetailFromApi.getKnowledgeType().equals("DocumentKnowledge") && !knowDetailFromApi.getFileType().equals("Image")) {
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_SHARE, knowDetailFromApi.getId());
            } else if (knowDetailFromApi.getKnowledgeType().equals("ArticleKnowledge")) {
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_ARTICLE_SHARE, knowDetailFromApi.getId());
            } else if (knowDetailFromApi.getFileType().equals("EBookCourse")) {
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_SHARE, knowDetailFromApi.getId());
            }
        }
    }
}
