/*
 * Checks both ways the older version stores a sign-in: from the sign-in page's address and from a
 * JSON answer. After each call the user id comes from the given data and the password read back is
 * empty.
 */
package com.zenletix.util;

import static org.junit.Assert.assertEquals;

import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.log.AppManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older version keeps the signed-in user in the settings store, from the sign-in page's
 * address or from the server's answer to a native sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilCommonTest {

    @Before
    public void setUp() {
        // Gives AppManager the application before the settings store is used.
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSignedInUserIsKeptWithoutThePassword() throws Exception {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        String param = "{\"username\":\"ann\",\"password\":\"pw-1\",\"token\":\"t1\",\"userId\":\"u1\",\"orgId\":\"o1\",\"isMobileValidated\":1}";

        // The JSON is appended after "param=" as it is, without URL encoding.
        UtilCommon.saveUserInfo("yxtapp:ntv_util:user_login?param=" + param);
        assertEquals("u1", sp.getString("USERID"));
        assertEquals("", sp.getString("PASSWORD"));

        // Swapping u1 for u2 makes the second write tell apart from the first, with the password
        // still in the data.
        UtilCommon.nativeSaveUserInfo(new JSONObject(param.replace("u1", "u2")));
        assertEquals("u2", sp.getString("USERID"));
        assertEquals("", sp.getString("PASSWORD"));
    }
}
