/*
 * The fragment's whole view is a ListView made in code from the inflater's context; no adapter is
 * set, so it shows nothing and holds no state.
 */
package com.zenletix.module.special.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * One page of the subject screen's tabs: a list of the page's entries (none are given to it yet).
 */
public class SpecialListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }
}
