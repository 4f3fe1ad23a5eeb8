// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves any more: the view
// lookup helper the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
