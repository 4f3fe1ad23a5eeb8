/*
 * Binds SearchDataResponse to moment rows, so one page parses into MomentSearchItemData.
 */
package com.zenletix.module.search.entity;

public class MomentSearchDataResponse extends SearchDataResponse<MomentSearchItemData> {
}
