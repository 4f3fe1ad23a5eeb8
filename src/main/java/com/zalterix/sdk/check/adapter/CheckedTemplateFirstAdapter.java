/*
 * Adds nothing to CheckedFirstAdapter: the context and category list go straight to the parent
 * constructor, so the rows bind and mark exactly as they do there.
 */
package com.zalterix.sdk.check.adapter;

import android.content.Context;

import com.zalterix.sdk.check.model.CategoryInfo;

import java.util.ArrayList;

/**
 * The categories of a check template, shown and marked as those of a check (CheckedFirstAdapter).
 */
public class CheckedTemplateFirstAdapter extends CheckedFirstAdapter {

    public CheckedTemplateFirstAdapter(Context context, ArrayList<CategoryInfo> rulesModels) {
        super(context, rulesModels);
    }
}
