package io.bravitra.starfish.logic.model.greendao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.pool.UserPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current user's login credentials. The live instance is kept by DataStore and persisted as the
 * single OWNER_TABLE row keyed by user id.
 */
@NBSInstrumented 
public class Owner {

    private static final String TAG = Owner.class.getSimpleName();

    private static final String JSON_KEY_OWNER_SESSION_KEY = "session_key";
    private static final String JSON_KEY_OWNER_REMEMBER_TOKEN = "remember_token";
    private static final String JSON_KEY_OWNER_USER_ID = "user_id";

    public static final String JSON_KEY_OWNER_DEVICE_ID = "device_id";
    public static final String JSON_KEY_OWNER_AGENT_DESC = "agent_desc";

    private long id = -1;
    private String sessionKey = "";
    private String token = "";

    public Owner() {

    }

    public Owner(long id) {
        this.id = id;
    }

    public Owner(long id, String sessionKey, String token) {
        super();
        this.id = id;
        this.sessionKey = sessionKey;
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        // Unlike Organization, the setters store null as given; OwnerDao.readEntity passes null
        // for NULL columns.
        this.sessionKey = sessionKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Puts the fields back to their defaults, the same values a new Owner() has.
     */
    private void init() {
        this.id = -1;
        this.sessionKey = "";
        this.token = "";
    }

    public static Owner getInstance() {
        return DataStore.getCurrentOwner();
    }

    /**
     * Order matters: the reset owner (id -1, empty strings) is written before DataStore drops it.
     * Because the key is now -1, insertOrReplace writes a -1 row and leaves the previous user's
     * row in place.
     */
    public static void clear() {
        Owner.getInstance().init();
        Owner.getInstance().saveToDB();
        DataStore.setCurrentOwner(null);
    }

    /**
     * insert or replace OWNER_TABLE
     */
    public void saveToDB(){
        DaoSession daoSession = DatabaseManager.getDefaultSession();
        if (daoSession != null) {
            OwnerDao ownerDao = daoSession.getOwnerDao();
            if (ownerDao!=null) {
                ownerDao.insertOrReplace(this);
            }
        }
    }

    /**
     * load one OWNER_TABLE row and merge it into this owner
     * @param lastID userID
     */
    public void initialFromDB(long lastID){
        DaoSession daoSession = DatabaseManager.getDefaultSession();
        if (daoSession != null) {
            OwnerDao ownerDao = daoSession.getOwnerDao();
            if (ownerDao!=null) {
                Owner owner = ownerDao.load(lastID);
                updateFromOwner(owner);
            }
        }
    }

    public String getName() {
        User owner = UserPool.getInstance().getUserById(getId());
        return owner == null ? "" : owner.getName();
    }

    public void setOwnerId(long id){
        this.id = id;
        Logger.d(TAG, "userId :"+ id);
    }

    /**
     * Copies only credentials that pass CommonUtil.isValid, so stored values never replace
     * non-empty fields with invalid ones.
     */
    private void updateFromOwner(Owner newOne) {
        if (newOne == null || newOne.getId() != getId())
            return;

        if (CommonUtil.isValid(newOne.getSessionKey()))
            this.setSessionKey(newOne.getSessionKey());

        if (CommonUtil.isValid(newOne.getToken()))
            this.setToken(newOne.getToken());
    }

    /**
     * Keys that are absent keep their current values. A JSONException stops the parse, and fields
     * already set stay changed.
     */
    public void updateFromStr(String strJsonData) {
        if (strJsonData != null) {
            try {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(strJsonData);

                if (jsonObj.has(JSON_KEY_OWNER_SESSION_KEY)) {
                    this.setSessionKey(jsonObj.getString(JSON_KEY_OWNER_SESSION_KEY));
                }

                if (jsonObj.has(JSON_KEY_OWNER_REMEMBER_TOKEN)) {
                    this.setToken(jsonObj.getString(JSON_KEY_OWNER_REMEMBER_TOKEN));
                }

                if (jsonObj.has(JSON_KEY_OWNER_USER_ID)) {
                    this.setOwnerId(jsonObj.getLong(JSON_KEY_OWNER_USER_ID));
                }

            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    public boolean isOwnerMsg(ConversationMessage msg) {
        // An owner with id -1 never counts as the sender, even if a message has source id -1.
        return -1 != this.id && msg != null
                && this.id == msg.getSrcId();
    }

}
