/*
 * Named text sizes in sp, from xxsmall at 10 sp up to xxlarge at 24 sp.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.ui.unit.sp

object FontSizes {
    val xxlarge = 24.sp
    val xlarge = 20.sp
    val large = 18.sp
    val normal = 16.sp
    val small = 14.sp
    val xsmall = 12.sp
    val xxsmall = 10.sp
}
