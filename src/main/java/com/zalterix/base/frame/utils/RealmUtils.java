package com.zalterix.base.frame.utils;

import com.zalterix.base.frame.bean.Configuration;
import com.zalterix.base.frame.bean.FrameModule;
import com.zalterix.base.frame.bean.User;
import com.zalterix.log.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmException;

/**
 * Single holder for the Realm on file le_cai_frame.realm, limited to FrameModule classes, plus a
 * static in-memory copy of the User.
 */
public class RealmUtils {
    private static RealmUtils realmUtils = null;
    private Realm myRealm;
    private RealmConfiguration libraryConfig;

    public RealmConfiguration getLibraryConfig() {
        return libraryConfig;
    }

    private RealmUtils() {
        init();
    }

    /**
     * Creates the instance on first call. The second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static RealmUtils getInstance() {

        if (realmUtils == null) {
            synchronized (RealmUtils.class) {
                if (realmUtils == null)
                    realmUtils = new RealmUtils();
            }
        }
        return realmUtils;
    }


    private void init() {
        // A schema change deletes the whole file instead of migrating it, so stored user and
        // configuration rows are lost on such an upgrade.
        libraryConfig = new RealmConfiguration.Builder()
                .name("le_cai_frame.realm").modules(new FrameModule()).deleteRealmIfMigrationNeeded()
                .build();
    }

    // 实例为空或已关闭时重新获取
    public Realm getRealm() {
        try {
            if (myRealm == null || myRealm.isClosed()) {
                myRealm = Realm.getInstance(libraryConfig);
            }
        } catch (Exception e) {
            // Retries once; a second failure propagates to the caller.
            myRealm = Realm.getInstance(libraryConfig);
        }
        return myRealm;
    }

    /***********************************************
     *  用户信息
     **************************************/

    public void updateUser(String tmp) {
        try {
            getRealm().beginTransaction();
            getRealm().createOrUpdateObjectFromJson(User.class, tmp);
            // Drops the cached copy so the next getUser reloads the row just written.
            tmpUser = null;
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }
    }

    private static User tmpUser;

    /**
     * Serves the static cached copy. It reloads from Realm only when there is no copy or its token
     * is empty.
     */
    public User getUser() {
        if (tmpUser == null || tmpUser.getToken().isEmpty()) {
            User initMember = null;
            try {
                User member = getRealm().where(User.class).findFirst();
                if (member != null)
                    initMember = getRealm().copyFromRealm(member);

            } catch (RealmException e) {
                e.printStackTrace();
            }
            if (null == initMember) {
                // Falls back to a blank User so callers never receive null.
                initMember = new User();
            }
            tmpUser = initMember;
        }
        return tmpUser;
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    public String getToken() {
        return getUser().getToken();
    }

    public String getOrgId() {
        return getUser().getOrgId();
    }

    public String getOrgCode() {
        return getUser().getOrgCode();
    }

    public String getOrgName() {
        return getUser().getOrgName();
    }

    public String getUserName() {
        return getUser().getUserName();
    }

    public String getOuId() {
        return getUser().getOuId();
    }

    public String getPositionId() {
        return getUser().getPositionId();
    }

    public String getDomainName() {
        return getUser().getDomainName();
    }

    public String getClientKey() {
        return getUser().getClientKey();
    }

    public int getMobileValidate() {
        return getUser().getIsMobileValidated();
    }


    /**
     * Apart from setToken, these setters change only the stored row. The cached tmpUser keeps the
     * old value until something clears it, so getUser can still return the earlier org or domain.
     */
    public void setClientKey(String clientKey) {
        try {
            getRealm().beginTransaction();
            // Skips the update when no User row exists.
            User member = getRealm().where(User.class).findFirst();
            if (member != null)
                member.setClientKey(clientKey);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }

    public void setToken(String token) {
        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            if (member != null)
                member.setToken(token);
            tmpUser = null;
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }

    public void setDomain(String domainName) {
        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            if (member != null)
                member.setDomainName(domainName);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }

    public void setOrgCode(String orgCode) {
        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            member.setOrgCode(orgCode);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }

    public void setOrgId(String orgId) {
        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            if (member != null)
                member.setOrgId(orgId);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }
    }

    public void clearUserInfo() {
        Log.w("清空用户数据库");
        // The cache is cleared first, so it is empty even if the delete fails.
        tmpUser = null;
        try {
            getRealm().beginTransaction();
            if (getRealm().where(User.class).findFirst() != null)
                getRealm().where(User.class).findFirst().deleteFromRealm();
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        } finally {
            // Closes the shared Realm. The next getRealm call reopens it because it checks
            // isClosed.
            getRealm().close();
        }

    }

    /***********************************************
     *  本地配置
     *
     **************************************/


    public Configuration getBean() {
        // Unlike getUser, this reads the row fresh on every call with no cache. It returns a blank
        // Configuration when none is stored.
        Configuration initMember = null;
        try {
            Configuration member = getRealm().where(Configuration.class).findFirst();
            if (member != null)
                initMember = getRealm().copyFromRealm(member);

        } catch (RealmException e) {
            e.printStackTrace();
        }
        if (null == initMember) {
            initMember = new Configuration();
        }
        return initMember;
    }

    public boolean isNeedShowWelcome() {
        return getBean().isIsNeedShowWelcome();
    }

    public boolean isNeedShowGuide() {
        return getBean().isIsNeedShowGuide();
    }

    /**
     * 获取本地是否是私有化环境
     */
    public boolean isTest() {
        return getBean().isIsTest();
    }

    /**
     * 获取本地是否显示自定义设置
     */
    public boolean isCustom() {
        return getBean().isIsCustom();
    }

    /**
     * 获取本地存储的公司id
     */
    public String getLocalOrgId() {
        return getBean().getOrgId();
    }

    /**
     * 获取本地存储的orgCode
     */
    public String getLocalOrgCode() {
        return getBean().getOrgCode();
    }

    public String getLocalDomainName() {
        return getBean().getDomain();
    }


    /**
     * 插入自定义数据到realm库
     */
    public void insertCustomInfo(String customString) {
        try {
            // The device id becomes the record id, so each device keeps one Configuration row that
            // later calls overwrite. customString must be a JSON object whose first character is
            // the opening brace that substring(1) drops. For example, {"isTest":true} becomes
            // {"id":"<device id>","isTest":true}.
            String temp = "{\"id\":\"" + LocalDataTool.getInstance().getDeviceId() + "\",";
            temp = temp + customString.substring(1);
            getRealm().beginTransaction();
            getRealm().createOrUpdateObjectFromJson(Configuration.class, temp);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }

    /**
     * 将isTest这个属性更新为false
     */
    public void updateCustomInfo() {
        try {
            getRealm().beginTransaction();
            // Assumes a Configuration row exists.
            getRealm().where(Configuration.class).findFirst().setIsTest(false);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            getRealm().cancelTransaction();
        }

    }


    /**
     * 更新绑定状态
     */
    public void updateMobile(int mobile) {
        // An empty number leaves the stored mobile unchanged.
        updateMobile(mobile, "");
    }

    /**
     * 更新绑定状态，手机号非空时一并更新手机号
     */
    public void updateMobile(int mobile, String Selfmobile) {

        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            if (member != null) {
                member.setIsMobileValidated(mobile);
                if (!Selfmobile.isEmpty()) {
                    member.setMobile(Selfmobile);
                }
            }
            // Drops the cache so the next getUser sees the new validation state.
            tmpUser = null;
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            ex.printStackTrace();
            getRealm().cancelTransaction();
        }
    }

    /**
     * 更新头像url
     */
    public void updateHeadPic(String url) {
        try {
            getRealm().beginTransaction();
            User member = getRealm().where(User.class).findFirst();
            // An empty url keeps the current picture. The cached copy is not cleared here.
            if (!url.isEmpty())
                member.setHeadPictureUrl(url);
            getRealm().commitTransaction();
        } catch (RealmException ex) {
            ex.printStackTrace();
            getRealm().cancelTransaction();
        }
    }
}
