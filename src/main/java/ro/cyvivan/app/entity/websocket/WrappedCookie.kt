/*
 * Wraps a single OkHttp Cookie in a data class, so equality follows the cookie's own.
 */
package ro.cyvivan.app.entity.websocket

import okhttp3.Cookie

data class WrappedCookie(
    val cookie: Cookie
)
