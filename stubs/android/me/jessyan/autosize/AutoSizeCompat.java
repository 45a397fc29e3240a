// Stand-in for AndroidAutoSize (me.jessyan.autosize) AutoSizeCompat: rescales the density of the given Resources so
// the screen width equals the design width named by the app's <meta-data android:name="design_width_in_dp">.
// Without that meta-data nothing is changed.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private static Integer designWidthInDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidthInDp();
        if (resources == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics.widthPixels <= 0 || metrics.density <= 0) {
            return;
        }
        float fontScale = metrics.scaledDensity / metrics.density;
        float density = metrics.widthPixels / (float) designWidth;
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }

    private static synchronized int designWidthInDp() {
        if (designWidthInDp == null) {
            designWidthInDp = 0;
            Application app = currentApplication();
            if (app != null) {
                try {
                    ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle meta = info.metaData;
                    if (meta != null) {
                        designWidthInDp = meta.getInt("design_width_in_dp", 0);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // no meta-data: leave densities alone
                }
            }
        }
        return designWidthInDp;
    }

    /** The running Application (the library finds it the same way, with no init call). */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
