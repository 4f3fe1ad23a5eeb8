/*
 * Serializable page of check templates: the paging info travels beside a list of DatasBean
 * entries, each a template with its id, names, description and integer standard.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of check templates.
 */
public class TemplatBean implements Serializable {

    private PageInfo paging;
    /**
     * Starts as an empty list, so a page built without calling setDatas reads as empty rather than
     * null; setDatas stores whatever it is given, null included.
     */
    private List<DatasBean> datas = new ArrayList<>();

    public PageInfo getPaging() { return paging; }
    public void setPaging(PageInfo paging) { this.paging = paging; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** One template: id, name, description and scoring standard. */
    public static class DatasBean implements Serializable {
        private String pid;
        private String templateName;
        private String name;
        private String description;
        /**
         * Kept as a whole int; zero when never set.
         */
        private int standard;

        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getTemplateName() { return templateName; }
        public void setTemplateName(String templateName) { this.templateName = templateName; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public int getStandard() { return standard; }
        public void setStandard(int standard) { this.standard = standard; }
    }
}
