package com.zalterix.sdk.xuanke.fragment;

import com.zalterix.base.YXTBaseFragment;

/**
 * Common base for the fragments in this package; adds nothing to YXTBaseFragment.
 */
public class BaseFragment extends YXTBaseFragment {
}
