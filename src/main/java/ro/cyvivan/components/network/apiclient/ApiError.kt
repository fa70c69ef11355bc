/*
 * Holds a tree of API errors that Jackson can bind while skipping unknown fields. Each node has
 * its own error list and named child nodes. Path lookups walk the children map one slash-separated
 * segment at a time. The getters then read the reached node's list, falling back to a placeholder,
 * an empty list, null or zero.
 */
package ro.cyvivan.components.network.apiclient

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ApiError {
    var errors: MutableList<Error> = ArrayList()
    var children: MutableMap<String, ApiError> = HashMap()

    fun getChildError(path: String): Error =
            getChildError(path, 0)

    /**
     * A missing child or an index outside its list both yield a code-404 Error with an empty path.
     */
    fun getChildError(path: String, index: Int): Error {
        val e = getChild(path)
        if (e != null) {
            if (index in e.errors.indices) {
                return e.errors[index]
            }
        }
        return Error(404, null, "")
    }

    /**
     * Empty segments are dropped, so "a//b/" and "a/b" reach the same node, and an empty path
     * returns this node.
     */
    fun getChild(path: String): ApiError? {
        var e: ApiError? = this
        path.split("/".toRegex()).dropLastWhile { it == "" }.filter { "" != it }.forEach { pathPart ->
            if (e == null || e!!.children.isEmpty()) {
                return null
            }
            e = e!!.children[pathPart] ?: return null
        }
        return e
    }

    fun getChildErrors(path: String): List<Error> {
        val e = getChild(path)
        if (e != null) {
            return e.errors
        }
        return ArrayList()
    }

    fun getErrorMessageWithPath(path: String): String? {
        for (e in errors) {
            if (e.path == path) return e.message
        }
        return null
    }

    val firstErrorMessage: String?
        get() {
            if (errors.isNotEmpty())
                return errors[0].message
            else
                return null
        }

    val firstErrorPath: String?
        get() {
            if (errors.isNotEmpty())
                return errors[0].path
            return null
        }

    val firstErrorCode: Int
        get() {
            if (errors.isNotEmpty())
                return errors[0].code
            else
                return 0
        }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Error(var code: Int = 0, var message: String? = null, var path: String? = null)

    companion object
}
