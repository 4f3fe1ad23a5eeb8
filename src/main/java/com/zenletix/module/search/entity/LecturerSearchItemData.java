package com.zenletix.module.search.entity;

/** A lecturer in the lecturer tab's list. */
public class LecturerSearchItemData extends LecturerSearchData {
}
