/*
 * Counts a service's running tasks and stops the service when the count falls to zero or below.
 */
package ro.cyvivan.app.components.service

import android.app.Service

abstract class BaseTaskService : Service() {

    private var numTasks = 0

    /**
     * Synchronized so concurrent task start and completion calls update the count one at a time.
     */
    @Synchronized
    private fun changeNumberOfTasks(delta: Int) {
        numTasks += delta

        if (numTasks <= 0) {
            stopSelf()
        }
    }

    fun taskStarted() {
        changeNumberOfTasks(1)
    }

    fun taskCompleted() {
        changeNumberOfTasks(-1)
    }
}
