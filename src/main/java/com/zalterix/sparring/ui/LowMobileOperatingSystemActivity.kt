/*
 * A screen whose only behaviour is closing itself. The toolbar back arrow is registered for
 * clicks, and dealClickAction finishes the activity when that arrow is the view clicked.
 */
package com.zalterix.sparring.ui

import android.os.Bundle
import android.view.View
import com.zalterix.sparring.databinding.ActivityLowMobileOperatingSystemBinding
import com.zalterix.sparring.base.BaseActivity

/**
 * Shown instead of the sparring screen when the Android version is too old for it
 * (SparringManager.start); back leaves it.
 */
class LowMobileOperatingSystemActivity : BaseActivity<ActivityLowMobileOperatingSystemBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSomeOnClickListeners(binding.imgToolBack)
    }

    override fun dealClickAction(v: View?) {
        // The id comparison keeps other clicked views from closing the screen, and a null view
        // matches nothing.
        if (v?.id == binding.imgToolBack.id) {
            finish()
        }
    }
}
