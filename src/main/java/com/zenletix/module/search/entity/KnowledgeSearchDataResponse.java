/*
 * Binds SearchDataResponse to knowledge rows, so one page parses into KnowledgeSearchItemData.
 */
package com.zenletix.module.search.entity;

public class KnowledgeSearchDataResponse extends SearchDataResponse<KnowledgeSearchItemData> {
}
