package com.zalterix.base.frame.htmltextview;

import android.text.style.ClickableSpan;

public abstract class ClickableTableSpan extends ClickableSpan {
    protected String tableHtml;

    public void setTableHtml(String tableHtml) {
        this.tableHtml = tableHtml;
    }

    public String getTableHtml() {
        return tableHtml;
    }

    /**
     * Returns a new span because tableHtml is set on each instance after it is created.
     */
    public abstract ClickableTableSpan newInstance();
}
