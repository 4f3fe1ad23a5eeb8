package com.zenletix.module.search.fragment

import com.zenletix.module.search.listener.OnSearchScrollListener
import com.zenletix.module.search.presenter.GlobalSearchPresenter

/**
 * Any type other than 1 to 4, including 0, gets the global fragment.
 */
fun newSearchFragmentByType(type: Int): SearchBaseFragment {
    when (type) {
        2 -> {
            return CommunitySearchFragment()
        }
        3 -> {
            return MomentSearchFragment()
        }
        1 -> {
            return KnowledgeSearchFragment()
        }
        4 -> {
            return LecturerSearchFragment()
        }
        else -> {
            return GlobalSearchFragment()
        }
    }
}

/**
 * The same type must be passed here as to newSearchFragmentByType. The presenter stores the
 * fragment under it and loadMore sends it in requests.
 */
fun initFragmentAndPresenter(
    fragment: SearchBaseFragment,
    presenter: GlobalSearchPresenter,
    type: Int,
    searchScrollListener: OnSearchScrollListener) {
    fragment.presenter = presenter
    fragment.type = type
    fragment.searchScrollListener = searchScrollListener
    // Registered last, after presenter, type and listener are set on the fragment.
    presenter.addItemView(type, fragment)
}
