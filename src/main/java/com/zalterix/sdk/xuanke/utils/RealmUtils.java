package com.zalterix.sdk.xuanke.utils;

import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.xuanke.bean.LocalWorkBean;
import com.zalterix.sdk.xuanke.bean.MyMigration;
import com.zalterix.sdk.xuanke.bean.XuankeBean;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.util.List;

/**
 * Lazily created singleton built with double-checked locking.
 */
public class RealmUtils {

    private static RealmUtils realmUtils;
    private RealmConfiguration libraryConfig;
    private static LocalWorkBean localWorkBean;

    public static RealmUtils getInstance() {
        if (null == realmUtils) {
            synchronized (RealmUtils.class) {
                if (null == realmUtils) {
                    realmUtils = new RealmUtils();
                }
            }
        }
        return realmUtils;
    }

    /**
     * 构造函数
     */
    private RealmUtils() {
        init();
    }

    /**
     * The file name, schema version and modules must match the stored file. When a migration would
     * be required, Realm recreates the file and stored drafts are lost.
     */
    private void init() {
        libraryConfig = new RealmConfiguration.Builder()
                .name("xuan_ke_frame.realm")
                .schemaVersion(1L)
                .migration(new MyMigration())
                .modules(new XuankeBean())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * 保存草稿
     *
     * @param workId
     * @param json
     */
    public void saveLocalWork(String workId, String json) {
        Realm realm = Realm.getInstance(libraryConfig);
        Log.e("新增草稿");
        try {
            realm.beginTransaction();
            LocalWorkBean bean = realm.where(LocalWorkBean.class).equalTo("workId", workId)
                    .findFirst();
            if (bean == null) {
                bean = realm.createObject(LocalWorkBean.class, workId);
            }
            bean.setJson(json);
            bean.setTime(System.currentTimeMillis());
            bean.setUserId(SharedpreferenceLocal.LOCALXUANKE);
            realm.commitTransaction();
        } catch (RealmException e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * 获取草稿
     *
     * @param workId
     */
    public String getLocalWork(String workId) {
        Realm realm = Realm.getInstance(libraryConfig);
        Log.e("查询单个草稿");
        LocalWorkBean localWorkBean = null;
        String json = "";
        try {
            realm.beginTransaction();
            localWorkBean = realm.where(LocalWorkBean.class).equalTo("workId", workId)
                    .findFirst();
            json = localWorkBean == null ? "" : localWorkBean.getJson();
            realm.commitTransaction();
        } catch (RealmException e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
        // Returns an empty string when no draft matches workId.
        return json;
    }

    /**
     * 删除草稿
     *
     * @param workId
     */
    public void deleteLocalWork(String workId) {
        Realm realm = Realm.getInstance(libraryConfig);
        Log.w("删除草稿");
        try {
            realm.beginTransaction();
            LocalWorkBean localWorkBean = realm.where
                    (LocalWorkBean.class).equalTo("workId", workId).findFirst();
            if (localWorkBean != null) {
                localWorkBean.deleteFromRealm();
                realm.commitTransaction();
            } else {
                // With no match, the transaction is cancelled instead of committing an empty one.
                realm.cancelTransaction();
            }
        } catch (RealmException e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * 查询所有草稿
     */
    public List<LocalWorkBean> queryAllLocalWork() {
        Realm realm = Realm.getInstance(libraryConfig);
        RealmResults<LocalWorkBean> localWorkBeans = null;
        try {
            realm.beginTransaction();
            localWorkBeans = realm.where(LocalWorkBean.class).equalTo("userId",
                    SharedpreferenceLocal.LOCALXUANKE).findAll();
            if (localWorkBeans != null && localWorkBeans.size() > 0)
                localWorkBeans = localWorkBeans.sort("time", Sort.DESCENDING);
            realm.commitTransaction();
        } catch (RealmException e) {
            realm.cancelTransaction();
        }
        try {
            return realm.copyFromRealm(localWorkBeans);
        } finally {
            realm.close();
        }
    }

    /**
     * 清空时删除第一条草稿
     */
    public void clearLocalWork() {
        Log.w("清空用户数据库");
        localWorkBean = null;
        Realm realm = Realm.getInstance(libraryConfig);
        try {
            realm.beginTransaction();
            LocalWorkBean firstWork = realm.where(LocalWorkBean.class).findFirst();
            if (firstWork != null) {
                firstWork.deleteFromRealm();
            }
            realm.commitTransaction();
        } catch (RealmException e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
    }


}
