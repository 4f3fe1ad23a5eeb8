package com.zenletix.module.search.entity;

/** A moment in the moment tab's list. */
public class MomentSearchItemData extends MomentSearchData {
}
