package ro.cyvivan.app.modules.common.phoneDialog.view

import androidx.lifecycle.Observer

/** Observer that hands each value to [callback]; [kind] names the caller's case of the merged class. */
class CallbackObserver<T>(private val callback: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
