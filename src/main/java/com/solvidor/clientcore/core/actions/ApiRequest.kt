/*
 * Describes an HTTP request action by its verb, endpoint and response decoder, with defaults of an
 * empty body, isSanitized returning true and no query parameters.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import com.solvidor.clientcore.core.middlewares.http.HttpEndpoints
import com.solvidor.clientcore.redux.Actionable

import kotlinx.serialization.json.Json

internal interface ApiRequest: Actionable {
        val verb: HTTPClient.HTTPMethod
        val path: HttpEndpoints
        fun decode(data: String, decoder: Json): ApiResponse?
        fun encode(encoder: Json, originatingSessionId: String): String = ""
        fun isSanitized(): Boolean {
            return true
        }

        fun queryParams(): Map<String, String?>? {
            return null
        }

        companion object {
            /**
             * Regex alternation matching double and single quotes, angle brackets, ampersand,
             * backslash and slash; the doubled escapes give one literal backslash.
             */
            const val SANITIZE_STRING_REGEX = "\"|'|<|>|&|\\\\|/"
            /**
             * Same idea for URLs: drops ampersand and slash and adds the literal javascript:
             * scheme.
             */
            const val SANITIZE_URL_REGEX = "\"|'|<|>|\\\\|javascript:"
        }
    }
