/*
 * Runs a callback once after a delay: the shared Timer thread only waits, then hands the callback
 * to the executor so it runs there.
 */
package com.solvidor.android_core

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService

internal class TimerManager(private val executor: ExecutorService) {
    private val timer = Timer()

    fun startTimer(milliseconds: Number, callback: () -> Unit): Unit {
        timer.schedule(object : TimerTask() {
            override fun run() {
                executor.submit { callback() }
            }
        }, milliseconds.toLong())
    }
}
