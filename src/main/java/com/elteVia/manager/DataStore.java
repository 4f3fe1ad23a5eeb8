package com.elteVia.manager;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.logic.database.DatabaseManager;
import com.elteVia.model.greendao.Owner;

public class DataStore {

    private static final String TAG = DataStore.class.getSimpleName();

    private static Owner currentOwner;

    /**
     * Built lazily. If the preference holds a last owner id, the owner is restored from the
     * database; otherwise it stays an empty owner with no id.
     */
    public static Owner getCurrentOwner() {
        if (currentOwner == null) {
            synchronized (DataStore.class){
                if (currentOwner == null) {
                    currentOwner = new Owner();
                    String ownerId = PrefConfig.getString("last_owner_id", "");
                    if(CommonUtil.isValid(ownerId)) {
                        Logger.d(TAG, "recreate from preference and db, owner id:" + ownerId);
                        currentOwner.setId(ownerId);
                        currentOwner.initialFromDB(ownerId);
                    } else {
                        Logger.d(TAG, "current owner is new");
                    }
                }
            }
        }
        return currentOwner;
    }

    public static void setCurrentOwner(Owner currentOwner) {
        DataStore.currentOwner = currentOwner;
    }

    /**
     * Only closes the user database; currentOwner is kept as is.
     */
    public static void reset(){
        DatabaseManager.reset();
    }
}
