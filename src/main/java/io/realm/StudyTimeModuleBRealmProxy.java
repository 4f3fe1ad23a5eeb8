package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zenletix.bean.StudyTimeModuleB;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyTimeModuleBRealmProxy extends StudyTimeModuleB
        implements RealmObjectProxy, StudyTimeModuleBRealmProxyInterface {

    /**
     * Built once when the class loads, and returned unchanged by getExpectedObjectSchemaInfo().
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The field names in declaration order. The list is unmodifiable, so getFieldNames() can
     * return it directly.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("studyType");
        fieldNames.add("userId");
        fieldNames.add("knowledgeId");
        fieldNames.add("studyTime");
        fieldNames.add("studyPage");
        fieldNames.add("totalPage");
        fieldNames.add("pId");
        fieldNames.add("cId");
        fieldNames.add("sourceType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private StudyTimeModuleBColumnInfo columnInfo;
    private ProxyState<StudyTimeModuleB> proxyState;

    /**
     * The under-construction branches in the setters depend on this flag. Once it is set, the
     * setters take the checked path that goes through the row.
     */
    StudyTimeModuleBRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column indices and default-value settings held in the
     * per-thread object context. It runs only once: a proxy that already has a state returns at
     * once, so the binding cannot be changed later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it has to be filled on the calling thread before a proxy
        // is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StudyTimeModuleBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StudyTimeModuleB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Integer columns are stored as 64-bit longs. The cast keeps only the low 32 bits, so a stored
     * value above Integer.MAX_VALUE wraps. For example, 2147483648 reads back as -2147483648.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$studyType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.studyTypeIndex);
    }

    /**
     * During construction, the value is written only when default values are accepted; otherwise
     * the call is ignored. After construction, the Realm is checked for validity before the row is
     * written.
     */
    @Override
    public void realmSet$studyType(int value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, values assigned during construction are
            // dropped, so the row keeps the values it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final argument true marks this as a default-value write, in contrast to the
            // plain row setter in the else branch.
            row.getTable().setLong(columnInfo.studyTypeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.studyTypeIndex, value);
        }
    }

    @Override
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Null is stored as a null cell. The schema declares this column nullable, so clearing it is
     * allowed.
     */
    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$knowledgeId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.knowledgeIdIndex);
    }

    @Override
    public void realmSet$knowledgeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.knowledgeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.knowledgeIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.knowledgeIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.knowledgeIdIndex, value);
            }
        }
    }

    /**
     * studyTime is stored and returned as a long with no narrowing.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$studyTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.studyTimeIndex);
    }

    @Override
    public void realmSet$studyTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.studyTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.studyTimeIndex, value);
        }
    }

    /**
     * Narrowed to int in the same way as studyType.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$studyPage() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.studyPageIndex);
    }

    @Override
    public void realmSet$studyPage(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.studyPageIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.studyPageIndex, value);
        }
    }

    /**
     * Narrowed to int in the same way as studyType.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$totalPage() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalPageIndex);
    }

    @Override
    public void realmSet$totalPage(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalPageIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalPageIndex, value);
        }
    }

    @Override
    public String realmGet$pId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pIdIndex);
    }

    @Override
    public void realmSet$pId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$cId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cIdIndex);
    }

    @Override
    public void realmSet$cId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.cIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$sourceType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sourceTypeIndex);
    }

    @Override
    public void realmSet$sourceType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sourceTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sourceTypeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sourceTypeIndex, value);
            }
        }
    }

    /**
     * The final flag is true for the four primitive integer fields and false for the five string
     * fields, matching the nullability checks in validateTable().
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StudyTimeModuleB");
        // The three booleans are passed in the same order for every property.
        builder.addProperty("studyType", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("userId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("knowledgeId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("studyTime", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("studyPage", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("totalPage", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("pId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("cId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("sourceType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks that the on-disk table matches this class and returns the column indices that the
     * accessors use. Any mismatch throws RealmMigrationNeededException. The checks run in this
     * order: table present, column count, primary key, then name, type and nullability for each
     * field.
     */
    public static StudyTimeModuleBColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_StudyTimeModuleB")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'StudyTimeModuleB' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_StudyTimeModuleB");
        final long columnCount = table.getColumnCount();
        // Fewer than 9 columns always fails. More than 9 is only logged when allowExtraColumns is
        // true; otherwise it also fails.
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Columns are looked up by name, so column order on disk does not matter. Duplicate names
        // would keep only the last one.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because those checks use its indices to test
        // nullability.
        final StudyTimeModuleBColumnInfo columnInfo = new StudyTimeModuleBColumnInfo(sharedRealm, table);

        // This class declares no primary key, so a table that has one fails validation.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("studyType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'studyType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("studyType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'studyType' in existing Realm file.");
        }
        // Primitive fields must be non-nullable on disk. A nullable column would hold nulls that
        // an int cannot represent.
        if (table.isColumnNullable(columnInfo.studyTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'studyType' does support null values in the existing Realm file. Use corresponding boxed type for field 'studyType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        // String fields must be nullable on disk, because the setters store null as a null cell.
        if (!table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("knowledgeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'knowledgeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("knowledgeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'knowledgeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.knowledgeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'knowledgeId' is required. Either set @Required to field 'knowledgeId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("studyTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'studyTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("studyTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'studyTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.studyTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'studyTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'studyTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("studyPage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'studyPage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("studyPage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'studyPage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.studyPageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'studyPage' does support null values in the existing Realm file. Use corresponding boxed type for field 'studyPage' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("totalPage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalPage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalPage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'totalPage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalPageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalPage' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalPage' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pId' is required. Either set @Required to field 'pId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("cId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cId' is required. Either set @Required to field 'cId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sourceType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sourceType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sourceType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sourceType' is required. Either set @Required to field 'sourceType' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_StudyTimeModuleB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and copies each field that is present in the JSON. Absent keys
     * leave the object's defaults in place. A JSON null on an int or long field throws. The update
     * flag is not read in this method.
     */
    public static StudyTimeModuleB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The true argument lets defaults be accepted during construction, so the JSON values
        // assigned here are written.
        StudyTimeModuleB obj = realm.createObjectInternal(StudyTimeModuleB.class, true, excludeFields);

            // Checking has() before isNull() lets a missing key be skipped, while a present null
            // value throws.
            if (json.has("studyType")) {
                if (json.isNull("studyType")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyType' to null.");
                }
                ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyType((int) json.getInt("studyType"));
            }
            // A JSON null clears the string field. A present value is read with getString, so a
            // non-string value is taken in its string form.
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
                }
            }
            if (json.has("knowledgeId")) {
                if (json.isNull("knowledgeId")) {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$knowledgeId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$knowledgeId((String) json.getString("knowledgeId"));
                }
            }
            if (json.has("studyTime")) {
                if (json.isNull("studyTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyTime' to null.");
                }
                ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyTime((long) json.getLong("studyTime"));
            }
            if (json.has("studyPage")) {
                if (json.isNull("studyPage")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyPage' to null.");
                }
                ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyPage((int) json.getInt("studyPage"));
            }
            if (json.has("totalPage")) {
                if (json.isNull("totalPage")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalPage' to null.");
                }
                ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$totalPage((int) json.getInt("totalPage"));
            }
            if (json.has("pId")) {
                if (json.isNull("pId")) {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$pId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$pId((String) json.getString("pId"));
                }
            }
            if (json.has("cId")) {
                if (json.isNull("cId")) {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$cId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$cId((String) json.getString("cId"));
                }
            }
            if (json.has("sourceType")) {
                if (json.isNull("sourceType")) {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$sourceType(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$sourceType((String) json.getString("sourceType"));
                }
            }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged instance and then copies it into the Realm. Unknown
     * names are skipped. A null on an int or long field throws.
     */
    @TargetApi(11)
    public static StudyTimeModuleB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        StudyTimeModuleB obj = new StudyTimeModuleB();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("studyType")) {
                // The null token is consumed before throwing, so the reader is left past this
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyType' to null.");
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyType((int) reader.nextInt());
                }
            } else if (name.equals("userId")) {
                // The null token is skipped before the field is set to null, so the reader moves
                // on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("knowledgeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$knowledgeId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$knowledgeId((String) reader.nextString());
                }
            } else if (name.equals("studyTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyTime' to null.");
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyTime((long) reader.nextLong());
                }
            } else if (name.equals("studyPage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyPage' to null.");
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$studyPage((int) reader.nextInt());
                }
            } else if (name.equals("totalPage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalPage' to null.");
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$totalPage((int) reader.nextInt());
                }
            } else if (name.equals("pId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$pId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$pId((String) reader.nextString());
                }
            } else if (name.equals("cId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$cId(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$cId((String) reader.nextString());
                }
            } else if (name.equals("sourceType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$sourceType(null);
                } else {
                    ((StudyTimeModuleBRealmProxyInterface) obj).realmSet$sourceType((String) reader.nextString());
                }
            } else {
                // Values of unknown names are consumed so that parsing of later fields can
                // continue.
                reader.skipValue();
            }
        }
        // The object is copied into the Realm only after the whole JSON object has been read, so a
        // parse error leaves nothing written.
        reader.endObject();
        // The unmanaged object is replaced by the managed copy that is returned.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Entry point for copying an object into this Realm. An object managed by a Realm on another
     * thread is rejected. One already managed by a Realm with the same path is returned unchanged.
     * One already copied during this call is taken from the cache. Anything else goes to copy().
     */
    public static StudyTimeModuleB copyOrUpdate(Realm realm, StudyTimeModuleB object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes before the path check, so an object from another thread is
        // rejected even when it lives in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Realm instances are matched by file path, not identity. Two instances opened on the same
        // path count as the same Realm here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The object context is read here but not used in this method.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StudyTimeModuleB) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all nine fields into it through the accessor interface. The
     * cache entry is added before the fields are written, so any later lookup of the same source
     * object in this call returns this row and does not make a second one.
     */
    public static StudyTimeModuleB copy(Realm realm, StudyTimeModuleB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StudyTimeModuleB) cachedRealmObject;
        }

        // No primary key is declared, so each call appends a new row. The update flag is not read
        // in this method.
        StudyTimeModuleB realmObject = realm.createObjectInternal(StudyTimeModuleB.class, false, Collections.<String>emptyList());
        // The source object is the key and the new managed proxy is the value.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        StudyTimeModuleBRealmProxyInterface realmObjectSource = (StudyTimeModuleBRealmProxyInterface) newObject;
        StudyTimeModuleBRealmProxyInterface realmObjectCopy = (StudyTimeModuleBRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$studyType(realmObjectSource.realmGet$studyType());
            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            realmObjectCopy.realmSet$knowledgeId(realmObjectSource.realmGet$knowledgeId());
            realmObjectCopy.realmSet$studyTime(realmObjectSource.realmGet$studyTime());
            realmObjectCopy.realmSet$studyPage(realmObjectSource.realmGet$studyPage());
            realmObjectCopy.realmSet$totalPage(realmObjectSource.realmGet$totalPage());
            realmObjectCopy.realmSet$pId(realmObjectSource.realmGet$pId());
            realmObjectCopy.realmSet$cId(realmObjectSource.realmGet$cId());
            realmObjectCopy.realmSet$sourceType(realmObjectSource.realmGet$sourceType());
        return realmObject;
    }

    /**
     * Writes one object straight through the native table pointer without building a proxy, and
     * returns the row index. An object already managed by this Realm, matched by path, gives its
     * existing row index and nothing is written.
     */
    public static long insert(Realm realm, StudyTimeModuleB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StudyTimeModuleB.class);
        long tableNativePtr = table.getNativePtr();
        StudyTimeModuleBColumnInfo columnInfo = (StudyTimeModuleBColumnInfo) realm.schema.getColumnInfo(StudyTimeModuleB.class);
        // The row is created first and its index recorded in the cache, so the caller can map the
        // object to its row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The final argument to the native setters is false in every call in this method.
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyType(), false);
        // A null string is skipped, not written, so that column keeps whatever value the new row
        // was created with.
        String realmGet$userId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$knowledgeId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$knowledgeId();
        if (realmGet$knowledgeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, realmGet$knowledgeId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.studyPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyPage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$totalPage(), false);
        String realmGet$pId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$pId();
        if (realmGet$pId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pIdIndex, rowIndex, realmGet$pId, false);
        }
        String realmGet$cId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$cId();
        if (realmGet$cId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cIdIndex, rowIndex, realmGet$cId, false);
        }
        String realmGet$sourceType = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$sourceType();
        if (realmGet$sourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, realmGet$sourceType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert(). Objects already in the cache are skipped, so an object that appears
     * twice in the iterator is written only once. Objects already managed by this Realm are mapped
     * to their existing row index without being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StudyTimeModuleB.class);
        long tableNativePtr = table.getNativePtr();
        StudyTimeModuleBColumnInfo columnInfo = (StudyTimeModuleBColumnInfo) realm.schema.getColumnInfo(StudyTimeModuleB.class);
        StudyTimeModuleB object = null;
        while (objects.hasNext()) {
            object = (StudyTimeModuleB) objects.next();
            // This is checked first, so a cached object is neither looked up again nor written.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // The same per-field sequence as the single-object insert().
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyType(), false);
            String realmGet$userId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
            }
            String realmGet$knowledgeId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$knowledgeId();
            if (realmGet$knowledgeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, realmGet$knowledgeId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyPage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$totalPage(), false);
            String realmGet$pId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$pId();
            if (realmGet$pId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pIdIndex, rowIndex, realmGet$pId, false);
            }
            String realmGet$cId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$cId();
            if (realmGet$cId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cIdIndex, rowIndex, realmGet$cId, false);
            }
            String realmGet$sourceType = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$sourceType();
            if (realmGet$sourceType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, realmGet$sourceType, false);
            }
        }
    }

    /**
     * Same as insert(), except that a null string field is written as an explicit null rather than
     * skipped. Like insert(), it always creates a new row for an unmanaged object, since the table
     * has no primary key to match on.
     */
    public static long insertOrUpdate(Realm realm, StudyTimeModuleB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StudyTimeModuleB.class);
        long tableNativePtr = table.getNativePtr();
        StudyTimeModuleBColumnInfo columnInfo = (StudyTimeModuleBColumnInfo) realm.schema.getColumnInfo(StudyTimeModuleB.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyType(), false);
        String realmGet$userId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            // An explicit null is written here, whereas insert() leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$knowledgeId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$knowledgeId();
        if (realmGet$knowledgeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, realmGet$knowledgeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.studyPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyPage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$totalPage(), false);
        String realmGet$pId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$pId();
        if (realmGet$pId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pIdIndex, rowIndex, realmGet$pId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pIdIndex, rowIndex, false);
        }
        String realmGet$cId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$cId();
        if (realmGet$cId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cIdIndex, rowIndex, realmGet$cId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cIdIndex, rowIndex, false);
        }
        String realmGet$sourceType = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$sourceType();
        if (realmGet$sourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, realmGet$sourceType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate(). Duplicates and objects already managed by this Realm are
     * handled as in the bulk insert(), and null strings are written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StudyTimeModuleB.class);
        long tableNativePtr = table.getNativePtr();
        StudyTimeModuleBColumnInfo columnInfo = (StudyTimeModuleBColumnInfo) realm.schema.getColumnInfo(StudyTimeModuleB.class);
        StudyTimeModuleB object = null;
        while (objects.hasNext()) {
            object = (StudyTimeModuleB) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyType(), false);
            String realmGet$userId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
            }
            String realmGet$knowledgeId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$knowledgeId();
            if (realmGet$knowledgeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, realmGet$knowledgeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.knowledgeIdIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$studyPage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPageIndex, rowIndex, ((StudyTimeModuleBRealmProxyInterface) object).realmGet$totalPage(), false);
            String realmGet$pId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$pId();
            if (realmGet$pId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pIdIndex, rowIndex, realmGet$pId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pIdIndex, rowIndex, false);
            }
            String realmGet$cId = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$cId();
            if (realmGet$cId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cIdIndex, rowIndex, realmGet$cId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cIdIndex, rowIndex, false);
            }
            String realmGet$sourceType = ((StudyTimeModuleBRealmProxyInterface) object).realmGet$sourceType();
            if (realmGet$sourceType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, realmGet$sourceType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. Returns null once currentDepth exceeds
     * maxDepth or the source is null. The cache maps each source object to its copy and the
     * shallowest depth it was reached at, so an object reached more than once yields the same
     * copy.
     */
    public static StudyTimeModuleB createDetachedCopy(StudyTimeModuleB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StudyTimeModuleB unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StudyTimeModuleB();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is already complete, so it is reused as
            // is. If the object is now reached at a shallower depth, the copy's fields are filled
            // again and minDepth is lowered.
            if (currentDepth >= cachedObject.minDepth) {
                return (StudyTimeModuleB) cachedObject.object;
            }
            unmanagedObject = (StudyTimeModuleB) cachedObject.object;
            // Lowering minDepth records the shallower visit, so later visits at this depth or
            // deeper stop at the check above.
            cachedObject.minDepth = currentDepth;
        }
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$studyType(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$studyType());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$userId(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$userId());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$knowledgeId(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$knowledgeId());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$studyTime(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$studyTime());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$studyPage(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$studyPage());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$totalPage(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$totalPage());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$pId(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$pId());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$cId(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$cId());
            ((StudyTimeModuleBRealmProxyInterface) unmanagedObject).realmSet$sourceType(((StudyTimeModuleBRealmProxyInterface) realmObject).realmGet$sourceType());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the Realm path, table name and row index, the same fields that
     * equals() compares. For example, a row index of 5 adds 5 in the last step, because 5 ^ (5 >>>
     * 32) is 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in a Realm with the
     * same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so only another StudyTimeModuleBRealmProxy can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        StudyTimeModuleBRealmProxy aStudyTimeModuleB = (StudyTimeModuleBRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStudyTimeModuleB.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStudyTimeModuleB.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aStudyTimeModuleB.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the table's column index for each of the nine fields, looked up by name when the table
     * is opened.
     */
    static final class StudyTimeModuleBColumnInfo extends ColumnInfo {
        long studyTypeIndex;
        long userIdIndex;
        long knowledgeIdIndex;
        long studyTimeIndex;
        long studyPageIndex;
        long totalPageIndex;
        long pIdIndex;
        long cIdIndex;
        long sourceTypeIndex;

        StudyTimeModuleBColumnInfo(SharedRealm realm, Table table) {
            // 9 must match the number of fields registered below and the column count checked in
            // validateTable().
            super(9);
            this.studyTypeIndex = addColumnDetails(table, "studyType", RealmFieldType.INTEGER);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.STRING);
            this.knowledgeIdIndex = addColumnDetails(table, "knowledgeId", RealmFieldType.STRING);
            this.studyTimeIndex = addColumnDetails(table, "studyTime", RealmFieldType.INTEGER);
            this.studyPageIndex = addColumnDetails(table, "studyPage", RealmFieldType.INTEGER);
            this.totalPageIndex = addColumnDetails(table, "totalPage", RealmFieldType.INTEGER);
            this.pIdIndex = addColumnDetails(table, "pId", RealmFieldType.STRING);
            this.cIdIndex = addColumnDetails(table, "cId", RealmFieldType.STRING);
            this.sourceTypeIndex = addColumnDetails(table, "sourceType", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean). It copies the base state and then the nine
         * indices.
         */
        StudyTimeModuleBColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StudyTimeModuleBColumnInfo(this, mutable);
        }

        /**
         * Every index field has to be copied here. A field missed here would be left at its
         * default index of 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StudyTimeModuleBColumnInfo src = (StudyTimeModuleBColumnInfo) rawSrc;
            final StudyTimeModuleBColumnInfo dst = (StudyTimeModuleBColumnInfo) rawDst;
            dst.studyTypeIndex = src.studyTypeIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.knowledgeIdIndex = src.knowledgeIdIndex;
            dst.studyTimeIndex = src.studyTimeIndex;
            dst.studyPageIndex = src.studyPageIndex;
            dst.totalPageIndex = src.totalPageIndex;
            dst.pIdIndex = src.pIdIndex;
            dst.cIdIndex = src.cIdIndex;
            dst.sourceTypeIndex = src.sourceTypeIndex;
        }
    }
}
