// Stand-in for the screen-size adaptation library (AndroidAutoSize) that the app carries under
// com.zalterix.autosize and that is not in the tree: it keeps the unit settings the app makes;
// it does not change the screen density.
package com.zalterix.autosize;

import com.zalterix.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
