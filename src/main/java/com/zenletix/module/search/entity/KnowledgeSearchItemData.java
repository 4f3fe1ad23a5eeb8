package com.zenletix.module.search.entity;

/** A knowledge item in the knowledge tab's list. */
public class KnowledgeSearchItemData extends KnowledgeSearchData {
}
