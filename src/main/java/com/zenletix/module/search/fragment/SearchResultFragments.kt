/*
 * Five SearchBaseFragment subclasses, one per tab, that differ only in the adapter they return
 * from getAdapter. Each adapter is built lazily with mbContext on the first getAdapter call. Every
 * later call returns that same instance, so the base fragment always works on one list.
 */
package com.zenletix.module.search.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenletix.module.search.adapter.CommunitySearchAdapter
import com.zenletix.module.search.adapter.GlobalSearchAdapter
import com.zenletix.module.search.adapter.KnowledgeSearchAdapter
import com.zenletix.module.search.entity.SearchBaseData

/** The all-results tab: a few of each kind under their headers; a header opens its tab. */
class GlobalSearchFragment : SearchBaseFragment() {
    /**
     * Built only on first access, so mbContext is read at that moment, not when the fragment is
     * constructed.
     */
    private val adapter by lazy { GlobalSearchAdapter(mbContext) }
    override fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder> = adapter
}

/** The knowledge tab. */
class KnowledgeSearchFragment : SearchBaseFragment() {
    private val adapter by lazy { KnowledgeSearchAdapter(mbContext) }
    override fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder> = adapter
}

/** The community tab: questions and posts. */
class CommunitySearchFragment : SearchBaseFragment() {
    private val adapter by lazy { CommunitySearchAdapter(mbContext) }
    override fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder> = adapter
}

/** The moment tab: its rows are drawn as in the all-results tab. */
class MomentSearchFragment : SearchBaseFragment() {
    /**
     * Moment rows have item type 7 and lecturer rows item type 8, the same types the all-results
     * list holds. That is why the all-results adapter is reused here and in the lecturer tab.
     */
    private val adapter by lazy { GlobalSearchAdapter(mbContext) }
    override fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder> = adapter
}

/** The lecturer tab: its rows are drawn as in the all-results tab. */
class LecturerSearchFragment : SearchBaseFragment() {
    private val adapter by lazy { GlobalSearchAdapter(mbContext) }
    override fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder> = adapter
}
