package com.zalterix.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK modules' fragments.
 */
public class YXTBaseFragment extends Fragment {
}
