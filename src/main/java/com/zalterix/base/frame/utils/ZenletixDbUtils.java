package com.zalterix.base.frame.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zalterix.base.frame.bean.ConfigurationDB;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.db.DBTool;
import com.zalterix.db.SQLiteDatabase;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ZenletixDbUtils {

  /**
   * Passed to DBTool as the schema version and checked with needUpgrade in initDB.
   */
  public static int dbVersion = 5;
  private static ConfigurationDB beanTmp;
  private static UserDB tmpUser;
  private static ZenletixDbUtils zenletixDbUtils;

  /**
   * The second null check inside the lock stops two threads that both saw null from each creating
   * an instance.
   */
  public static ZenletixDbUtils getInstance() {
    if (zenletixDbUtils == null) {
      synchronized (ZenletixDbUtils.class) {
        if (zenletixDbUtils == null) {
          zenletixDbUtils = new ZenletixDbUtils();
        }
      }
    }
    return zenletixDbUtils;
  }

  /**
   * When needUpgrade(dbVersion) is false, upgraded() is called here so the listener is notified
   * even without an upgrade. A null listener is allowed.
   */
  public void initDB(Context context, SQLiteDatabase.DBUpdateListener listener) {
    DBTool.getInstance().initDB(context, dbVersion, listener);
    if (!DBTool.getInstance().getDb().needUpgrade(dbVersion) && listener != null) {
      listener.upgraded();
    }
  }

  public SQLiteDatabase getDb() {
    return DBTool.getInstance().getDb();
  }


  /**
   * 查询
   */
  public <T> List<T> query(Class<?> tableClazz, String where) {
    return DBTool.getInstance().getDb().query(tableClazz, true, where, null, null, null, null);
  }

  /**
   * 查询
   */
  public <T> T queryFrist(Class<?> tableClazz, String where) {
    // Returns null for a null or empty result, otherwise the first row returned.
    List<T> list = DBTool.getInstance().getDb()
        .query(tableClazz, true, where, null, null, null, null);
    if (list == null || list.size() == 0) {
      return null;
    } else {
      return list.get(0);
    }
  }

  /**
   * 查询
   */
  public <T> List<T> query(Class<?> tableClazz) {
    return DBTool.getInstance().getDb()
        .query(tableClazz, true, " 1=1", null, null, null, null);
  }

  /**
   * 执行sql
   */
  public synchronized void execute(String sql) {
    DBTool.getInstance().getDb().execute(sql, null);
  }

  /**
   * 插入数据
   */
  public synchronized Boolean insert(Object object) {
    return DBTool.getInstance().getDb().insert(object);
  }

  /**
   * 删除数据
   */
  public synchronized Boolean delete(Class<?> tableClazz, String where) {
    return DBTool.getInstance().getDb().delete(tableClazz, where);
  }

  /**
   * 删除数据
   */
  public synchronized  Boolean delete(Object object) {
    return DBTool.getInstance().getDb().delete(object);
  }

  /**
   * 更新表
   */
  public synchronized  Boolean update(Object object) {
    return DBTool.getInstance().getDb().update(object);
  }

  /**
   * 更新表
   */
  public synchronized Boolean update(Object object, String where) {
    return DBTool.getInstance().getDb().update(object, where);
  }
  /**
   * **************************************************以下是数据库相关******************************
   */

  /**
   * 更新/修改用户信息
   */
  public synchronized  void updateUser(UserDB user) {
    String userId = user.getUserId();
    List<UserDB> dbs = query(UserDB.class,
        "userId='" + userId + "'");
    if (dbs != null && dbs.size()>0) {
      String userId1 = user.getUserId();
      UserDB.UserPermissionBean bean = queryFrist(UserDB.UserPermissionBean.class,
          "userId='" + userId1 + "'");
      if (bean != null) {
        bean.setUserId(user.getUserId());
        bean.setAdmin(user.getUserPermission().isAdmin());
        bean.setPermissionSets(user.getUserPermission().getPermissionSets());
        update(bean);
      } else {
        bean = new UserDB.UserPermissionBean();
        bean.setUserId(user.getUserId());
        bean.setAdmin(user.getUserPermission().isAdmin());
        bean.setPermissionSets(user.getUserPermission().getPermissionSets());
        insert(bean);
      }
      update(user);
    } else {
      String userId1 = user.getUserId();
      UserDB.UserPermissionBean bean = queryFrist(UserDB.UserPermissionBean.class,
          "userId='" + userId1 + "'");
      if (bean != null) {
        bean.setUserId(user.getUserId());
        bean.setAdmin(user.getUserPermission().isAdmin());
        bean.setPermissionSets(user.getUserPermission().getPermissionSets());
        update(bean);
      } else {
        bean = new UserDB.UserPermissionBean();
        bean.setUserId(user.getUserId());
        bean.setAdmin(user.getUserPermission().isAdmin());
        bean.setPermissionSets(user.getUserPermission().getPermissionSets());
        insert(bean);
      }
      insert(user);
    }
    //存入sp中
    LocalDataTool.getInstance().putString("userID", user.getUserId());
    tmpUser = null;
  }


  /**
   * 获取用户信息（不带网络请求）
   */
  public synchronized  UserDB getUser() {
    // The cache is refilled whenever it is empty or its token is empty, so while logged out every
    // call reads the database again. With no user row, a fresh empty UserDB is cached, so this
    // never returns null. A stored permission string such as "a,b" is split into the list [a, b];
    // getPermissionSets() must not be null here.
    if (tmpUser == null || Utils.isEmpty(tmpUser.getToken())) {
      UserDB user = null;
      List<UserDB> users = query(UserDB.class);
      if (users != null && users.size() > 0) {
        user = users.get(0);
      }
      if (user == null) {
        user = new UserDB();
      }
      String userId = user.getUserId();
      UserDB.UserPermissionBean bean = queryFrist(UserDB.UserPermissionBean.class,
          "userId='" + userId + "'");
      if (bean != null) {
        bean.setPermissionSet(Arrays.asList(bean.getPermissionSets().split(",")));
        user.setUserPermission(bean);
      }
      tmpUser = user;
    }

    return tmpUser;
  }

  /**
   * The getters below read through getUser(), which never returns null, and map null fields to an
   * empty string.
   */
  public String getUserId() {
    return getUser().getUserId() == null ? "" : getUser().getUserId();
  }

  /*token*/
  public String getToken() {
    return getUser().getToken() == null ? "" : getUser().getToken();
  }

  public String getOrgId() {
    return getUser().getOrgId() == null ? "" : getUser().getOrgId();
  }

  public String getOrgCode() {
    return getUser().getOrgCode() == null ? "" : getUser().getOrgCode();
  }

  public String getOrgName() {
    return getUser().getOrgName() == null ? "" : getUser().getOrgName();
  }

  public String getUserName() {
    return getUser().getUserName() == null ? "" : getUser().getUserName();
  }

  /*departmentId*/
  public String getOuId() {
    return getUser().getDepartmentId() == null ? "" : getUser().getDepartmentId();
  }

  /*departmentName*/
  public String getOuName() {
    return getUser().getDepartmentName() == null ? "" : getUser().getDepartmentName();
  }

  public String getPositionId() {
    return getUser().getPositionId() == null ? "" : getUser().getPositionId();
  }

  public String getPositionName() {
    return getUser().getPositionName() == null ? "" : getUser().getPositionName();
  }

  /*domainName*/
  public String getDomainName() {
    return getUser().getDomainName() == null ? "" : getUser().getDomainName();
  }

  /*clientKey*/
  public String getClientKey() {
    return getUser().getClientKey() == null ? "" : getUser().getClientKey();
  }

  /*isMobileValidated*/
  public int getMobileValidate() {
    return getUser().getIsMobileValidated();
  }


  /**
   * 更新用户信息
   */
  public synchronized void setClientKey(String clientKey) {
    // Only the first user row is changed, and with no row nothing is written. Clearing tmpUser
    // makes the next getUser() read the stored values.
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setClientKey(clientKey);
      update(user);
      tmpUser = null;
    }

  }

  /**
   * 更新用户信息
   */
  public synchronized void setToken(String token) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setToken(token);
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新用户信息
   */
  public synchronized void setDomain(String domain) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setDomainName(domain);
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新用户信息
   */
  public synchronized void setOrgCode(String orgCode) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setOrgCode(orgCode);
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新用户信息
   */
  public synchronized void setNeedShowJS() {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setShowLevelAction("");
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新用户信息
   */
  public synchronized void setOrgId(String orgId) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setOrgId(orgId);
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新user手机验证信息
   */
  public synchronized void updateMobile(int state) {
    updateMobile(state, "");
  }

  public synchronized void updateMobile(int state, String mobile) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setIsMobileValidated(state);
      // An empty mobile keeps the stored number, but the validation state is still written. The
      // argument must not be null.
      if (!mobile.isEmpty()) {
        user.setMobile(mobile);
      }
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新user邮箱验证信息
   */
  public synchronized void updateEmail(int state) {
    updateEmail(state, "");
  }

  public synchronized void updateEmail(int state, String email) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      user.setIsEmailValidated(state);
      if (!email.isEmpty()) {
        user.setEmail(email);
      }
      update(user);
      tmpUser = null;
    }
  }

  /**
   * 更新用户头像
   */
  public synchronized void updateHeadPic(String headPicUrl) {
    List<UserDB> users = query(UserDB.class);
    UserDB user = null;
    if (users != null && users.size() > 0) {
      user = users.get(0);
    }
    if (user != null) {
      // An empty URL keeps the stored picture, but the row is still updated and the cache dropped.
      if (!headPicUrl.isEmpty()) {
        user.setHeadPictureUrl(headPicUrl);
      }
      update(user);
      tmpUser = null;
    }
  }

  /**
   * **************************************************以下是配置信息相关******************************
   */

  /**
   * 清空用户信息
   */
  public synchronized void clearUserInfo() {
    // Only user rows are deleted; permission and configuration rows stay.
    Log.w("清空用户数据库");
    tmpUser = null;
    getDb().delete(UserDB.class, " 1=1");
  }

  /**
   * 获取本地保存配置信息类
   */
  public synchronized  ConfigurationDB getBean() {
    String json;
    if (beanTmp == null) {
      beanTmp = queryFrist(ConfigurationDB.class, " 1=1");
      if (beanTmp == null) {
        try {
          String resultJson = Utils.getFileFromAssets(
              AppManager.getAppManager().getAppContext(), "custom_config.json");
          JSONObject jsonObject0 = new JSONObject(resultJson);
          json = jsonObject0.toString();
          insertCustomInfo(json);
        } catch (Exception e) {
          Log.e(e.getMessage(), true);
        }
        beanTmp = queryFrist(ConfigurationDB.class, " 1=1");
        if (beanTmp == null) {
          beanTmp = new ConfigurationDB();
        }
      }
    }
    return beanTmp;
  }

  /**
   * 用户点击首页引导图，不再显示
   */
  public boolean isNeedShowWelcome() {
    return getBean().isNeedShowWelcome();
  }


  /**
   * 用户点击首页引导图，不再显示
   */
  public boolean isNeedShowGuide() {
    return getBean().isNeedShowGuide();
  }


  /**
   * 升级应用相关变量
   */
  public boolean isTest() {
    return getBean().isTest();
  }

  /**
   * 是否自定义
   */
  public boolean isCustom() {
    return getBean().isCustom();
  }

  /**
   * 是否阿里云产品
   */
  public boolean isAliyun() {
    return getBean().isAliyun();
  }

  public String getLocalOrgId() {
    return getBean().getOrgId() == null ? "" : getBean().getOrgId();
  }

  public String getLocalOrgCode() {
    return getBean().getOrgCode() == null ? "" : getBean().getOrgCode();
  }

  public String getLocalDomainName() {
    return getBean().getDomain() == null ? "" : getBean().getDomain();
  }

  public void setLocalDomainName(String domainName) {
    ConfigurationDB bean = getBean();
    bean.setDomain(domainName);
    beanTmp = bean;
    update(getBean());
  }

  public boolean isGroup() {
    return getBean().isGroup();
  }

  /**
   * 插入配置信息
   */
  public synchronized void insertCustomInfo(String json) {
    // The domain parsed from json is replaced by the value stored in LocalDataTool under
    // "domainName" plus the asset's orgId. For orgId "42" the key is "domainName42". If the stored
    // value is empty or the asset cannot be read, the json domain is kept.
    Gson gson = new Gson();
    ConfigurationDB dao = gson.fromJson(json, ConfigurationDB.class);
    try {
      String resultJson = Utils.getFileFromAssets(
          AppManager.getAppManager().getAppContext(), "custom_config.json");
      JSONObject jsonObject0 = new JSONObject(resultJson);
      String domainName = LocalDataTool.getInstance()
          .getString("domainName" + jsonObject0.optString("orgId"));
      if (!Utils.isEmpty(domainName)) {
        dao.setDomain(domainName);
      }
    } catch (Exception e) {
      Log.e(e.getMessage(), true);
    }
    insert(dao);
  }

  /**
   * 是否是自己手动修改的测试环境
   */
  public  synchronized void updateCustomIsTest(boolean isTest) {
    // Does nothing when there is no configuration row. Because the method is synchronized, the 500
    // ms sleep also holds back every other synchronized call on this instance.
    ConfigurationDB bean = queryFrist(ConfigurationDB.class, " 1=1");
    if (bean != null) {
      bean.setTest(isTest);
      insert(bean);
      try {
        Thread.sleep(500);
      } catch (Exception e) {
      }
      beanTmp = bean;
    }
  }

  /**
   * 是否是全局（手机动态定位包）
   */
  public boolean isGlobalPackage() {
    // Treated as global when no orgId is configured; getLocalOrgId already maps null to "".
    String orgId = ZenletixDbUtils.getInstance().getLocalOrgId();
    return Utils.isEmpty(orgId);
  }

  /**
   * 登录名是否设置为首选项
   */
  public boolean isLoginNameFirst() {
    return getBean().isLoginNameFirst();
  }

}
