package com.zalterix.sdk.xuanke.bean;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * 数据库升级
 *
 */
public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Only upgrades from version 0 are handled. Any other oldVersion leaves the schema
        // unchanged.
        if (oldVersion == 0) {
            // This check stops the create call from failing when the table already exists.
            if (!schema.contains("LoginRealmBean")) {
                schema.create("LoginRealmBean")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("phoneNumber", String.class)
                        .addField("token", String.class)
                        .addField("kToken", String.class)
                        .addField("kuserId", String.class)
                        .addField("nickName", String.class)
                        .addField("userName", String.class)
                        .addField("selfSign", String.class)
                        .addField("logoURL", String.class)
                        .addField("time", Long.class)
                        .setNullable("time", false)
                        .addField("userId", String.class);
            }
        }
    }
}
