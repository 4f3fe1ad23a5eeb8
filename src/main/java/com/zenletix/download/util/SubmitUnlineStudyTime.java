/*
 * A layer over DBHelperDaoImp for offline study time. Before saving or deleting, it fills in a
 * missing user id from the stored "USERID" preference, so records are written and matched under
 * the signed-in user. Each instance opens its own DAO on the given context.
 */
package com.zenletix.download.util;

import android.content.Context;

import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.StudyTimeModule;

/**
 * Keeps study time that could not be sent (saveUnLineTime) for a later try, and drops it once
 * it has been sent (deleteUnLineTime); records are the signed-in user's.
 */
public class SubmitUnlineStudyTime {

    private final DBHelperDao dao;

    public SubmitUnlineStudyTime(Context context) {
        dao = new DBHelperDaoImp(context);
    }

    public void saveUnLineTime(StudyTimeModule module) {
        dao.saveUnLineStudyTime(withUser(module));
    }

    public void deleteUnLineTime(StudyTimeModule module) {
        dao.deleteUnLineStudyTime(withUser(module));
    }

    private static StudyTimeModule withUser(StudyTimeModule module) {
        // Changes the given module in place and returns it; a user id that is already set is kept,
        // and with no stored user the id becomes the empty string.
        if (module.getUserId() == null) {
            module.setUserId(Utils_SharedPreferences.getInstance().getString("USERID", ""));
        }
        return module;
    }
}
