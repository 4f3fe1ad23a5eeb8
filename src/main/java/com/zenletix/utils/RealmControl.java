package com.zenletix.utils;

import io.realm.Realm;

public class RealmControl {
    private Realm realm;
    private static RealmControl realmControl;

    /**
     * Creates the single instance lazily, and the null check runs inside the class lock on every
     * call.
     */
    public static RealmControl getInstance() {
        synchronized (RealmControl.class) {
            if (realmControl == null) {
                realmControl = new RealmControl();
            }
        }
        return realmControl;
    }

    /**
     * Reopens the default Realm when none is held or it was closed. On failure it retries once, and
     * throws if the retry also fails.
     */
    public Realm getRealm() {
        try {
            if (realm == null || realm.isClosed()) {
                realm = Realm.getDefaultInstance();
            }
        } catch (Exception e) {
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new IllegalStateException("Could not open the default Realm", e1);
            }
            e.printStackTrace();
        }
        return realm;
    }
}
