package com.garriVex.ui.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.bravitra.starfish.common.log.Logger;

/**
 * Each helper commits one add or remove and runs it at once. A null manager or fragment does
 * nothing, and any exception is logged, not thrown.
 */
public class FragmentController {

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        if (fragmentManager != null && fragment != null) {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(containerId, fragment, tag);
                transaction.commit();
                // This runs the commit at once, so findFragmentByTag sees the fragment as soon as
                // this returns.
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager != null && fragment != null) {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
