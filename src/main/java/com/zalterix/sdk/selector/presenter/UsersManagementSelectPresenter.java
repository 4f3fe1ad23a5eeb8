/*
 * Selects a department as a whole. It gathers the department's subtree from depMaps, fetches each
 * department's users one after another through loadAllUsers, and hands the merged list to the view
 * once all are done. A failure in any department stops the chain with updateFail.
 */
package com.zalterix.sdk.selector.presenter;

import android.content.Context;

import com.zalterix.sdk.selector.bean.ItemEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Selecting users where a department can be selected as a whole (selectType 2): selecting one
 * takes the users of the department and of every department below it.
 */
public class UsersManagementSelectPresenter extends AccountManagementSelectPresenter {

    public UsersManagementSelectPresenter(IViewListener viewListener, Context context) {
        super(viewListener, context);
    }

    @Override
    public void loadUserByDepartmentId(final String depId, final int position) {
        final List<String> deps = new ArrayList<>();
        // The order is depth first: A with children B and C, and D under B, gives A, B, D, C.
        collect(depId, deps);
        // Keyed by user id, so a user in two departments appears once, in the order first seen.
        final Map<String, ItemEntry> users = new LinkedHashMap<>();
        loadNext(deps, 0, users, depId, position);
    }

    private void loadNext(final List<String> deps, final int index, final Map<String, ItemEntry> users,
                          final String depId, final int position) {
        if (index >= deps.size()) {
            if (viewListener != null) {
                viewListener.addAllUsersByDepartMentId(depId, position, new ArrayList<>(users.values()));
            }
            return;
        }
        // Departments load one at a time; the next one starts only from this callback.
        loadAllUsers(deps.get(index), 0, new ArrayList<ItemEntry>(), new AllUsersCallback() {
            @Override
            public void onUsers(ArrayList<ItemEntry> found) {
                if (found == null) {
                    if (viewListener != null) {
                        viewListener.updateFail();
                    }
                    return;
                }
                for (ItemEntry user : found) {
                    users.put(user.getId(), user);
                }
                loadNext(deps, index + 1, users, depId, position);
            }
        });
    }

    /** The department and those below it, depth first. */
    private void collect(String id, List<String> into) {
        // The visited check stops repeats and loops in the child lists.
        if (into.contains(id)) {
            return;
        }
        into.add(id);
        // No entry here means the department has no children.
        List<String> children = depMaps.get(id);
        if (children != null) {
            for (String child : children) {
                collect(child, into);
            }
        }
    }
}
