package com.ixranix.community.common;

import android.content.Context;

import com.ixranix.community.utils.SharedPreferencesUtil;

/**
 * 配置文件
 */

public class CommunityConfig {


    /**
     * There is one instance per process. The statics below live as long as the class stays loaded.
     */
    private static CommunityConfig communituConfig;
    private SharedPreferencesUtil spf;
    private static Context mContext;

    private CommunityConfig() {

    }

    /**
     * Only the context from the first call is kept. Contexts passed on later calls are ignored.
     * This check is not synchronized.
     */
    public static CommunityConfig getInstance(Context context) {
        if (communituConfig == null) {
            mContext = context;
            communituConfig = new CommunityConfig();
        }
        return communituConfig;
    }


    /**
     * 初始化方法
     *
     * @param token           当前用户token
     * @param userName        当前用户姓名
     * @param headImgUrl      当前用户头像地址
     * @param orgName         当前用户所在组织架构地址
     * @param orgCode         当前用户所在组织架构编号
     * @param community_apiUrl 当前应用需要连接的Communityul
     * @param communit_h5Url  当前应用需要连接的h5
     * @param community_commonUrl  通用上传图片接口
     * @param source          客户端类型
     * @param sourceType      用户类型
     * @param ToolBarTitle    toolbarTitle
     */
    public void initCommunityConfig(String token, String userName, String headImgUrl, String orgName, String orgCode, String community_apiUrl, String communit_h5Url,String community_commonUrl, String source, String sourceType, String ToolBarTitle) {
        // The values are written to SharedPreferences, where other classes read them by these
        // keys. For example, ORGCODE is used for image upload.
        spf = new SharedPreferencesUtil(mContext);
        spf.putString("TOKEN", token);
        spf.putString("COMMUNITY_USERNAME", userName);
        spf.putString("USER_IMAGEURL", headImgUrl);
        spf.putString("ORGCODE", orgCode);
        spf.putString(CommunityConstantsData.ORGURL, orgName);
        spf.putString("COMMUNITY_API_URL", community_apiUrl);
        spf.putString("COMMUNITY_H5_URL", communit_h5Url);
        spf.putString("COMMUNITY_COMMON_URL", community_commonUrl);
        // SOURCE and SOURCETYPE are process-wide statics, not persisted values. This overload
        // leaves ToolBarTitle as it was.
        CommunityConstantsData.SOURCE = source;
        CommunityConstantsData.SOURCETYPE = sourceType;

    }

    /**
     * @param token           当前token
     * @param community_apiUrl 当前应用需要连接的URL
     * @param communit_h5Url  当前应用需要连接的h5
     * @param community_commonUrl  通用上传图片接口
     * @param source          客户端类型
     * @param sourceType      用户类型
     * @param ToolBarTitle    toolbarTitle
     */
    public void initCommunityConfig(String token, String community_apiUrl, String communit_h5Url, String community_commonUrl, String source, String sourceType, String ToolBarTitle) {
        // This overload stores the token, the URLs and the static fields, but leaves the user and
        // organization keys as previously stored.
        spf = new SharedPreferencesUtil(mContext);
        spf.putString("TOKEN", token);
        CommunityConstantsData.SOURCE = source;
        CommunityConstantsData.SOURCETYPE = sourceType;
        CommunityConstantsData.ToolBarTitle = ToolBarTitle;
        spf.putString("COMMUNITY_API_URL", community_apiUrl);
        spf.putString("COMMUNITY_H5_URL", communit_h5Url);
        spf.putString("COMMUNITY_COMMON_URL", community_commonUrl);
    }
    /**
     * @param token        当前token
     * @param source       客户端类型
     * @param sourceType   用户类型
     * @param ToolBarTitle toolbarTitle
     */
    public void initCommunityConfig(String token, String source, String sourceType, String ToolBarTitle) {
        // This overload updates only the token and the static fields. Stored URLs and user data
        // remain from earlier calls.
        spf = new SharedPreferencesUtil(mContext);
        spf.putString("TOKEN", token);
        CommunityConstantsData.SOURCE = source;
        CommunityConstantsData.SOURCETYPE = sourceType;
        CommunityConstantsData.ToolBarTitle = ToolBarTitle;
    }

}
