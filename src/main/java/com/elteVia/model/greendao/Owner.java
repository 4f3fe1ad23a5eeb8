package com.elteVia.model.greendao;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.database.DatabaseManager;
import com.elteVia.manager.DataStore;

/**
 * The id has the form "<orgId>__<orgUUID>"; for example "12__abc" gives getOrgID() 12 and
 * getOrgUUID() "abc".
 */
public class Owner {

    /**
     * id : 由组织id 和 组织UUID 以 "__" 连接组成
     */
    private String id;
    private String token;
    private static Owner currentOwner;
    private final static String TAG = Owner.class.getSimpleName();

    public Owner(){
        init();
    }

    public Owner(String id) {
        init();
        this.id = id;
    }
    public Owner(String id, String token) {
        init();
        this.id = id;
        this.token = token;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads the current owner held in DataStore; a new Owner is not created here.
     */
    public static Owner getInstance(){
        return DataStore.getCurrentOwner();
    }

    /**
     * Every constructor runs this first, so id and token start as "" rather than null.
     */
    private void init(){
        id = "";
        token = "";
    }

    /**
     * Order matters: the token is emptied and written to the table, then the fields are emptied,
     * before DataStore drops the current owner.
     */
    public static void clear(){
        getInstance().setToken("");
        getInstance().saveToDB();
        getInstance().init();
        DataStore.setCurrentOwner(null);
    }

    /**
     * Returns -1 when the id is not valid or its first "__" part is not an integer; for example
     * "abc__x" fails to parse, and the error is logged.
     */
    public int getOrgID(){
        try {
            if(CommonUtil.isValid(getId())) {
                String[] sArray = getId().split("__");
                if (sArray.length > 0) {
                    return Integer.parseInt(sArray[0]);
                }
            }
        }catch (Exception e){
            Logger.logException(e);
        }
        return -1;
    }

    /**
     * Returns "" when the id has no "__" separator; "12" alone gives "".
     */
    public String getOrgUUID(){
        if(CommonUtil.isValid(this.getId())){
            String[] sArray = this.getId().split("__");
            if(sArray.length > 1){
                return sArray[1];
            }
        }
        return "";
    }

    /**
     * The default DB lock is released in finally, so a failed write still unlocks. Errors are
     * logged, never thrown.
     */
    public void saveToDB(){
        DatabaseManager.lockDefaultDB();
        try{
            DaoSession session = DatabaseManager.getDefaultSession();
            if(session != null){
                OwnerDao ownerDao = session.getOwnerDao();
                if(ownerDao != null){
                    ownerDao.insertOrReplace(this);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            DatabaseManager.unLockDefaultDB();
        }
    }

    /**
     * Loads the row whose key is owner. A missing row or a different id leaves this object
     * unchanged.
     */
    public void initialFromDB(String owner){
        DatabaseManager.lockDefaultDB();
        try{
            DaoSession session = DatabaseManager.getDefaultSession();
            if(session != null){
                OwnerDao ownerDao = session.getOwnerDao();
                if(ownerDao != null){
                    Owner updateOwner = ownerDao.load(owner);
                    updateFromOwner(updateOwner);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            DatabaseManager.unLockDefaultDB();
        }
    }

    private void updateFromOwner(Owner updateOwner){
        if(updateOwner == null){
            return;
        }
        // Only the token is copied, and only when the stored token is valid, so a stored empty
        // token never clears one held in memory.
        if(updateOwner.getId().equals(this.getId())){
            if(CommonUtil.isValid(updateOwner.getToken()))
                this.setToken(updateOwner.getToken());
        }
    }
}
