package com.zalterix.base.frame.bean;

import io.realm.annotations.RealmModule;

/**
 * library = true means an app must list this module explicitly in its Realm configuration.
 */
@RealmModule(allClasses = true, library = true)
public class FrameModule {
}
