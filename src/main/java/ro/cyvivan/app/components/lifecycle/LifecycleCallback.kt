/*
 * Declares a lifecycle hook whose pause callback does nothing unless overridden.
 */
package ro.cyvivan.app.components.lifecycle

interface LifecycleCallback {
    fun onPause() {}
}
