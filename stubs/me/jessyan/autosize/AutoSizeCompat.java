/* Stand-in for AutoSize (not served): scales the given resources' metrics so that a design of
   sizeInDp units spans the screen's width (or height). */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeCompat {

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        float pxPerUnit = (isBaseOnWidth ? dm.widthPixels : dm.heightPixels) / sizeInDp;
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        if (units.isSupportDP()) {
            float fontScale = dm.scaledDensity / dm.density;
            dm.density = pxPerUnit;
            dm.densityDpi = (int) (pxPerUnit * 160);
            if (units.isSupportSP()) {
                dm.scaledDensity = pxPerUnit * fontScale;
            }
        }
        if (units.getSupportSubunits() == Subunits.MM) {
            // 1 mm = xdpi / 25.4 px, so one design unit becomes pxPerUnit pixels.
            dm.xdpi = pxPerUnit * 25.4f;
        }
    }
}
