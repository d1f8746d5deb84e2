/* Stand-in for AutoSize (not served): the global adaptation settings. */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    /** Fragments are not adapted apart from their activity here, so the setting changes nothing. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
