package ro.cyvivan.app.modules

import androidx.lifecycle.ViewModel

/**
 * The bottom-bar screens' shared state: the screen to open once the company's data is saved
 * (CallbackDispatcher kind 4), which the business flow sets before it asks for that data.
 */
class MainViewModel : ViewModel() {
    var pendingClass: Class<*>? = null
}
