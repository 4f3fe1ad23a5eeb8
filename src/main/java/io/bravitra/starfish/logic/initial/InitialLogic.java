package io.bravitra.starfish.logic.initial;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.pool.OrgPool;

public class InitialLogic {
    private final static String TAG = InitialLogic.class.getSimpleName();

    /**
     * 判断当前是否刷新过全局数据
     * 以下几种情况则重新刷新全部组织信息
     * 1、登录域名变更
     * 2、数据库版本升级
     * 3、当前用户登录的组织信息不存在
     * 4、当前登录用户距离上次登录超过72小时
     * 5、组织数据需要刷新
     */
    public static boolean hasGlobalInitial(long uid){
        // The stored "last" domain and time are overwritten with the "current" ones before any
        // check runs. A second call therefore sees equal values, and only the first call after
        // login can trigger the domain or time branches.
        boolean result=false;
        try{
            String lastLoginDomain= PrefConfig.getString(uid+"_last_login_domain","");//上次登录域名
            String currentLoginDomain= PrefConfig.getString(uid+"_current_login_domain","");//本次登录域名
            PrefConfig.setString(uid+"_last_login_domain",currentLoginDomain);
            long lastLoginTime= PrefConfig.getLong(uid+"_last_login_time",0L);
            long currentLoginTime= PrefConfig.getLong(uid+"_current_login_time",0L);
            PrefConfig.setLong(uid+"_last_login_time",currentLoginTime);

            // Only the first matching branch applies, so the need-refresh flag is cleared only
            // when every earlier check passes.
            if(hasDatabaseUpgrade(uid)){
                result=false;
                PrefConfig.setBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result+", database need upgrade");
            }else if(currentLoginTime-lastLoginTime>3*24*60*60*1000){//本次登录时间减去上一次登录时间大于3天
                result=false;
                PrefConfig.setBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result+", 3 days not login");
            }else if(!lastLoginDomain.equalsIgnoreCase(currentLoginDomain)){//登陆到其他环境
                result=false;
                PrefConfig.setBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result+", login domain is change");
            }else if((OrgPool.getInstance().getCurrentOrgID()>0)&&(!hasOrgInitial(uid,OrgPool.getInstance().getCurrentOrgID()))){//当前组织没有缓存数据
                result=false;
                PrefConfig.setBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result+", has org initial false, orgID:"+OrgPool.getInstance().getCurrentOrgID());
            }else if((getOrgDataNeedRefresh(uid,OrgPool.getInstance().getCurrentOrgID()))){//组织数据需要刷新
                // The flag is cleared as it is read, so one refresh request forces exactly one
                // reinitialization.
                unSetOrgDataNeedRefresh(uid,OrgPool.getInstance().getCurrentOrgID());
                result=false;
                PrefConfig.setBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result+", org data need refresh");
            }else {
                result=PrefConfig.getBoolean(uid+"_has_global_initial",false);
                Logger.v(TAG,"hasGlobalInitial uid:"+uid+":"+result);
            }
        }catch (Exception e){
            // On any exception, falls back to the stored flag without resetting it.
            Logger.logException(e);
            result=PrefConfig.getBoolean(uid+"_has_global_initial",false);
        }
        return result;
    }
    public static void setGlobalInitial(long uid){
        Logger.v(TAG,"setGlobalInitial uid:"+uid+":true");
        PrefConfig.setBoolean(uid+"_has_global_initial",true);
        // This must match the 1114 threshold in hasDatabaseUpgrade, or every check will report an
        // upgrade.
        PrefConfig.setInt(uid+"_dao_schema_version",1114);
    }
    public static void unSetGlobalInitial(long uid){
        Logger.v(TAG,"setGlobalInitial uid:"+uid+":false");
        PrefConfig.setBoolean(uid+"_has_global_initial",false);
    }
    public static boolean hasOrgInitial(long uid,long orgID){
        return PrefConfig.getBoolean(uid+"_has_org_initial_"+orgID,false);
    }
    public static void setOrgInitial(long uid,long orgID){
        PrefConfig.setBoolean(uid+"_has_org_initial_"+orgID,true);
    }
    public static void unSetOrgInitial(long uid,long orgID){
        PrefConfig.setBoolean(uid+"_has_org_initial_"+orgID,false);
    }
    public static boolean hasDatabaseUpgrade(long uid){
        boolean result=true;
        // With no organizations in the pool, this always reports an upgrade and forces a full
        // refresh.
        if(OrgPool.getInstance().getOrgCount()<=0){
            Logger.v(TAG,"hasGlobalInitial uid:"+uid+":false, org data is empty");
        }else {
            // A missing key gives -1, which is below the threshold, so it counts as an upgrade.
            int currentSchemaVersion= PrefConfig.getInt(uid+"_dao_schema_version",-1);
            if(currentSchemaVersion>=1114){
                result=false;
            }
        }

        return result;
    }
    public static void setCurrentLoginTime(long uid){
        PrefConfig.setLong(uid+"_current_login_time",System.currentTimeMillis());
    }
    public static void setCurrentLoginDomain(long uid,String domain){
        PrefConfig.setString(uid+"_current_login_domain",domain);
    }
    /**
     * The key ignores orgID, so the flag is shared by all organizations of a user.
     */
    public static void setOrgDataNeedRefresh(long uid,long orgID){//标记组织数据需要刷新
        PrefConfig.setBoolean(uid+"_org_data_need_refresh",true);
    }
    public static void unSetOrgDataNeedRefresh(long uid,long orgID){
        PrefConfig.setBoolean(uid+"_org_data_need_refresh",false);
    }
    public static boolean getOrgDataNeedRefresh(long uid,long orgID){
        return PrefConfig.getBoolean(uid+"_org_data_need_refresh",false);
    }
}
