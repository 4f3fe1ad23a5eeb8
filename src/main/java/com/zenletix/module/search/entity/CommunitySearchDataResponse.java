/*
 * Binds SearchDataResponse to community rows, so one page parses into CommunitySearchItemData.
 */
package com.zenletix.module.search.entity;

public class CommunitySearchDataResponse extends SearchDataResponse<CommunitySearchItemData> {
}
