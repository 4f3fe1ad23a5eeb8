/*
 * Lets a view walk the department tree one level at a time and keeps a running selection across
 * levels. changeToDepartment and goBack rewrite preDepInfo and call update. update reads the
 * department id off the path's last entry, fetches that department and hands its rows to the view;
 * the top level's answer also fills rootContactKeys and allMemberCount. addContact and
 * removeContact keep selectCount in step with the selected keys, using the counts parseContacts
 * recorded. Saved state comes back through setPreDepInfo, setSelectContactKeys, setSelectCount and
 * setExistContactKeys, and update must run afterwards to show it.
 */
package com.elteVia.ui.select;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.manager.server.DepartmentManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Browses the organisation's department tree from the IM server (DepartmentManager
 * .fetchSubDepartmentItems, with member counts) and keeps what the user picked.
 * <p>
 * The path walked so far is preDepInfo: comma-separated "id:name" entries, the first being the
 * start (":" for the organisation's top, whose id is the organisation's), e.g.
 * ":,d1:Sales,d2:East". The server answers a department with its sub-departments and its users:
 * {"depts":[{"id","name","userCount"}],"users":[user objects as User.updateFromJson reads]}.
 * A picked department counts its members, a picked user one.
 */
public class SelectUserFromHierarchyPresenter {

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showErrorLayout(int errorCode);

        void updateShowContacts(List<ContactInfo> contactInfoList, Set<String> selectedUserKeys, Set<String> existContactKeys);

        void updateDirectoryName(String preDepInfo);

        void updateIndex(int index);

        void showSelectMemberNum(int num);
    }

    /** One row of a department: a sub-department (with its member count) or a user (count 1). */
    public static class ContactInfo {
        public String key;
        public String name;
        public int count;

        public ContactInfo(String key, String name, int count) {
            this.key = key;
            this.name = name;
            this.count = count;
        }
    }

    private IViewListener viewListener;
    private String preDepInfo = "";
    /**
     * Scroll positions, one per level entered: the view pushes one before going down and goBack
     * pops it; with none left, goBack passes -1.
     */
    private final Stack<Integer> preIndexes = new Stack<>();
    /**
     * Insertion-ordered, so getSelectContactKeys returns the keys in the order they were picked.
     */
    private final Set<String> selectContactKeys = new LinkedHashSet<>();
    private final Set<String> existContactKeys = new LinkedHashSet<>();
    /**
     * The number of members the selection stands for. It is not recomputed from selectContactKeys,
     * so after setSelectContactKeys the caller restores it with setSelectCount.
     */
    private int selectCount;
    /** Member counts of the departments seen so far, by key. */
    private final Map<String, Integer> memberCounts = new HashMap<>();
    /**
     * Replaced on each top-level load and never touched by deeper levels.
     */
    private final List<String> rootContactKeys = new ArrayList<>();
    private int allMemberCount;

    public SelectUserFromHierarchyPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        viewListener = null;
    }

    public String getPreDepInfo() {
        return preDepInfo;
    }

    public void setPreDepInfo(String preDepInfo) {
        this.preDepInfo = preDepInfo == null ? "" : preDepInfo;
    }

    public boolean canGoBack() {
        // A bare start such as ":" is one entry and cannot go back, while ":,d1:Sales" is two
        // entries and can; an empty path also splits to one entry.
        return preDepInfo.split(",").length > 1;
    }

    public void pushPreIndex(int index) {
        preIndexes.push(index);
    }

    public void changeToDepartment(ContactInfo contact) {
        changeToDepartment(Contact.getIDFromKey(contact.key), contact.name);
    }

    public void changeToDepartment(String depId, String depName) {
        // An empty path first gets the start entry, e.g. "" with d1 and Sales gives ":,d1:Sales";
        // then the new department loads.
        preDepInfo = (CommonUtil.isValid(preDepInfo) ? preDepInfo : ":") + "," + depId + ":" + depName;
        update();
    }

    /** Up one department, back to the row the user had scrolled to there. */
    public void goBack() {
        if (!canGoBack()) {
            return;
        }
        // Drops the last entry, e.g. ":,d1:Sales,d2:East" becomes ":,d1:Sales"; the canGoBack
        // check ensures a comma is there.
        preDepInfo = preDepInfo.substring(0, preDepInfo.lastIndexOf(','));
        update();
        if (viewListener != null) {
            // The index goes to the view once update has returned; it is -1 when no position was
            // pushed for this level.
            viewListener.updateIndex(preIndexes.isEmpty() ? -1 : preIndexes.pop());
        }
    }

    /** Loads the department at the end of the path. */
    public void update() {
        if (viewListener != null) {
            viewListener.showLoading();
            viewListener.updateDirectoryName(preDepInfo);
        }
        String[] path = preDepInfo.split(",");
        // The limit -1 keeps empty parts, so the start entry ":" gives an empty id, which is then
        // replaced by the organisation's id; "d2:East" gives "d2".
        String depId = path[path.length - 1].split(":", -1)[0];
        // This load is the top level when the path has a single entry, whether that is the start
        // entry or an empty path.
        final boolean isTop = path.length <= 1;
        if (!CommonUtil.isValid(depId)) {
            depId = String.valueOf(Owner.getInstance().getOrgID());
        }
        DepartmentManager.fetchSubDepartmentItems(depId, true, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                List<ContactInfo> contacts;
                try {
                    // An answer that is not a String, or that fails to parse, goes to onFailure
                    // with the client's unknown-error code, so the view shows an error instead of
                    // rows.
                    contacts = parseContacts(new JSONObject((String) data));
                } catch (Exception e) {
                    onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                    return;
                }
                // Only the top level resets the root keys and the total, adding each department's
                // count and 1 per user; e.g. departments of 12 and 30 plus two users give 44.
                if (isTop) {
                    rootContactKeys.clear();
                    allMemberCount = 0;
                    for (ContactInfo contact : contacts) {
                        rootContactKeys.add(contact.key);
                        allMemberCount += contact.count;
                    }
                }
                if (viewListener != null) {
                    viewListener.hideLoading();
                    // Copies, so the view can't change the presenter's sets.
                    viewListener.updateShowContacts(contacts, new LinkedHashSet<>(selectContactKeys), new LinkedHashSet<>(existContactKeys));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.hideLoading();
                    viewListener.showErrorLayout(errorCode);
                }
            }
        });
    }

    private List<ContactInfo> parseContacts(JSONObject json) throws Exception {
        List<ContactInfo> contacts = new ArrayList<>();
        JSONArray depts = JSONUtil.getJSONArray(json, "depts");
        if (depts != null) {
            for (int i = 0; i < depts.length(); i++) {
                JSONObject dept = depts.getJSONObject(i);
                String key = Contact.getContactKey(dept.optString("id"), Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
                int count = dept.optInt("userCount");
                // Remembered for countOf, so picking this department later adds its count; a key
                // seen again just gets its newer count.
                memberCounts.put(key, count);
                contacts.add(new ContactInfo(key, dept.optString("name"), count));
            }
        }
        JSONArray users = JSONUtil.getJSONArray(json, "users");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                User user = User.getUserFromJson(users.getJSONObject(i));
                UserPool.getInstance().addUser(user);
                contacts.add(new ContactInfo(Contact.getUserKey(user.getId()), user.getName(), 1));
            }
        }
        return contacts;
    }

    public void addContact(String contactKey) {
        // Set.add returns false for a key already picked, so picking the same key twice counts
        // once.
        if (selectContactKeys.add(contactKey)) {
            selectCount += countOf(contactKey);
            updateSelectMemberNum();
        }
    }

    public void removeContact(String contactKey) {
        if (selectContactKeys.remove(contactKey)) {
            // Floored at 0, since a count restored with setSelectCount may be smaller than what
            // the keys now count. Example: picking a department of 12 and then a user gives 13;
            // removing the department leaves 1.
            selectCount = Math.max(0, selectCount - countOf(contactKey));
            updateSelectMemberNum();
        }
    }

    private int countOf(String contactKey) {
        Integer count = memberCounts.get(contactKey);
        // Keys without a recorded count count as 1; these are users and any departments this
        // presenter has not loaded.
        return count != null ? count : 1;
    }

    public void updateSelectMemberNum() {
        if (viewListener != null) {
            viewListener.showSelectMemberNum(selectCount);
        }
    }

    public List<String> getSelectContactKeys() {
        return new ArrayList<>(selectContactKeys);
    }

    /** Comma-separated keys, as saved with the screen's state; null or empty selects nothing. */
    public void setSelectContactKeys(String keys) {
        selectContactKeys.clear();
        if (CommonUtil.isValid(keys)) {
            // Splits on commas, so no key may hold one; duplicate keys fold into one entry.
            Collections.addAll(selectContactKeys, keys.split(","));
        }
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public Set<String> getExistContactKeys() {
        return new LinkedHashSet<>(existContactKeys);
    }

    /** Keys already chosen before this screen (shown checked and fixed), comma-separated. */
    public void setExistContactKeys(String keys) {
        existContactKeys.clear();
        if (CommonUtil.isValid(keys)) {
            // Same format as setSelectContactKeys; these keys are passed to the view but never
            // added to selectCount.
            Collections.addAll(existContactKeys, keys.split(","));
        }
    }

    /** The top level's departments and users, once it has been loaded. */
    public List<String> getRootContactKeys() {
        return new ArrayList<>(rootContactKeys);
    }

    /** Everyone in the organisation: the top level's member counts added up. */
    public int getAllMemberCount() {
        return allMemberCount;
    }
}
