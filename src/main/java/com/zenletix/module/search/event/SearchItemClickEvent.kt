package com.zenletix.module.search.event

import com.zenletix.module.search.entity.SearchBaseData

/** A row tapped in the result tab of the given search type. */
class SearchItemClickEvent(val type: Int, val data: SearchBaseData?)
