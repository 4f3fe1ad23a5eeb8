/*
 * Overwrites a static final String field in place, for tests that redirect an address and later
 * restore it with the returned value. Reflection's Field.set rejects static final fields, so the
 * write goes through sun.misc.Unsafe at the field's storage. A field initialised with a
 * compile-time constant is inlined where it is used, and overwriting it does not change those
 * uses.
 */
package com.zenletix;

import java.lang.reflect.Field;

/**
 * Test support for the older screens: their server addresses are static final fields, fixed when
 * their class is first read (by whichever test comes first); this points one at a test's server.
 */
public final class OldAddresses {
    private OldAddresses() {
    }

    /** Sets the static final String field name of owner to value; returns the old value. */
    public static String point(Class<?> owner, String name, String value) throws Exception {
        // Initialise the class first: its initialiser would otherwise overwrite the value later.
        Class.forName(owner.getName(), true, owner.getClassLoader());
        // theUnsafe holds the singleton instance. It is read reflectively because Unsafe.getUnsafe
        // rejects ordinary application callers.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Field field = owner.getDeclaredField(name);
        // staticFieldBase and staticFieldOffset locate the field's storage, and getObject and
        // putObject read and write it there, past the final modifier.
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        String old = (String) unsafe.getObject(base, offset);
        unsafe.putObject(base, offset, value);
        return old;
    }
}
