package ro.cyvivan.app.modules.common.bottomMenuDialogs

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory

/**
 * Base of the bottom-sheet menus: the app's DataStoreManager (LazyValueFactory case 1, from the
 * activity's application) and the AuthManager over it (case 2), both made on first use.
 */
open class BottomMenuDialog(activity: AppCompatActivity) : BottomSheetDialog(activity) {
    val dataStoreManagerLazy = lazy(LazyValueFactory(activity, 1))

    val authManager: AuthManager by lazy { LazyValueFactory(this, 2)() as AuthManager }
}
