/*
 * Holds four ints that describe one page of a list; all start at 0, and nothing checks that they
 * agree with each other.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;

/**
 * The paging of a list answer: entries in all (count), pages, page size and offset.
 */
public class PageInfo implements Serializable {

    private int count;
    private int pages;
    private int limit;
    private int offset;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    /**
     * pages is stored as given; nothing recomputes it from count and limit.
     */
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
}
