/*
 * Holds one keyword in title, with no setter to change it afterwards.
 */
package com.zenletix.module.search.entity;

/** A keyword of the search history or of the suggested ("interest") keywords. */
public class SearchHistoryData {
    private String title;

    public String getTitle() { return title; }
}
