package com.zenletix.common.utils;

import android.content.Intent;

import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.upgrade.activity.UpgradeDetailActivity;
import com.zenletix.module.upgrade.bean.VersionControlBean;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps route fragments to module codes and opens an upgrade page when a module needs a newer app
 * version.
 */
public class VersionControlUtils {

    private volatile static Map<String,String> moduleRouter;
    private volatile static VersionControlUtils versionControlUtils;

    public static VersionControlUtils getInstance(){
        if(versionControlUtils == null){
            versionControlUtils = new VersionControlUtils();
        }
        return  versionControlUtils;
    }

    private VersionControlUtils(){
        // identity map with distinct String instances so one module code can map to several routes
        moduleRouter = new IdentityHashMap<>();
        // Keys are compared by identity, so a lookup with a literal "mixed" never finds these
        // entries. Only iteration reaches them.
        moduleRouter.put(new String("mixed"), "/app/mixedtraining");
        moduleRouter.put(new String("mixed"), "/app/trainingmine/mixedevaluationdetail");
        moduleRouter.put(new String("train"), "/app/trainingmine");
        moduleRouter.put(new String("train"), "/app/trainingexams");
        moduleRouter.put(new String("train"), "/app/trainingmgmt");
        moduleRouter.put(new String("train"), "/app/training");
    }

    public boolean isNeedShowUpgrade(String key){
        // Entries come from the cached control-module JSON. Each minversion must be an integer
        // string, or parseInt throws NumberFormatException.
        List< VersionControlBean> versionControlBeanList = JsonToBean.getBeans(LocalDataTool.getInstance().getControlModuleInfo(),VersionControlBean.class);
        if(versionControlBeanList != null){
            for(VersionControlBean bean :versionControlBeanList){
                if(bean.getCode() != null && bean.getCode().equals(key)){
                    // For example, a minversion of "120" with an app base version of 118 returns
                    // true.
                    if(Integer.parseInt(bean.getMinversion()) > Utils.getAppBaseVersionCode()){
                        return true;
                    }
                }
            }
        }
        return false;

    }

    public boolean isNeedUpgrade(String url){
        if(url == null){
            // A null url counts as blocked, but no upgrade page is opened.
            return true;
        }
        Iterator<Map.Entry<String,String>> mapIterator = moduleRouter.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry<String, String> next = mapIterator.next();
            // This is a substring match, and identity-map iteration order is unspecified. A url
            // matching several routes uses whichever entry comes first.
            if(url.contains(next.getValue())){
                if(isNeedShowUpgrade(next.getKey())){
                    loadUpgradeDetailPage(next.getKey());
                    return true;
                }
            }
        }
        return false;
    }

    private void loadUpgradeDetailPage(String key){
        Intent showUpgrade = new Intent(AppManager.getAppManager().getNowContext(), UpgradeDetailActivity.class);
        showUpgrade.putExtra("key",key);
        AppManager.getAppManager().getNowContext().startActivity(showUpgrade);
    }

    public boolean isHavePermission(){
        return LocalDataTool.getInstance().isHavePermission();
    }

    public boolean isHavePermission(String viewCode){
        // Permission requires at least one stored function row for this view code, "#/knowledges"
        // and the current user.
        List list = ZenletixDbUtils.getInstance().query(FunctionsBean.class,"viewCode='"+escapeSql(viewCode)+"' and functionUrl='#/knowledges' and userId='"+escapeSql(ZenletixDbUtils.getInstance().getUserId())+"'");
        return list!=null&&list.size()>0;
    }

    // doubles single quotes so values cannot break out of the SQL string literal
    private static String escapeSql(String value){
        return value == null ? null : value.replace("'", "''");
    }
}
