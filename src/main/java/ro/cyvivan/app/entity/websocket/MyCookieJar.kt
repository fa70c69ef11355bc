/*
 * Keeps OkHttp cookies in an in-memory set that lasts as long as the jar instance.
 * saveFromResponse replaces any stored cookie with the same name, domain and path. loadForRequest
 * returns the stored cookies that match a URL and drops expired ones as it goes.
 */
package ro.cyvivan.app.entity.websocket

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.HashSet

class MyCookieJar : CookieJar {
    private val cache: MutableSet<WrappedCookie> = HashSet()
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies: MutableList<Cookie> =
            ArrayList()
        val iterator: MutableIterator<WrappedCookie> = cache.iterator()
        while (iterator.hasNext()) {
            val currentCookie: Cookie = iterator.next().cookie
            // Expired entries are removed only during this scan, not when they are saved, so they
            // stay in the set until the next load.
            if (isCookieExpired(currentCookie)) {
                iterator.remove()
            } else if (currentCookie.matches(url)) {
                // Domain, path and secure checks
                cookies.add(currentCookie)
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (currentCookie in cookies) {
            // Removing first makes a newer cookie with the same name, domain and path replace the
            // old one instead of sitting beside it.
            cache.removeAll {
                it.cookie.name == currentCookie.name &&
                    it.cookie.domain == currentCookie.domain &&
                    it.cookie.path == currentCookie.path
            }
            cache.add(WrappedCookie(currentCookie))
        }
    }

    companion object {
        private fun isCookieExpired(cookie: Cookie): Boolean {
            // A cookie is expired once expiresAt, in epoch milliseconds, is earlier than now, so a
            // cookie expiring at exactly this millisecond still counts as valid.
            return cookie.expiresAt < System.currentTimeMillis()
        }
    }
}
