package com.zenletix.ui.coursepackage.activity

import com.zalterix.base.frame.bean.event.EventUpdatePackage

/**
 * Only code in the same module can create this event.
 */
class UpdatePackageEvent internal constructor() : EventUpdatePackage() {
}
