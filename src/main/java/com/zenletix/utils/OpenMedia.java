package com.zenletix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.module.play.activity.KnowledgeNoPermissionActivity;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zalterix.base.frame.bean.BaiDuDocBean;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.PdfPicReaderActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.task.activity.TaskDetailActivity;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开媒体文件工具类
 */
public class OpenMedia {

    public static void openKnowledgeProtocol(Context mContext, String type, JSONObject prm) {
        // The mobile-data warning appears only while Utils.needShowNetwork() holds. Confirming
        // calls updateShowNetwork before continuing, so the prompt is not repeated. Cancel simply
        // drops the request.
        if (Utils.needShowNetwork()&& com.zalterix.sdk.networkstate.util.NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext())==CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(mContext.getString(R.string.common_msg_wwantip), mContext.getString(R.string.common_label_tip), mContext.getString(R.string.cancel), mContext.getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {

                @Override
                public void rightBtn() {
                    super.rightBtn();
                    Utils.updateShowNetwork();
                    knowledgePermissionCheck(mContext, type, prm);
                }
            });
        } else {
            knowledgePermissionCheck(mContext, type, prm);
        }
    }

    public static void openKnowledge(Context mContext, String fileType, String knowledgeType, String id, String pid, String cId, int origin) {
        String type = fileType;
        switch (knowledgeType) {
            case "DocumentKnowledge":
                if ("Image".equals(fileType)) {
                    type = "photo";
                } else {
                    type = "doc";
                }
                break;
            case "ArticleKnowledge":
                type = "article";
                break;
            case "VideoKnowledge":
                type = "video";
                break;
            case "CourseKnowledge":
                // When the course file type matches none of these branches, type keeps the raw
                // file type, which then usually falls through to the default in the private
                // openKnowledge and opens nothing.
                if ("CoursePackage".equals(fileType)) {
                    type = "package";
                } else if ("EBookCourse".equals(fileType)) {
                    type = "xuanyes";
                } else if ("RecordingCourse".equals(fileType)) {
                    type = "video";
                } else if ("ScormCourse".equals(fileType)) {
                    type = "scormcourse";
                }
                break;
            case "XuanYes":
                type = "xuanyes";
                break;
            case "OteExam":
                type = "exam";
                break;
            default:
                break;
        }
        // The JSON text is built by concatenation. An id, pid or cid containing a quote or
        // backslash makes the JSONObject constructor throw, and the request is only logged. A null
        // value becomes the string "null", not JSON null. origin is written unquoted as a number.
        String prm = "{\"id\":\"" + id + "\",\"pid\":\"" + pid + "\",\"cid\":\"" + cId + "\",\"type\":\"" + type + "\",\"origin\":" + origin + "}";
        try {
            openKnowledgeProtocol(mContext, type, new JSONObject(prm));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void knowledgePermissionCheck(final Context mContext, final String type, final JSONObject prm) {
        KnowDetailFromH5 bean = JsonToBean.getBean(prm.toString(), KnowDetailFromH5.class);
        // 只有 origin 为 0 或 1 时才需要校验权限
        if (bean.getOrigin() != 0 && bean.getOrigin() != 1) {
            openKnowledge(mContext, type, prm);
        } else {
            // The origin is passed as text, so 0 becomes "0". Content opens only on success. On
            // failure, the no-permission page opens only for the error key
            // apis.knowledge.view.nopermission; every other failure is silent. A response that is
            // not JSON, or has no "error" object, throws before the key is compared. Only
            // JSONException is caught, so the NullPointerException from a missing "error" object
            // is not.
            HttpUtil.get(String.format(ApiSuffix.ROLE_APP_PERMISSION, bean.getId(), bean.getOrigin() + ""), new JsonHttpHandler() {
                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    openKnowledge(mContext, type, prm);
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.optJSONObject("error") != null && "apis.knowledge.view.nopermission".equals(jsonObject.optJSONObject("error").optString("key"))) {
                            mContext.startActivity(new Intent(mContext, KnowledgeNoPermissionActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private static void openKnowledge(Context mContext, String type, JSONObject prm) {
        // The type strings here must match the values produced by the public openKnowledge mapping
        // above. An unknown type opens nothing. "xuanke" reads its id from "workId" rather than
        // "id".
        switch (type) {
            case "article":
                getArticle(prm);
                break;
            case "photo":
                getPicture(prm);
                break;
            case "xuanyes":
            case "xuanye":
                getXuanYe(prm);
                break;
            case "scormcourse":
                getXuanYe(prm);
                break;
            case "doc":
                openDoc(prm);
                break;
            case "xuanke":
                openXuanKe(mContext, prm.optString("workId", ""));
                break;
            case "video":
                openVideo(prm);
                break;
            case "package":
                openPackage(prm);
                break;
            case "exam":
                openExam(prm);
                break;
            default:
                break;
        }
    }

    private static boolean downloadFailed = false;
    private static String nowDown = "";


    /*=======================  项目封装的打开文件的方法 =================*/

    /*----------    企业知识库打开方法   ----------*/

    public static void enterpriseKnowledgeOpen(final EnterpriseKnowledgeBean.DatasBean datasBean) {
        knowledgePermissionCheck(datasBean);
    }

    private static void knowledgePermissionCheck(final EnterpriseKnowledgeBean.DatasBean datasBean) {
        // Enterprise knowledge is always checked with origin "1". On success a minimal H5 bean is
        // built with t "0", which the openers read as no task or position source.
        HttpUtil.get(String.format(ApiSuffix.ROLE_APP_PERMISSION, datasBean.getId(), "1"), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                NativeKnowledgeWrapperBean wrapperBean = new NativeKnowledgeWrapperBean();
                KnowDetailFromH5 fromH5 = new KnowDetailFromH5();
                fromH5.setId(datasBean.getId());
                fromH5.setT("0");
                fromH5.setType(datasBean.getFileType());
                wrapperBean.setKnowDetailFromH5(fromH5);
                wrapperBean.setKnowledgeType(datasBean.getKnowledgeType());
                wrapperBean.setFileType(datasBean.getFileType());
                wrapperBean.setSupportApp(datasBean.getIsSupportApp() == 1);
                openNativeKnowledge(wrapperBean);
            }
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optJSONObject("error") != null && "apis.knowledge.view.nopermission".equals(jsonObject.optJSONObject("error").optString("key"))) {
                        AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*--------------第一部分：打开知识库中的内容-----------------*/


    /*-----------    确定打开的方法的入口    ---------------------*/

    public static void openNativeKnowledge(NativeKnowledgeWrapperBean bean) {
        KnowDetailFromH5 knowDetailFromH5 = bean.getKnowDetailFromH5();
        switch (bean.getKnowledgeType()) {
            case "ArticleKnowledge":
                loadActivity(knowDetailFromH5,"Article", null);
                break;
            case "DocumentKnowledge":
                // The equals calls dereference the file type, so a DocumentKnowledge or
                // CourseKnowledge bean must carry a non-null file type.
                if (bean.getFileType().equals("Image")){
                    loadActivity(knowDetailFromH5, "Image", null);
                }else {
                    openDoc(knowDetailFromH5);
                }
                break;
            case "VideoKnowledge":
                openVideo(knowDetailFromH5);
                break;
            case "CourseKnowledge":
                if (bean.getFileType().equals("CoursePackage")){
                    openPackage(knowDetailFromH5);
                } else if ((bean.getFileType().equals("EBookCourse") || bean.getFileType().equals("ScormCourse")) && bean.isSupportApp()){
                    loadActivity(knowDetailFromH5,null,null);
                } else if (bean.getFileType().equals("RecordingCourse")){
                    openVideo(knowDetailFromH5);
                } else {
                    Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
                }
                break;
            case "XuanYes":
                loadActivity(knowDetailFromH5, "XuanYes", null);
                break;
            case "OteExam":
                // An exam opens only when an exam bean is present and the H5 bean reports that
                // study must be submitted. Otherwise this case does nothing.
                if (bean.getExamBean() != null){
                    try {
                        if (knowDetailFromH5.isNeedSubmitStudy()){
                            openExam(new JSONObject(HttpUtil.getGson().toJson(bean.getExamBean())));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
                break;
        }
    }


    /*---------1：DocumentKnowledge   文档知识库------------*/

    /**
     * 打开文档，DOC类型
     */
    public static void openDoc(JSONObject jsonInfo) {
        Alert.getInstance().showDialog();
        final KnowDetailFromH5 docBeanFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);
        // Shop items already carry the file data in the incoming JSON, so the per-user knowledge
        // request is skipped. The distribute and share fields come straight from jsonInfo;
        // optString and optInt default a missing key to "" and 0.
        boolean isShop = docBeanFromH5.isShop();
        if (isShop) {
            final KnowDetailFromApi knowDetailFromApi = new KnowDetailFromApi();
            knowDetailFromApi.setKnowDetailFromH5(docBeanFromH5);
            knowDetailFromApi.setIsNewModel(docBeanFromH5.getIsNew());
            knowDetailFromApi.setTitle(docBeanFromH5.getTitle());
            knowDetailFromApi.setRelativeFileUrl(docBeanFromH5.getUrl());
            knowDetailFromApi.setFileType(docBeanFromH5.getFileType());
            knowDetailFromApi.setDistributeOrgId(jsonInfo.optString("distributeOrgId"));
            knowDetailFromApi.setDistributeSourceType(jsonInfo.optInt("distributeSourceType"));
            knowDetailFromApi.setShareSourceType(jsonInfo.optString("shareSourceType"));
            knowDetailFromApi.setFileid(jsonInfo.optString("fileId"));
            openPdfType(knowDetailFromApi);
        } else {
            openDoc(docBeanFromH5);
        }
    }

    /**
     * 打开文档，DOC类型
     */
    public static void openDoc(final KnowDetailFromH5 docBeanFromH5) {
        Alert.getInstance().showDialog();
        String docPid = docBeanFromH5.getPid();//所属任务或者岗位id
        int sourceType = 0;
        // t is the source type: 1 means a task, 2 means a position, and anything else, including a
        // non-numeric value, counts as 0.
        if (com.zalterix.base.frame.utils.Utils.isInteger(docBeanFromH5.getT())) {
            sourceType = Integer.parseInt(docBeanFromH5.getT());
        }
        final String docId = docBeanFromH5.getId();//文档id
        Map<String, String> mapUrl = new HashMap<>();
        if (!Utils.isEmpty(docBeanFromH5.getCid())) {
            mapUrl.put("packageId", docBeanFromH5.getCid());
        }
        // A pid is sent as planId. The masterType and sourceType keys are added only for t 1 or 2.
        // With no pid at all the request is SingleStudy.
        if (!Utils.isEmpty(docPid)) {
            mapUrl.put("planId", docPid);
            if (1 == sourceType) {//任务
                mapUrl.put("masterType", "Plan");
                mapUrl.put("sourceType", "DistributePlan");
            } else if (2 == sourceType) {//岗位
                mapUrl.put("masterType", "Position");
                mapUrl.put("sourceType", "PositionStudy");
            }
        } else {
            mapUrl.put("sourceType", "SingleStudy");
        }
        String mUrl = String.format(ApiSuffix.KNOWLEDGE_URL, docId);
        HttpUtil.post(mUrl, HttpUtil.getGson().toJson(mapUrl), new JsonHttpHandler() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // These server error keys are known, expected failures, so they skip the generic
                // failure toast. The same list is repeated in every failure handler in this class.
                if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                        && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile") && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                    Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                }
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(response.toString(), KnowDetailFromApi.class);
                knowDetailFromApi.setKnowDetailFromH5(docBeanFromH5);
                openPdfType(knowDetailFromApi);
            }
        });
    }

    private static void openPdfType(final KnowDetailFromApi knowDetailFromApi) {
        // New-model txt documents open directly in the picture reader without fetching page
        // images. If that reader is already started, nothing opens and the loading dialog stays
        // up.
        if (knowDetailFromApi.getIsNewModel() == 1 && knowDetailFromApi.getFileType().toLowerCase().equals("txt".toLowerCase())) {
            Intent intent = new Intent();
            intent.putExtra("docInfo", knowDetailFromApi);
            intent.putExtra("isLocal", false);
            intent.setClass(AppManager.getAppManager().getNowContext(), PdfPicReaderActivity.class);
            if (!AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
                AppManager.getAppManager().getNowContext().startActivity(intent);
                Alert.getInstance().hideDialog();
            }
        } else {
            getNewPdfUrlFromCommonApi(knowDetailFromApi);
        }
    }

    /**
     * 打开PDF或打开本地文档
     *
     * @param knowDetailFromApi
     */
    public static void openPdf(KnowDetailFromApi knowDetailFromApi) {
        openPdf(knowDetailFromApi, false);
    }

    /**
     * 打开PDF或打开本地文档
     *
     * @param knowDetailFromApi
     */
    public static void openPdf(KnowDetailFromApi knowDetailFromApi, boolean islocal) {
        String fileUrl = knowDetailFromApi.getKnowledgeFileUrl();
        if (TextUtils.isEmpty(fileUrl)) {
            Alert.getInstance().hideDialog();
            Alert.getInstance().showToast(R.string.common_msg_pdfnotsupport);
        } else if (!"pdf".equals(fileUrl.substring(fileUrl.lastIndexOf(".") + 1))) {
            Alert.getInstance().hideDialog();
            Alert.getInstance().showToast(R.string.common_msg_pdfnotsupport);
        } else if (com.zalterix.sdk.networkstate.util.NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.OUTAGE) {
            Alert.getInstance().hideDialog();
            Alert.getInstance().showToast(R.string.common_msg_netunavailable);
        } else {
            gotoDocDownloadPage(fileUrl, knowDetailFromApi, islocal);
        }
    }

    private static void openPDFReader(ArrayList<String> strings, String pdfUri, final KnowDetailFromApi knowDetailFromApi, boolean isLocal) {
        // New-model documents are shown from the list of page image URLs. Older ones need a
        // downloaded local file at pdfUri. If the target reader is already running, only the
        // dialog is hidden.
        if (knowDetailFromApi.getIsNewModel() == 1) {
            Intent intent = new Intent();
            intent.putExtra("docInfo", knowDetailFromApi);
            intent.putStringArrayListExtra("urls", strings);
            intent.putExtra("isLocal", isLocal);
            intent.setClass(AppManager.getAppManager().getNowContext(), PdfPicReaderActivity.class);
            if (AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
                Alert.getInstance().hideDialog();
            } else {
                // Any open video player is closed before another content page starts. The same
                // step appears before every start in this class.
                if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
                    AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
                }
                AppManager.getAppManager().getNowContext().startActivity(intent);
                Alert.getInstance().hideDialog();
            }
        } else {
            Alert.getInstance().hideDialog();
            File file = new File(pdfUri);
            if (file.exists()) {
                Intent intent = new Intent();
                intent.putExtra("docInfo", knowDetailFromApi);
                intent.putExtra("url", pdfUri);
                intent.putExtra("isLocal", isLocal);
                intent.setClass(AppManager.getAppManager().getNowContext(), PDFViewActivity.class);
                if (AppManager.getAppManager().isStartActivity(PDFViewActivity.class)) {
                    Alert.getInstance().hideDialog();
                } else {
                    if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
                        AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
                    }
                    AppManager.getAppManager().getNowContext().startActivity(intent);
                    Alert.getInstance().hideDialog();
                }
            } else {
                Alert.getInstance().hideDialog();
                Alert.getInstance().showToast(R.string.common_msg_pdfnotsupport);
            }
        }
    }

    private static void gotoDocDownloadPage(final String fileUrl, final KnowDetailFromApi knowDetailFromApi, boolean islocal) {
        final String fileName;
        if (knowDetailFromApi.getKnowDetailFromH5().getId().isEmpty()) {
            // When the knowledge id is empty, the file name is the last path segment without its
            // extension, for example ".../a/report.pdf" gives "report". That expression throws if
            // the URL has no "." after the last "/". openPdf only calls this after checking for a
            // "pdf" extension.
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.lastIndexOf("."));
        } else {
            fileName = knowDetailFromApi.getKnowDetailFromH5().getId();
        }
        Alert.getInstance().showDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelDown();
            }
        });
        // The cache flag for this URL is cleared before the download and set to true only after a
        // successful finish. A URL whose flag is false therefore means the cached file may be
        // incomplete.
        LocalDataTool.getInstance().putBoolean(fileUrl, false);
        HttpUtil.downloadFile(fileUrl, fileUrl, ConstantsData.DEFAULT_PDF_CACHE_FOLDER, fileName, new JsonHttpHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // downloadFailed is reset whenever a download starts. onFailure sets it to true so that a
                // later onDownLoadedFinsh does not open a partial file. The flag is static and
                // shared, so only the most recently started download is tracked.
                downloadFailed = false;
                // nowDown records the URL that cancelDown passes to HttpUtil.cancel. It is the
                // same key that downloadFile was given as its first argument, so starting a second
                // download means a cancel only reaches the second one.
                nowDown = fileUrl;
                Log.w("开始下载的URL:" + fileUrl);
            }

            @Override
            public void onDownLoadedFinsh(int statusCode, String msg, double bytesTotal) {
                super.onDownLoadedFinsh(statusCode, msg, bytesTotal);
                if (!downloadFailed) {
                    // Once the download finishes, the progress text is cleared and the cache flag
                    // is set before opening the file. The file is always opened as non-local here,
                    // whatever islocal the caller passed.
                    Alert.getInstance().setDialogText("");
                    LocalDataTool.getInstance().putBoolean(fileUrl, true);
                    openPDFReader(null, ConstantsData.DEFAULT_PDF_CACHE_FOLDER + fileName, knowDetailFromApi, false);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                downloadFailed = true;
                File a2FileDownload = new File(ConstantsData.DEFAULT_PDF_CACHE_FOLDER + fileName);
                // The cached file is deleted only when the error text does not mention a socket or
                // descriptor error. Those messages appear when HttpUtil.cancel closes the
                // connection, so a user cancel keeps whatever is on disk.
                if (a2FileDownload.exists() && !responseString.contains("Bad file descriptor") && !responseString.contains("Socket closed") && !responseString.contains("java.net.SocketException")) {
                    a2FileDownload.delete();
                }
                Alert.getInstance().hideDialog();
                Alert.getInstance().setDialogText("");
                if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                        && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile") && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                    Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                }
            }

            @Override
            public void onProgress(double bytesWritten, double totalSize, double pst) {
                super.onProgress(bytesWritten, totalSize);
                // pst is shown with two decimals, for example 42.5 becomes "42.50%".
                Alert.getInstance().setDialogText(String.format("%.2f", pst) + "%");
            }
        });
    }

    /**
     * Cancels by the stored URL of the most recent download. Before any download has started, the
     * URL is the empty string.
     */
    public static void cancelDown() {
        Log.w("取消下载的URL:" + nowDown);
        HttpUtil.cancel(nowDown);
    }

    /**
     * 获取PDF地址
     *
     * @param knowDetailFromApi
     */
    public static void getNewPdfUrlFromCommonApi(final KnowDetailFromApi knowDetailFromApi) {
        Map<String, String> maps = new HashMap<>();
        maps.put("fileId", knowDetailFromApi.getFileid());
        maps.put("fileUrl", knowDetailFromApi.getRelativeFileUrl());
        // originType depends on the distribution source: source 2 with share type "2" gives 40,
        // source 2 with any other share type gives 20 and also sends the source org id, and
        // everything else gives 50. A null share type throws when the source is 2.
        if (knowDetailFromApi.getDistributeSourceType() == 2 && knowDetailFromApi.getShareSourceType().equals("2")) {
            maps.put("originType", "40");
        } else if (knowDetailFromApi.getDistributeSourceType() == 2 && !knowDetailFromApi.getShareSourceType().equals("2")) {
            maps.put("originType", "20");
            maps.put("sourceOrgId", knowDetailFromApi.getDistributeOrgId());
        } else {
            maps.put("originType", "50");
        }
        maps.put("clientIP", ConstantsData.clientip);
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, maps, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                try {
                    if (knowDetailFromApi.getIsNewModel() == 1) {
                        List<BaiDuDocBean> imgPaths = JsonToBean.getBeans(response.getJSONObject("newPlayListItem").getJSONArray("imageList").toString(), BaiDuDocBean.class);
                        if (imgPaths.size() > 0) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (BaiDuDocBean s : imgPaths) {
                                // Each page is inserted at index pageIndex - 1, so the list comes
                                // out in page order. ArrayList.add(index, value) throws
                                // IndexOutOfBoundsException when the index is larger than the
                                // current size, so the pages must arrive in an order where every
                                // page's index is already reachable, for example 1, 2, 3. That
                                // exception lands in the catch below, which hides the dialog and
                                // shows the open-failed toast.
                                imgs.add(s.getPageIndex() - 1, s.getUrl());
                            }
                            openPDFReader(imgs, null, knowDetailFromApi, false);
                        } else {
                            Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                        }
                    } else {
                        String pdfFullUrl = response.optString("pdfFullUrl");
                        knowDetailFromApi.setKnowledgeFileUrl(pdfFullUrl);
                        openPdf(knowDetailFromApi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Alert.getInstance().hideDialog();
                    Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
                if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                        && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile") && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                    Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                }
            }
        });
    }

    public static void openDocByImgList(String url, String title) {
        List<BaiDuDocBean> imgPaths = JsonToBean.getBeans(url, BaiDuDocBean.class);
        if (imgPaths.size() > 0) {
            ArrayList<String> imgs = new ArrayList<>();
            for (BaiDuDocBean s : imgPaths) {
                // Same rule as the detail callback: pageIndex - 1 must never exceed the current
                // list size, or ArrayList.add throws. Nothing catches that exception here. For
                // example, pages 1, 2, 3 build [p1, p2, p3].
                imgs.add(s.getPageIndex() - 1, s.getUrl());
            }
            KnowDetailFromApi knowDetailFromApi = new KnowDetailFromApi();
            KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
            knowDetailFromH5.setShop(true);
            knowDetailFromH5.setLecture(true);
            knowDetailFromApi.setKnowDetailFromH5(knowDetailFromH5);
            knowDetailFromApi.setIsNewModel(1);
            knowDetailFromApi.setKnowledgeType("DocumentKnowledge");
            knowDetailFromApi.setFileType("doc");
            knowDetailFromApi.setTitle(title);
            openPDFReader(imgs, null, knowDetailFromApi, false);
        } else {
            Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
        }
    }

    /*---------------------2：VideoKnowledge   视频知识库------------------------*/

    /**
     * 打开视频播放页面
     */
    public static void openVideo(JSONObject jsonInfo) {
        Alert.getInstance().showDialog();
        Log.w("打开了课程视频");
        final KnowDetailFromH5 knowledgeFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);
        boolean isShop = knowledgeFromH5.isShop();
        if (isShop) {
            Log.w("打开了商城视频");
            final KnowDetailFromApi shopBean = new KnowDetailFromApi();
            shopBean.setKnowDetailFromH5(knowledgeFromH5);
            shopBean.setIsNewModel(knowledgeFromH5.getIsNew());
            shopBean.setTitle(knowledgeFromH5.getTitle());
            shopBean.setRelativeFileUrl(knowledgeFromH5.getUrl());
            shopBean.setFileType(knowledgeFromH5.getFileType());
            shopBean.setDistributeOrgId(jsonInfo.optString("distributeOrgId"));
            shopBean.setDistributeSourceType(jsonInfo.optInt("distributeSourceType"));
            shopBean.setShareSourceType(jsonInfo.optString("shareSourceType"));
            shopBean.setFileid(jsonInfo.optString("fileId"));
            startVideoPlayer(shopBean, 0);
        } else {
            openVideo(knowledgeFromH5);
        }
    }

    /**
     * 打开视频播放页面
     */
    public static void openVideo(final KnowDetailFromH5 knowledgeFromH5) {
        Alert.getInstance().showDialog();
        String videoPid = knowledgeFromH5.getPid();//所属任务或者岗位id
        int sourceType = 0;
        if (com.zalterix.base.frame.utils.Utils.isInteger(knowledgeFromH5.getT())) {
            sourceType = Integer.parseInt(knowledgeFromH5.getT());
        }
        final int finalSourceType = sourceType;
        Map<String, String> mapurl = new HashMap<>();
        if (!Utils.isEmpty(knowledgeFromH5.getCid())) {
            mapurl.put("packageId", knowledgeFromH5.getCid());
        }
        if (!Utils.isEmpty(videoPid)) {
            mapurl.put("planId", videoPid);
            if (1 == sourceType) {//任务
                mapurl.put("masterType", "Plan");
                mapurl.put("sourceType", "DistributePlan");
            } else if (2 == sourceType) {//岗位
                mapurl.put("masterType", "Position");
                mapurl.put("sourceType", "PositionStudy");
            }
        } else {
            mapurl.put("sourceType", "SingleStudy");
        }
        String mUrl = String.format(ApiSuffix.KNOWLEDGE_URL, knowledgeFromH5.getId());
        HttpUtil.post(mUrl, HttpUtil.getGson().toJson(mapurl), new JsonHttpHandler() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
                if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                        && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile") && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                    Alert.getInstance().showToast(R.string.common_msg_videoopenfailed);
                }
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(response.toString(), KnowDetailFromApi.class);
                knowDetailFromApi.setKnowDetailFromH5(knowledgeFromH5);
                long current = 0;
                if (knowDetailFromApi.getIsNewModel() == 1) {
                    // The resume position for new-model videos is looked up by knowledge id. Older
                    // videos are looked up by their file URL, so the two kinds keep separate
                    // histories.
                    current = StudyUtils.getKnowledgeHistoryPosition(knowledgeFromH5.getCid(), knowledgeFromH5.getId(), finalSourceType, knowledgeFromH5.getPid());
                } else {
                    current = StudyUtils.getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowledgeFileUrl(), finalSourceType, knowDetailFromApi.getKnowDetailFromH5().getPid());
                }
                startVideoPlayer(knowDetailFromApi, current);
            }
        });
    }

    private static void startVideoPlayer(KnowDetailFromApi videoBeanFromApi, long current) {
        Alert.getInstance().hideDialog();
        // The player session is a shared singleton, so the back button flag is set on it before
        // each start.
        PlaymoduleLogic.getIns(AppManager.getAppManager().getNowContext()).getPlayerSession().setShowBackBtn(true);
        Intent intent = new Intent(AppManager.getAppManager().getNowContext(), NewVideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("current", current);
        bundle.putSerializable("videoInfo", videoBeanFromApi);
        intent.putExtras(bundle);
        if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
            AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
        }
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    /*---------3：ArticleKnowledge   图文知识库------------*/

    public static void getPicture(JSONObject jsonInfo) {
        final KnowDetailFromH5 picBeanFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);
        // An empty file type falls back to the default for the category: Image here, XuanYes and
        // Article in the methods below. getFileType must not be null.
        loadActivity(picBeanFromH5, picBeanFromH5.getFileType().isEmpty() ? "Image" : picBeanFromH5.getFileType(), jsonInfo);
    }

    /*---------4：XuanYes   悬页知识库------------*/
    public static void getXuanYe(JSONObject jsonInfo) {
        final KnowDetailFromH5 xyBeanFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);

        loadActivity(xyBeanFromH5, xyBeanFromH5.getFileType().isEmpty() ? "XuanYes" : xyBeanFromH5.getFileType(), jsonInfo);
    }

    /*---------5：ArticleKnowledge   文章知识库------------*/
    public static void getArticle(JSONObject jsonInfo) {
        final KnowDetailFromH5 articleBeanFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);
        loadActivity(articleBeanFromH5, articleBeanFromH5.getFileType().isEmpty() ? "Article" : articleBeanFromH5.getFileType(), jsonInfo);
    }

    /*----- 公用方法 -----*/
    public static void loadActivity(final KnowDetailFromH5 bean, final String type, final JSONObject jsonInfo) {
        Alert.getInstance().showDialog();
        final int finalSourceType;
        if (com.zalterix.base.frame.utils.Utils.isInteger(bean.getT())) {
            finalSourceType = Integer.parseInt(bean.getT());
        } else {
            finalSourceType = 0;
        }
        String pid = bean.getPid();//所属任务或者岗位id
        // For shop items jsonInfo must be non-null. openNativeKnowledge passes null here, so its
        // beans must not be shop items.
        final boolean isShop = bean.isShop();
        if (isShop) {
            KnowDetailFromApi knowDetailFromApi = new KnowDetailFromApi();
            knowDetailFromApi.setKnowDetailFromH5(bean);
            knowDetailFromApi.setIsNewModel(bean.getIsNew());
            knowDetailFromApi.setTitle(bean.getTitle());
            knowDetailFromApi.setKnowledgeFileUrl(bean.getUrl());
            knowDetailFromApi.setRelativeFileUrl(bean.getUrl());
            knowDetailFromApi.setFileType(type);
            knowDetailFromApi.setContent(bean.getContent());
            knowDetailFromApi.setDistributeOrgId(jsonInfo.optString("distributeOrgId"));
            knowDetailFromApi.setDistributeSourceType(jsonInfo.optInt("distributeSourceType"));
            knowDetailFromApi.setShareSourceType(jsonInfo.optString("shareSourceType"));
            knowDetailFromApi.setFileid(jsonInfo.optString("fileId"));
            whereToGo(knowDetailFromApi);
        } else {
            Map<String, Object> mapurl = new HashMap<>();
            if (!Utils.isEmpty(bean.getCid())) {
                mapurl.put("packageId", bean.getCid());
            }
            if (!Utils.isEmpty(pid)) {
                mapurl.put("planId", pid);
                if (1 == finalSourceType) {//任务
                    mapurl.put("masterType", "Plan");
                    mapurl.put("sourceType", "DistributePlan");
                } else if (2 == finalSourceType) {//岗位
                    mapurl.put("masterType", "Position");
                    mapurl.put("sourceType", "PositionStudy");
                }
            } else {
                mapurl.put("sourceType", "SingleStudy");
            }
            // Only XuanYes requests ask for the URL. The "read" action is added only for group
            // tasks, which have an org group id.
            if (type != null && type.equals("XuanYes")) {
                mapurl.put("isGetUrl", 1);
                if (!Utils.isEmpty(bean.getOrgGroupId())) {//小组任务
                    mapurl.put("act", "read");
                }
            }
            String mUrl = String.format(ApiSuffix.KNOWLEDGE_URL, bean.getId());
            HttpUtil.post(mUrl, HttpUtil.getGson().toJson(mapurl), new JsonHttpHandler() {
                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                            && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile")
                            && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                        Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                    }
                    Alert.getInstance().hideDialog();
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(response.toString(), KnowDetailFromApi.class);
                    knowDetailFromApi.setKnowDetailFromH5(bean);
                    whereToGo(knowDetailFromApi);
                }
            });
        }
    }

    private static void whereToGo(final KnowDetailFromApi knowDetailFromApi) {
        // New-model EBook and SCORM courses, and every image, need a second detail request to
        // resolve the real URL. Everything else opens NativeLoadActivity directly with the data it
        // already has.
        if ((knowDetailFromApi.getIsNewModel() == 1 && (knowDetailFromApi.getFileType().equalsIgnoreCase("EBookCourse") || knowDetailFromApi.getFileType().equalsIgnoreCase("ScormCourse")))
                || knowDetailFromApi.getFileType().equalsIgnoreCase("Image")) {
            getPicDetail(knowDetailFromApi);
        } else {
            Intent intent = new Intent(AppManager.getAppManager().getNowContext(), NativeLoadActivity.class);
            intent.putExtra("picArticleInfo", knowDetailFromApi);
            if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
                AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
            }
            AppManager.getAppManager().getNowContext().startActivity(intent);
            Alert.getInstance().hideDialog();
        }
    }


    private static void getPicDetail(final KnowDetailFromApi knowDetailFromApi) {
        Map<String, String> maps = new HashMap<>();
        maps.put("fileId", knowDetailFromApi.getFileid());
        maps.put("fileUrl", knowDetailFromApi.getRelativeFileUrl());
        if (knowDetailFromApi.getDistributeSourceType() == 2 && knowDetailFromApi.getShareSourceType().equals("2")) {
            maps.put("originType", "40");
        } else if (knowDetailFromApi.getDistributeSourceType() == 2 && !knowDetailFromApi.getShareSourceType().equals("2")) {
            maps.put("originType", "20");
            maps.put("sourceOrgId", knowDetailFromApi.getDistributeOrgId());
        } else {
            maps.put("originType", "50");
        }
        maps.put("clientIP", ConstantsData.clientip);
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, maps, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                try {
                    String imageFullPath = null;
                    String zipFullPath = null;

                    // optString returns "" for a missing key and "null" for a JSON null. Requiring
                    // more than five characters treats both of those, and an empty "{}", as
                    // absent. Only a real object is then read with getJSONObject.
                    if (response.optString("newPlayListItem").length() > 5) {
                        JSONObject newPlayListItem = response.getJSONObject("newPlayListItem");
                        imageFullPath = newPlayListItem.optString("imageFullPath");
                        zipFullPath = newPlayListItem.optString("zipFullPath");
                    }
                    String imageFullUrl = response.optString("imageFullUrl");

                    if (knowDetailFromApi.getFileType().equalsIgnoreCase("Image")) {
                        // The image URL comes from newPlayListItem for the new model and from the
                        // top-level imageFullUrl otherwise.
                        if (knowDetailFromApi.getIsNewModel() == 1) {
                            knowDetailFromApi.setKnowledgeFileUrl(imageFullPath);
                        } else {
                            knowDetailFromApi.setKnowledgeFileUrl(imageFullUrl);
                        }
                    } else if (knowDetailFromApi.getFileType().equalsIgnoreCase("EBookCourse")) {
                        // When zipFullPath is null because newPlayListItem was absent, the string
                        // concatenation produces the text "null" followed by the suffix.
                        knowDetailFromApi.setKnowledgeFileUrl(zipFullPath + knowDetailFromApi.getHtmlSuffix());
                    } else if (knowDetailFromApi.getFileType().equalsIgnoreCase("ScormCourse")) {
                        if (Utils.isEmpty(zipFullPath)) {
                            Alert.getInstance().hideDialog();
                            Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                            return;
                        }
                        String qz = zipFullPath.substring(0, zipFullPath.indexOf("//") + 2);
                        String t1 = zipFullPath.substring(zipFullPath.indexOf("//") + 2);
                        String urlDomain = qz + t1.substring(0, t1.indexOf("/"));
                        String source = "";
                        // t maps to the SCORM source: 1 is Plan, 2 is Position, and 0 or any other
                        // value is empty.
                        if ("1".equals(knowDetailFromApi.getKnowDetailFromH5().getT())) {//计划
                            source = "Plan";
                        } else if ("2".equals(knowDetailFromApi.getKnowDetailFromH5().getT())) {//岗位
                            source = "Position";
                        } else if ("0".equals(knowDetailFromApi.getKnowDetailFromH5().getT())) {//其他
                            source = "";
                        }
                        // The SCORM launch URL uses the first chapter's URL and id. With no
                        // chapters there is nothing to launch, so the user sees the failure toast
                        // instead.
                        if (knowDetailFromApi.getScormKnowledge4Gets() == null || knowDetailFromApi.getScormKnowledge4Gets().size() <= 0) {
                            Alert.getInstance().hideDialog();
                            Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                            return;
                        }
                        // URLEncoder.encode(String) without a charset uses the platform default,
                        // which is UTF-8 on Android. Only the user name is encoded; the other
                        // values are concatenated as they are.
                        String scormUrl = urlDomain + "/Media/scowrapperstudy.html?userid=" + ZenletixDbUtils.getInstance().getUserId() + "&username=" + URLEncoder.encode(ZenletixDbUtils.getInstance().getUser().getFullName()) + "&sco=" + zipFullPath
                                + knowDetailFromApi.getScormKnowledge4Gets().get(0).getChapterUrl() + "&id=" + knowDetailFromApi.getScormKnowledge4Gets().get(0).getChapterID() + "&version=" + knowDetailFromApi.getCurrentVersion()
                                + "&source=503&kngid=" + knowDetailFromApi.getKnowDetailFromH5().getId() + "&mtid=" + (Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) ? "" : knowDetailFromApi.getKnowDetailFromH5().getPid()) + "&mttype=" + source + "&pid=" +
                                knowDetailFromApi.getKnowDetailFromH5().getCid() + "&token=" + ZenletixDbUtils.getInstance().getToken();
                        knowDetailFromApi.setKnowledgeFileUrl(scormUrl);
                    }
                    Intent intent = new Intent(AppManager.getAppManager().getNowContext(), NativeLoadActivity.class);
                    intent.putExtra("picArticleInfo", knowDetailFromApi);
                    if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
                        AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
                    }
                    AppManager.getAppManager().getNowContext().startActivity(intent);
                    Alert.getInstance().hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Alert.getInstance().hideDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
                if (!responseString.contains("apis.studyplan.plan.knowledge.notfound") && !responseString.contains("apis.userknowledge.hasdeleted")
                        && !responseString.contains("apis.userExam.hasdeleted") && !responseString.contains("apis.studyplan.validation.onfile") && !responseString.contains("apis.study.validation.groupmember.notfound")) {
                    Alert.getInstance().showToast(R.string.common_msg_pdfopenfailed);
                }
            }
        });
    }

    /*---------6：XuanKe   悬课知识库------------*/

    public static void openXuanKe(final Context mContext, String id) {
        HttpUtil.get(String.format(ApiSuffix.XUANKE_DETAIL, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString turns a JSON null into the text "null", so both "" and "null" are
                // rejected for workUrl and workId. Failures of this request show nothing.
                if (!response.optString("workUrl", "").isEmpty() && !response.optString("workUrl", "").equals("null") && !response.optString("workId", "").isEmpty() && !response.optString("workId", "").equals("null")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OutLinkWebViewActivity.class);
                    intent.putExtra("url", response.optString("workUrl"));
                    intent.putExtra("title", response.optString("title"));
                    mContext.startActivity(intent);
                } else {
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_openfail));
                }
            }
        });
    }

    /**
     * 7：   课程包知识库
     */
    public static void openPackage(JSONObject jsonInfo) {
        final KnowDetailFromH5 packageBeanFromH5 = JsonToBean.getBean(jsonInfo.toString(), KnowDetailFromH5.class);
        openPackage(packageBeanFromH5);
    }

    /**
     * 7：   课程包知识库
     */
    public static void openPackage(final KnowDetailFromH5 packageBeanFromH5) {
        Alert.getInstance().showDialog();
        String packageId = packageBeanFromH5.getId();
        String studyPlanId = "";
        // The upid is preferred as the study plan id, with pid as the fallback. Null and the text
        // "null" both count as absent, so the id sent may be "".
        if (packageBeanFromH5.getUpid() != null && !"null".equals(packageBeanFromH5.getUpid())) {
            studyPlanId = packageBeanFromH5.getUpid();//planId
        }
        String pid = "";
        if (packageBeanFromH5.getPid() != null && !"null".equals(packageBeanFromH5.getPid())) {
            pid = packageBeanFromH5.getPid();
        }
        if ("".equals(studyPlanId) && !"".equals(pid)) {
            studyPlanId = pid;
        }
        Map<String, String> mapUrl = new HashMap<>();
        mapUrl.put("studyPlanId", studyPlanId);
        HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGE_URL_OLD, packageId), mapUrl, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                CoursePackageDetail packageDetail = JsonToBean.getBean(response.toString(), CoursePackageDetail.class);
                packageDetail.setKnowDetailFromH5(packageBeanFromH5);
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), CoursePackageActivity.class);
                intent.putExtra("packageDetail", packageDetail);
                // An existing package page is finished first, so only one package page stays on
                // the stack.
                if (AppManager.getAppManager().isStartActivity(CoursePackageActivity.class)) {
                    AppManager.getAppManager().finishActivity(CoursePackageActivity.class);
                }
                if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
                    AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
                }
                AppManager.getAppManager().getNowContext().startActivity(intent);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * 线上考试
     */
    public static void openExam(JSONObject jsonInfo) {
        // A null exam object opens nothing. With no current context, no page starts.
        if (jsonInfo == null) {
            return;
        }
        Context context = AppManager.getAppManager().getNowContext();
        if (context != null) {
            Intent intent = new Intent(context, ExamDetailActivity.class);
            Bundle paramBundle = new Bundle();
            paramBundle.putString("arrangeid", jsonInfo.optString("aid"));
            paramBundle.putString("examid", jsonInfo.optString("examid"));
            paramBundle.putString("userexammapid", jsonInfo.optString("userexammapid"));
            paramBundle.putString("parentPlanId", jsonInfo.optString("parentplanid"));
            paramBundle.putString("masterid", jsonInfo.optString("masterid"));
            paramBundle.putString("cid", jsonInfo.optString("cid"));
            String examType = "";
            // t maps to the exam type: 1 is Plan, 2 is Position, 3 is Mentoring, and anything else
            // is empty. The raw t is passed along as well.
            int t = jsonInfo.optInt("t", 0);
            if (t == 1) {
                examType = "Plan";
            } else if (t == 2) {
                examType = "Position";
            } else if (t == 3) {
                examType = "Mentoring";
            }
            paramBundle.putString("examtype", examType);
            paramBundle.putString("t", t + "");
            intent.putExtra("extra_params", paramBundle);
            context.startActivity(intent);
        }
    }

    /**
     * 线上考试
     */
    public static void openExam(String arrangeid, String examid, String userexamid) {
        Context context = AppManager.getAppManager().getNowContext();
        if (context != null) {
            Intent intent = new Intent(context, ExamDetailActivity.class);
            Bundle paramBundle = new Bundle();
            paramBundle.putString("arrangeid", arrangeid);
            paramBundle.putString("examid", examid);
            paramBundle.putString("userexammapid", userexamid);
            intent.putExtra("extra_params", paramBundle);
            context.startActivity(intent);
        }
    }


    public static void openPlanDetail(final String planId) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.STUDY_TASK_DETAIL, planId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetailBean detailBean = JsonToBean.getBean(response.toString(), TaskDetailBean.class);
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), TaskDetailActivity.class);
                intent.putExtra("task_detail", detailBean);
                AppManager.getAppManager().getNowContext().startActivity(intent);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }





    public static void loadInner(String url, boolean isAppendUrl) {
        if (isAppendUrl) {
            // Relative paths are prefixed with the web base. Callers pass false for URLs that are
            // already absolute.
            url = ConstantsData.DEFAULT_BASE_WEB + url;
        }
        Intent intent = new Intent();
        intent.setClass(AppManager.getAppManager().getNowContext(), InnerWebViewActivity.class);
        intent.putExtra("url", url);
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    public static void loadOut(String url, String title) {
        loadOut(url, title, "");
    }

    private static void loadOut(String url, String title, String id) {
        Intent intent = new Intent();
        intent.setClass(AppManager.getAppManager().getNowContext(), OutLinkWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    /**
     * 根据应用配置打开内部或外部链接
     */
    public static void openUrl(MyItemBean itemBean) {
        // These app codes open as outside links with a title in the current language. The stored
        // language wins over the app language. zh_CN uses the Chinese name, a language containing
        // "en" uses the English name, and anything else uses the traditional name.
        if (itemBean.getCode().equals("yxcs") || itemBean.getCode().equals("mall") || itemBean.getCode().equals("aries") || itemBean.getCode().equals("CRM")) {
            String language;
            if(!"".equals(LocalDataTool.getInstance().getLanguage())){
                language =LocalDataTool.getInstance().getLanguage();
            }else{
                language = LanguageUtils.getAppCurrentLanguage(true);
            }
            String name;
            if (language.contains("zh_CN")) {
                name = itemBean.getName();
            } else if (language.contains("en")) {
                name = itemBean.getEnName();
            } else {
                name = itemBean.getTrCnName();
            }
            OpenMedia.loadOut(itemBean.getAppUrl(), name);
        } else {
            // With no app type, the URL decides: "http" URLs are opened as they are, and anything
            // else is treated as relative. Types "1" and "0" force each case, and any other type
            // opens nothing.
            if (itemBean.getAppType() == null) {
                if (itemBean.getAppUrl().startsWith("http")) {
                    OpenMedia.loadInner(itemBean.getAppUrl(), false);
                } else {
                    OpenMedia.loadInner(itemBean.getAppUrl(), true);
                }
            } else {
                if (itemBean.getAppType().equals("1")) {
                    OpenMedia.loadInner(itemBean.getAppUrl(), false);
                } else if (itemBean.getAppType().equals("0")) {
                    OpenMedia.loadInner(itemBean.getAppUrl(), true);
                }
            }
        }
    }

    /**
     * 是否有权限，如果没有则打开无权限页面
     */
    public static boolean isHavePermission(String code) {
        // Admins pass every check. Others need the code in the stored permission list. A failed
        // check also opens the no-permission page with type 1.
        if (LocalDataTool.getInstance().isAdmin()) {
            return true;
        } else {
            if (LocalDataTool.getInstance().getPermission().contains(code)) {
                return true;
            } else {
                Intent closeK = new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class);
                closeK.putExtra("type", 1);
                AppManager.getAppManager().getNowContext().startActivity(closeK);
                return false;
            }
        }
    }

    /**
     * 根据是否有管理员权限显示不同的按钮及状态
     */
    public static boolean permissionControl(String code) {
        // Same check as isHavePermission, without opening any page.
        if (LocalDataTool.getInstance().isAdmin()) {
            return true;
        } else {
            if (LocalDataTool.getInstance().getPermission().contains(code)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 不论是否有管理员权限，只根据权限显示不同的按钮及状态
     */
    public static boolean permissionIgnoreAdminControl(String code) {
        // This check ignores the admin flag and reads only the permission list.
        if (LocalDataTool.getInstance().getPermission().contains(code)) {
            return true;
        } else {
            return false;
        }
    }

}
