package com.zalterix.sdk.check.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalterix.sdk.utils.log.Logger;

/**
 * Commits add or remove and runs it immediately, so the change applies before the call returns.
 */
public class FragmentController {


    public static void addFragment(FragmentManager fragmentManager, int id,
                                   Fragment toFragment, String tag) {
        // A null manager or fragment makes these calls do nothing.
        if (fragmentManager == null || toFragment == null) {
            return;
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(id, toFragment, tag);
            ft.commit();
            // Runs the commit synchronously, so the fragment can be found by tag right after.
            // Exceptions, such as a commit after state is saved, are logged, not thrown.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    public static void removeFragment(FragmentManager fragmentManager,
                                      Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
