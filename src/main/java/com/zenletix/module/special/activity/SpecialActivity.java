/*
 * Turns the subject id into the web container's start address before the container starts.
 */
package com.zenletix.module.special.activity;

import android.os.Bundle;

import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zalterix.base.frame.utils.ApiDomainUtils;

/**
 * A course subject (its id in the "subjectID" extra): the subject's page of the web app, in the
 * web container.
 */
public class SpecialActivity extends MainWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is written before super.onCreate so the url extra is already in the intent when the
        // parent's onCreate runs. A missing subjectID makes the address end in the text null.
        getIntent().putExtra("url", ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()
                + "#/coursesubject/" + getIntent().getStringExtra("subjectID"));
        super.onCreate(savedInstanceState);
    }
}
