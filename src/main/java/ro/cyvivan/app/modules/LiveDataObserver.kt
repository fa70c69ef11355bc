package ro.cyvivan.app.modules

import androidx.lifecycle.Observer

/**
 * R8 merged the screens' LiveData observers that hand each value to a handler into this class;
 * [kind] tells which screen made it (13 the reset-password screen), and every kind passes the
 * value on to [handler] unchanged.
 */
class LiveDataObserver(private val handler: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
