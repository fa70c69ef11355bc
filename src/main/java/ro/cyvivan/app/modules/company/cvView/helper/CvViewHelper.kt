/*
 * Holds a context and one value built on first access by LazyValueFactory.
 */
package ro.cyvivan.app.modules.company.cvView.helper

import android.content.Context
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory

class CvViewHelper(val context: Context) {
    val lazyHelper = lazy(LazyValueFactory(this, 17))
}
