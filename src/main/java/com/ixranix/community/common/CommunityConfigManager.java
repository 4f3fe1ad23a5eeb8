package com.ixranix.community.common;

import android.content.Context;
import android.content.Intent;

import com.ixranix.community.activity.CommunityPlateListWithShareActivity;
import com.ixranix.community.event.KngShareBean;
import com.ixranix.community.iView.ICommunitySharePost;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.ixranix.http.asynchttp.HttpUtil;

/**
 * Every init method writes into static fields of CommunityConstantsData, so settings apply to the
 * whole process and the most recent call wins field by field. Fields an overload does not touch
 * keep their earlier values.
 */
public class CommunityConfigManager {
    private static CommunityConfigManager communityConfigManager;

    private SharedPreferencesUtil spf;

    private ICommunitySharePost iCommunitySharePost;


    private CommunityConfigManager() {
    }

    /**
     * Created lazily on the first call. All callers share this one instance, its spf and its share
     * callback.
     */
    public static CommunityConfigManager getInstance() {
        if (communityConfigManager == null) {
            communityConfigManager = new CommunityConfigManager();
        }
        return communityConfigManager;
    }

    /**
     * 初始化 BBS模块地址
     *
     * @param context
     * @param Base_Community_Api_Url  项目接口地址（必填）
     * @param Base_Community_H5_Url   H5地址
     * @param BaseCommonApiUrl        统一接口地址
     * @param SOURCE                  AppId 必填
     * @param SOURCETYPE              SourceType  必填
     * @param BaseGroupApiUrl         可为一家管理平台地址
     */
    public void initCommunityUrl(final Context context, String Base_Community_Api_Url, String Base_Community_H5_Url, String BaseCommonApiUrl, String SOURCE, String SOURCETYPE, String BaseGroupApiUrl) {
        // Each init call replaces spf with a new SharedPreferencesUtil for the given context,
        // except the initCommunityDatas overload that takes a token.
        this.spf = new SharedPreferencesUtil(context);

        CommunityConstantsData.Base_Community_Api_Url = Base_Community_Api_Url;
        CommunityConstantsData.Base_Community_H5_Url = Base_Community_H5_Url;
        CommunityConstantsData.BaseCommonApiUrl = BaseCommonApiUrl;
        CommunityConstantsData.BaseGroupApiUrl = BaseGroupApiUrl;
        CommunityConstantsData.SOURCE = SOURCE;
        CommunityConstantsData.SOURCETYPE = SOURCETYPE;
    }


    /**
     * 初始化 BBS模块地址 带token
     *
     * @param context
     * @param Base_Community_Api_Url  项目接口地址（必填）
     * @param Base_Community_H5_Url   H5地址
     * @param BaseCommonApiUrl        统一接口地址
     * @param SOURCE                  AppId 必填
     * @param SOURCETYPE              SourceType  必填
     * @param BaseGroupApiUrl         可为一家管理平台地址
     * @param BBS_TOKEN               token  注意：是request接口地址需要带的token，不是一家Api接口需要token
     * @param iSSL                    true为Https
     */
    public void initCommunityUrlWithToken(final Context context, String Base_Community_Api_Url, String Base_Community_H5_Url, String BaseCommonApiUrl, String SOURCE, String SOURCETYPE, String BaseGroupApiUrl, String BBS_TOKEN, boolean iSSL) {
        this.spf = new SharedPreferencesUtil(context);

        CommunityConstantsData.Base_Community_Api_Url = Base_Community_Api_Url;
        CommunityConstantsData.Base_Community_H5_Url = Base_Community_H5_Url;
        CommunityConstantsData.BaseCommonApiUrl = BaseCommonApiUrl;
        CommunityConstantsData.BaseGroupApiUrl = BaseGroupApiUrl;
        CommunityConstantsData.SOURCE = SOURCE;
        CommunityConstantsData.SOURCETYPE = SOURCETYPE;
        CommunityConstantsData.BBS_TOKEN = BBS_TOKEN;

        // Must stay after the assignments above. SOURCE and SOURCETYPE are read back from
        // CommunityConstantsData, so moving this call up would send the previous or default
        // values.
        HttpUtil.initHttpUtils(context, CommunityConstantsData.SOURCE, CommunityConstantsData.SOURCETYPE, BBS_TOKEN, CommunityConstantsData.COMMUNITY_MUDULENAME, Utils_DeviceInfo.getAppVersionName(context), Utils_DeviceInfo.getUUId(context), iSSL);
    }

    /**
     * 初始化 BBS模块数据 带token
     *
     * @param context
     * @param BBS_TOKEN
     * @param username
     * @param BBS_IMAGE_URL
     * @param BBS_ORGURL
     * @param BBS_ORGCODE
     * @param iSSL          true为Https
     */
    public void initCommunityDatas(final Context context, String BBS_TOKEN,
                                   String username, String BBS_IMAGE_URL, String BBS_ORGURL, String BBS_ORGCODE, String BBS_USERID, boolean iSSL, boolean IsLogin, boolean isSuper


    ) {
        // This overload sets no base URLs and no SOURCE or SOURCETYPE, yet it passes the static
        // SOURCE and SOURCETYPE to HttpUtil. Unless an initCommunityUrl call ran first, the
        // defaults "503" and "50" are sent. It also leaves spf as it was.
        CommunityConstantsData.BBS_USERNAME = username;
        CommunityConstantsData.BBS_ORGURL = BBS_ORGURL;
        CommunityConstantsData.BBS_IMAGEURL = BBS_IMAGE_URL;
        CommunityConstantsData.BBS_ORGCODE = BBS_ORGCODE;
        CommunityConstantsData.BBS_TOKEN = BBS_TOKEN;
        CommunityConstantsData.BBS_USERID = BBS_USERID;
        HttpUtil.initHttpUtils(context, CommunityConstantsData.SOURCE, CommunityConstantsData.SOURCETYPE, BBS_TOKEN, CommunityConstantsData.COMMUNITY_MUDULENAME, Utils_DeviceInfo.getAppVersionName(context), Utils_DeviceInfo.getUUId(context), iSSL);
    }

    /**
     * 初始化 BBS模块数据
     *
     * @param context
     * @param username
     * @param BBS_IMAGE_URL
     * @param BBS_ORGURL
     * @param BBS_ORGCODE
     * @param iSSL          true为Https
     */
    public void initCommunityDatas(final Context context, String username, String BBS_IMAGE_URL, String BBS_ORGURL, String BBS_ORGCODE, boolean IsLogin, boolean iSSL


    ) {
        // Stores only the user fields; BBS_TOKEN and the HttpUtil setup stay as an earlier call
        // left them.
        this.spf = new SharedPreferencesUtil(context);

        CommunityConstantsData.BBS_USERNAME = username;
        CommunityConstantsData.BBS_ORGURL = BBS_ORGURL;
        CommunityConstantsData.BBS_IMAGEURL = BBS_IMAGE_URL;
        CommunityConstantsData.BBS_ORGCODE = BBS_ORGCODE;

    }

    /**
     * 初始化社区配置信息
     *
     * @param context
     * @param Token
     * @param username
     * @param BBS_IMAGE_URL
     * @param BBS_ORGURL
     * @param BBS_ORGCODE
     * @param BBS_USERID
     * @param iSSL：        true为Https
     */
    public void initCommunityConfig(final Context context,
                                    String Token,
                                    String username,
                                    String BBS_IMAGE_URL,
                                    String BBS_ORGURL,
                                    String BBS_ORGCODE,

                                    String Base_Community_Api_Url,
                                    String Base_Community_H5_Url,
                                    String BaseCommonApiUrl,
                                    String SOURCE,
                                    String SOURCETYPE,

                                    String reserved,

                                    boolean iSSL,

                                    String BaseGroupApiUrl,

                                    String BBS_USERID,

                                    String BBS_CLIENTKET,

                                    String BBS_DEVICEID
    ) {
        this.spf = new SharedPreferencesUtil(context);

        CommunityConstantsData.Base_Community_Api_Url = Base_Community_Api_Url;
        CommunityConstantsData.Base_Community_H5_Url = Base_Community_H5_Url;
        CommunityConstantsData.BaseCommonApiUrl = BaseCommonApiUrl;
        CommunityConstantsData.BaseGroupApiUrl = BaseGroupApiUrl;
        CommunityConstantsData.SOURCE = SOURCE;
        CommunityConstantsData.SOURCETYPE = SOURCETYPE;
        CommunityConstantsData.BBS_TOKEN = Token;
        CommunityConstantsData.BBS_ORGCODE = BBS_ORGCODE;
        CommunityConstantsData.BBS_USERID = BBS_USERID;
        CommunityConstantsData.BBS_CLIENTKET = BBS_CLIENTKET;
        CommunityConstantsData.BBS_DEVICEID = BBS_DEVICEID;

        CommunityConstantsData.BBS_USERNAME = username;
        CommunityConstantsData.BBS_ORGURL = BBS_ORGURL;
        CommunityConstantsData.BBS_IMAGEURL = BBS_IMAGE_URL;

        // Unlike the other overloads, the device id here is the caller's BBS_DEVICEID rather than
        // Utils_DeviceInfo.getUUId. SOURCE, SOURCETYPE and Token come straight from the arguments.
        HttpUtil.initHttpUtils(context, SOURCE, SOURCETYPE, Token, CommunityConstantsData.COMMUNITY_MUDULENAME, Utils_DeviceInfo.getAppVersionName(context), BBS_DEVICEID, iSSL);
    }

    /**
     * 一键分享 进入分享页面
     *
     * @param mContext
     * @param kngShareBean
     */
    public void kngOpenShareView(Context mContext, KngShareBean kngShareBean) {
        // kngShareBean must not be null. No FLAG_ACTIVITY_NEW_TASK is added, so mContext should be
        // an Activity; Android may throw when an activity is started from another kind of context
        // without that flag.
        Intent intent = new Intent(mContext, CommunityPlateListWithShareActivity.class);
        intent.putExtra(CommunityConstantsData.KEY_PUBLISH_TITLE, kngShareBean.getTitle());
        intent.putExtra(CommunityConstantsData.KEY_PUBLISH_IMAGEURL, kngShareBean.getImageUrl());
        // The publish type is always "5" for this entry point. The link extra carries the JSON
        // from getKngJson, not a URL.
        intent.putExtra(CommunityConstantsData.KEY_PUBLISH_TYPE, "5");
        intent.putExtra(CommunityConstantsData.KEY_PUBLISH_LINKURL, kngShareBean.getKngJson());
        mContext.startActivity(intent);
    }


    /**
     * This callback lives on the singleton and is separate from the static
     * CommunityConstantsData.iCommunitySharePost. Setting one leaves the other unchanged.
     */
    public void setiCommunitySharePost(ICommunitySharePost iCommunitySharePost) {

        this.iCommunitySharePost = iCommunitySharePost;

    }

    public ICommunitySharePost getiCommunitySharePost() {
        return iCommunitySharePost;
    }


}
