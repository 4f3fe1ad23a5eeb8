/*
 * Turns a department JSON string into the text of one labelled row. setDeptsStr only stores the
 * raw string and update does the parsing and display, so update must be called after each
 * setDeptsStr for the row to change.
 */
package com.garriVex.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garriVex.R;
import com.privalio.ui.customize.CommonItemView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The user detail's department row. The user's departments come as a JSON array (of names, or of
 * objects with a "name"); update shows them one a line.
 */
public class MemberDepartmentItemView extends CommonItemView {
    private String deptsStr;

    public MemberDepartmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeptsStr(String deptsStr) {
        this.deptsStr = deptsStr;
    }

    public void update() {
        StringBuilder names = new StringBuilder();
        try {
            JSONArray depts = new JSONArray(deptsStr);
            for (int i = 0; i < depts.length(); i++) {
                Object dept = depts.get(i);
                // A line break goes before every name but the first: ["Sales",{"name":"R&D"}]
                // becomes "Sales\nR&D". An object with no "name" adds an empty line, since
                // optString gives "" for a missing key.
                names.append(names.length() > 0 ? "\n" : "").append(dept instanceof org.json.JSONObject ? ((org.json.JSONObject) dept).optString("name") : dept);
            }
        } catch (JSONException e) {
            // Text that does not parse as a JSON array is shown just as it came.
            names.append(deptsStr);
        }
        // Multi-line, so each department gets its own line.
        setSingleLine(false);
        setText(getContext().getString(R.string.common_department), names.toString());
    }

    /** Nothing is loaded in the background, so nothing is left to stop. */
    public void onDestroy() {
    }
}
