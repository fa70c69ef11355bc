package org.chromium.support_lib_boundary.util

import android.content.SharedPreferences

/**
 * The app's "BestJob" SharedPreferences holder under the shrinker's merged name (not WebKit's);
 * CyviVanApp sets it at start and AppStorage reads it.
 */
object b {
    @JvmField
    var e_2: SharedPreferences? = null
}
