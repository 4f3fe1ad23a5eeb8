/*
 * setUp gives both IMLibManager classes the Robolectric application and sets the Owner id to
 * 12__owner. The first test adds a user, calls reset, then looks the user up again by full id and
 * by uuid, and also looks up an id never stored. The second test checks Contact's static key
 * helpers without touching the pool.
 */
package com.elteVia.model.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;

/**
 * The user store of the Hyphenate-based library: a user kept under its Hyphenate id
 * ("orgId__uuid") is found again from the database after the memory is cleared, also by uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPoolTest {

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId("12__owner");
    }

    @Test
    public void savesUserAndFindsItByIdAndUuid() {
        User user = new User("12__u-1");
        user.setName("Li Lei");
        user.setPosition("Teacher");
        UserPool.getInstance().addUser(user);
        // reset empties what the pool holds in memory, so the lookups below must be answered from
        // the database.
        UserPool.getInstance().reset();

        User found = UserPool.getInstance().getUserById("12__u-1");
        assertNotNull(found);
        assertEquals("Li Lei", found.getName());
        assertEquals("Teacher", found.getPosition());
        // u-1 is the part after the double underscore of 12__u-1, and the uuid lookup finds the
        // same record.
        assertEquals("Li Lei", UserPool.getInstance().getUserByUUId("u-1").getName());
        assertNull(UserPool.getInstance().getUserById("12__nobody"));
    }

    @Test
    public void contactKeysKeepIdsThatHoldSeparators() {
        // The id itself contains underscores, yet the key yields the full id back and the member
        // type.
        String key = Contact.getUserKey("12__u-1");
        assertEquals("12__u-1", Contact.getIDFromKey(key));
        assertEquals(Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal(), Contact.getTypeFromKey(key));
        assertEquals("u-1", Contact.getUUID("12__u-1"));
        // The expected 12__u-2 carries the same 12 prefix as the owner id set in setUp.
        assertEquals("12__u-2", Contact.getHuanxinID("u-2"));
        // A string that isn't a contact key gives type -1 rather than throwing.
        assertEquals(-1, Contact.getTypeFromKey("admin"));
    }
}
