/*
 * An optional value with two cases, Some and None, serialized through OptionSerializer. Values are
 * built with of, some or none and read with map, mapOr, unwrap and the other helpers. Equality and
 * hashing compare contents, so separate None instances are interchangeable.
 */
package com.solvidor.clientcore.utils

import com.solvidor.clientcore.core.actions.OptionSerializer
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.errors.SolvidorErrorType
import kotlinx.serialization.Serializable

@Serializable(with = OptionSerializer::class)
internal sealed class Option<T> {
    /**
     * Some may hold null, and Some(null) never equals None.
     */
    data class Some<T>(val value: T) : Option<T>()
    class None<T> : Option<T>()

    fun <R> contains(value: R) = when (this) {
        is None -> false
        is Some -> this.value == value
    }

    /**
     * Any two None instances are equal, even with different type arguments, because generics are
     * erased at runtime. Two Somes are equal when their values are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Some<*> -> when (this) {
                is Some<T> -> this.value == other.value
                else -> false
            }
            is None<*> -> when (this) {
                is None<T> -> true
                else -> false
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: every None hashes to 0, and Some(null) does too, because
        // hashCode on null gives 0.
        return when (this) {
            is None -> 0
            is Some -> this.value.hashCode()
        }
    }

    fun <R> map(f: (T) -> R): Option<R> {
        return when (this) {
            is Some -> Some(f(this.value))
            is None -> None()
        }
    }

    fun <R> mapOr(
        default: R,
        f: (T) -> R,
    ): R {
        return when (this) {
            is Some -> f(this.value)
            is None -> default
        }
    }

    /**
     * A Some holding null becomes Some(null) without calling f, whereas of would turn null into
     * None.
     */
    fun <R> mapNotNull(f: (T & Any) -> R): Option<R?> {
        return when (this) {
            is Some -> {
                val value = this.value
                if (value != null) Some(f(value)) else some(null)
            }
            is None -> None()
        }
    }

    fun <R> mapOrElse(
        default: () -> R,
        f: (T) -> R,
    ): R {
        return when (this) {
            is Some -> f(this.value)
            is None -> default()
        }
    }

    /**
     * Throws SolvidorError INTERNAL_ERROR on None.
     */
    fun unwrap(): T {
        return when (this) {
            is Some -> this.value
            is None -> throw SolvidorError(
                SolvidorErrorType.INTERNAL_ERROR, message = "Called unwrap on None",
            )
        }
    }

    fun unwrapOr(default: T): T {
        return when (this) {
            is Some -> this.value
            is None -> default
        }
    }

    fun orNull(): T? {
        return when (this) {
            is Some -> this.value
            is None -> null
        }
    }

    companion object {
        /**
         * Converts an object to an [Option], using [None] if the value is [`null`][null]
         * and [Some] otherwise.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> of(value: T): Option<T & Any> = if (value != null) {
            // of(null) gives None, but some(null) gives Some(null). The cast only narrows the type
            // argument.
            Option.Some(value)
        } else {
            Option.None()
        } as Option<T & Any>
    }
}

/**
 * Unlike of, null is kept as a present value here.
 */
internal fun <T> some(value: T): Option<T> = Option.Some(value)

internal fun <T> none(): Option<T> = Option.None()
