/* Stand-in for BackgroundLibrary (not served). The real one hooks the layout inflater to read bl_*
   background attributes; the layouts here carry none, so there is nothing to hook. */
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {

    public static void inject(Context context) {
    }
}
