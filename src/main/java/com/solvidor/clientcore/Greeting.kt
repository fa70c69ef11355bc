/*
 * Supplies fixed greeting strings, one per instance and one from the companion.
 */
package com.solvidor.clientcore

class Greeting {
    fun greeting(): String {
        return "Hello"
    }

    companion object {
        fun italianGreeting(): String {
            return "Ciao!"
        }
    }
}
