package io.bravitra.starfish.logic.model.json;

import io.bravitra.starfish.common.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要用于转换json
 */
public class Project {

    private static final String ID = "id";
    private static final String DISCUSSION_GROUP_ID = "discussion_group_id";
    private static final String MEMBERS = "members";
    private static final String PERSON_IN_CHARGE = "person_in_charge";

    public Long id;
    public Long discussionGroupId;
    public Long[] members;
    public long personInCharge;

    /**
     * Returns null for null input or if any present field fails to parse. Absent keys leave id and
     * discussionGroupId null and personInCharge 0.
     */
    public static Project parseJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        Project project = new Project();
        try {
            // has() is true even for a JSON null, and getLong then throws, so an explicit null id
            // discards the whole project.
            if (jsonObj.has(ID)) {
                project.id = jsonObj.getLong(ID);
            }
            if (jsonObj.has(DISCUSSION_GROUP_ID)) {
                project.discussionGroupId = jsonObj.getLong(DISCUSSION_GROUP_ID);
            }
            if (jsonObj.has(MEMBERS)) {
                JSONArray membersArray = jsonObj.getJSONArray(MEMBERS);
                if (membersArray != null) {
                    // Sized to the array length, so an empty array yields an empty array rather
                    // than null.
                    project.members = new Long[membersArray.length()];
                    for (int i = 0; i < membersArray.length(); i++) {
                        project.members[i] = membersArray.getLong(i);
                    }
                }
            }
            // Uses isNull, unlike the fields above, so a JSON null here just leaves personInCharge
            // at 0.
            if (!jsonObj.isNull(PERSON_IN_CHARGE)) {
                project.personInCharge = jsonObj.getLong(PERSON_IN_CHARGE);
            }
        } catch (JSONException e) {
            Logger.logException(e);
            return null;
        }
        return project;
    }
}
