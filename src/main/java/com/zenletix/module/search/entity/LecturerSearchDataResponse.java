/*
 * Binds SearchDataResponse to lecturer rows, so one page parses into LecturerSearchItemData.
 */
package com.zenletix.module.search.entity;

public class LecturerSearchDataResponse extends SearchDataResponse<LecturerSearchItemData> {
}
