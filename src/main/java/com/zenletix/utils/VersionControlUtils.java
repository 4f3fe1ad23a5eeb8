package com.zenletix.utils;

import android.content.Intent;

import com.zenletix.module.upgrade.activity.UpgradeDetailActivity;
import com.zenletix.module.index.bean.FunctionsBean;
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
 * Description: 版本控制工具类
 */

public class VersionControlUtils {
    private static VersionControlUtils versionControlUtils = null;
    /**
     * IdentityHashMap compares keys by reference, so each new String("mixed") or new
     * String("train") is a separate key and several routes can share one module code.
     */
    private static Map<String, String> moduleRouter; //存储所有受版本控制的模块和路由路径的对应关系

    /**
     * 私有构造方法--单例模式
     */
    private VersionControlUtils() {
        // Re-created on each construction and shared statically, so only the singleton should
        // construct this class.
        moduleRouter = new IdentityHashMap<>();
        moduleRouter.put(new String("mixed"), "/app/mixedtraining");
        moduleRouter.put(new String("mixed"), "/app/trainingmine/mixedevaluationdetail");
        moduleRouter.put(new String("train"), "/app/trainingmine");
        moduleRouter.put(new String("train"), "/app/trainingexams");
        moduleRouter.put(new String("train"), "/app/trainingmgmt");
        moduleRouter.put(new String("train"), "/app/training");
    }

    /**
     * 为此类创建唯一的一个静态的全局访问点
     *
     * @return
     */
    public static VersionControlUtils getInstance() {
        // Lazy creation with no locking, so it is meant to be called from one thread such as the
        // main thread.
        if (versionControlUtils == null) {
            versionControlUtils = new VersionControlUtils();
        }
        return versionControlUtils;
    }

    /**
     * 是否需要进行版本升级控制
     *
     * @param code 模块标识code
     * @return true:需要升级
     * false:不需要升级
     */
    public boolean isNeedShowUpgrade(String code) {
        List<VersionControlBean> controlBeen = JsonToBean.getBeans(LocalDataTool.getInstance().getControlModuleInfo(), VersionControlBean.class);
        if (controlBeen != null) {
            for (VersionControlBean bean : controlBeen) {
                // A null or non-numeric minversion makes parseInt throw. The module is locked when
                // its minimum version is above the app's base version code.
                if (bean.getCode() != null && bean.getCode().equals(code) &&
                        (Integer.parseInt(bean.getMinversion()) > Utils.getAppBaseVersionCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否需要进行版本升级控制
     *
     * @param router
     * @return false:不需要升级，开放，可以跳转到对应的具体页面
     * true:需要升级，不跳转到具体页面（跳转到升级详情界面）
     */
    public boolean isNeedUpgrade(String router) {
        if (router != null) {
            Iterator<Map.Entry<String, String>> it = moduleRouter.entrySet().iterator();
            // Iteration order is not defined for IdentityHashMap, so when a router contains
            // several mapped paths, whichever one matches first decides.
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // This is a substring match, so "/app/training" also matches
                // "/app/trainingmine/...", and any router containing that text counts as a match.
                if (router.contains(entry.getValue())) {
                    if (isNeedShowUpgrade(entry.getKey())) {
                        // Opens the upgrade page as a side effect before returning true.
                        loadUpgradeDetailPage(entry.getKey());
                        return true;
                    }
                }
            }
        } else {
            // A null router is treated as needing an upgrade, but no detail page is opened.
            return true;
        }
        return false;
    }

    /**
     * 加载升级详情页面
     *
     * @param key
     */
    private void loadUpgradeDetailPage(String key) {
        // Relies on AppManager's current context, and that context is looked up twice.
        Intent intent = new Intent(AppManager.getAppManager().getNowContext(), UpgradeDetailActivity.class);
        intent.putExtra("key", key);
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    /**
     * 是否有权限
     * @return
     */
    public boolean isHavePermission() {
        return LocalDataTool.getInstance().isHavePermission();
    }

    /**
     * 是否有某一权限
     * @param item  权限标识符
     * @return
     */
    public boolean isHavePermission(String item){
        // Both values are quoted through escapeSql, because the filter is built as a raw SQL
        // string.
        List<FunctionsBean> functionsBeans = ZenletixDbUtils.getInstance().query(FunctionsBean.class, "viewCode='" + escapeSql(item) + "' and userId='" + escapeSql(ZenletixDbUtils.getInstance().getUserId()) + "'");
        // One or more matching function rows for the current user is enough to count as the
        // permission.
        if (functionsBeans != null && functionsBeans.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(Object value) {
        // Doubles single quotes, so "a'b" becomes "a''b". A null value becomes the text "null",
        // not SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }
}
