/*
 * Picks a domain-config asset file by an integer type, parses it with Gson into an ApiDomainBean
 * kept on a process-wide instance, and saves that bean in the local database. The row is found by
 * a fixed id and inserted if missing, otherwise updated. getApiDomain returns the bean stored by
 * the last initDomain call, so initDomain must run first.
 */
package com.zalterix.base.frame.utils;

import com.zalterix.base.frame.bean.ApiDomainBean;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

public class ApiDomainUtils {
    /**
     * Created when the class loads, so getInstance returns this object directly.
     */
    private static ApiDomainUtils mInstance = new ApiDomainUtils();
    private ApiDomainBean apiDomain;

    /**
     * 获取实例 单例模式
     */
    public static ApiDomainUtils getInstance() {
        if (mInstance == null) {
            synchronized (ApiDomainUtils.class) {
                if (mInstance == null) {
                    mInstance = new ApiDomainUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null until initDomain has run.
     */
    public ApiDomainBean getApiDomain() {
        return apiDomain;
    }

    /**
     * 初始化域名数据  0 测试环境 2 阿里云环境 3 预发布环境 4 阿里云测试环境 5 阿里云预发布环境 其他 ucloud环境
     * @param type
     */
    public void initDomain(int type) {
        String domainFileName = "";
        // Types 0, 2, 3, 4 and 5 map to named files; any other value, negative ones included, uses
        // the default file.
        switch (type) {
            case 0:
                domainFileName = "domain_config_test.json";
                break;
            case 5:
                domainFileName = "domain_config_preparation_aliyun.json";
                break;
            case 2:
                domainFileName = "domain_config_aliyun.json";
                break;
            case 3:
                domainFileName = "domain_config_preparation.json";
                break;
            case 4:
                domainFileName = "domain_config_test_aliyun.json";
                break;
            default:
                domainFileName = "domain_config_ucloud.json";
                break;
        }

        // In both login states the bean comes from the asset file and then overwrites or creates
        // the stored row, so values already saved in the database never survive this call.
        if (LocalDataTool.getInstance().isLogined()) {
           apiDomain=  (ApiDomainBean)ZenletixDbUtils.getInstance().queryFrist(ApiDomainBean.class,"`id`='5343414e20545950453d4f4e4c59'");
            if(apiDomain==null){
                apiDomain = HttpUtil.getGson().fromJson(Utils.getFileFromAssets(AppManager.getAppManager().getAppContext(), domainFileName), ApiDomainBean.class);
                ZenletixDbUtils.getInstance().insert(apiDomain);
            } else {
                // The queried row only decided between insert and update; apiDomain is replaced by
                // the asset contents.
                apiDomain = HttpUtil.getGson().fromJson(Utils.getFileFromAssets(AppManager.getAppManager().getAppContext(), domainFileName), ApiDomainBean.class);
                ZenletixDbUtils.getInstance().update(apiDomain);
            }
        }else{
            apiDomain = HttpUtil.getGson().fromJson(Utils.getFileFromAssets(AppManager.getAppManager().getAppContext(), domainFileName), ApiDomainBean.class);
            if(ZenletixDbUtils.getInstance().queryFrist(ApiDomainBean.class,"`id`='5343414e20545950453d4f4e4c59'")==null){
                ZenletixDbUtils.getInstance().insert(apiDomain);
            }else{
                ZenletixDbUtils.getInstance().update(apiDomain);
            }
        }
    }

}
