/*
 * One page of a tab's results, generic over the row type so that each tab's subclass parses into
 * its own row class. Callers read only datas and getPages.
 */
package com.zenletix.module.search.entity;

import java.util.List;

/** One page of a tab's search: the server's paging and the rows. */
public class SearchDataResponse<T extends SearchBaseData> {
    private Paging paging;
    private List<T> datas;

    public List<T> getDatas() { return datas; }

    /**
     * A reply without paging reports 0 pages instead of throwing.
     */
    public int getPages() { return paging == null ? 0 : paging.pages; }

    public static class Paging {
        private int count;
        private int limit;
        private int offset;
        private int pages;
    }
}
