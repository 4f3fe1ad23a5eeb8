/*
 * Checks that a draft saved under a key is read back and appears as a list entry with its id, type
 * and local flag. It also checks that drafts are scoped to the user held in the static
 * SharedpreferenceLocal.LOCALXUANKE and that a draft disappears once saved as an empty string.
 */
package com.zalterix.sdk.xuanke.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalterix.sdk.xuanke.bean.SquareListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Drafts of works are kept per xuanke user and shown in "my works" as local entries. */
@RunWith(RobolectricTestRunner.class)
public class SharedpreferenceLocalTest {

    @Test
    public void keepsFindsAndDropsDraftsOfTheSignedInUser() {
        Context context = RuntimeEnvironment.getApplication();
        // The static user id must be set before any call, since saving and listing both go by it;
        // it stays set after the test.
        SharedpreferenceLocal.LOCALXUANKE = "u1";
        String draft = "{\"id\":\"w7\",\"title\":\"[草稿]Spring\",\"workType\":\"005\",\"islocal\":\"0\"}";
        SharedpreferenceLocal.saveConfigData(context, "w7", draft);

        assertEquals(draft, SharedpreferenceLocal.readConfigData(context, "w7"));
        List<SquareListBean.OneData.TwoData.ThreeData> list = SharedpreferenceLocal.getLocalList(context);
        assertEquals(1, list.size());
        assertEquals("w7", list.get(0).getId());
        assertEquals("005", list.get(0).getWorkType());
        assertEquals("0", list.get(0).getIslocal());

        SharedpreferenceLocal.LOCALXUANKE = "u2";
        assertTrue("another user sees none of them", SharedpreferenceLocal.getLocalList(context).isEmpty());

        SharedpreferenceLocal.LOCALXUANKE = "u1";
        // Saving an empty string under "w7" makes readConfigData return "" and drops the entry
        // from the list.
        SharedpreferenceLocal.saveConfigData(context, "w7", "");
        assertEquals("", SharedpreferenceLocal.readConfigData(context, "w7"));
        assertTrue(SharedpreferenceLocal.getLocalList(context).isEmpty());
    }
}
