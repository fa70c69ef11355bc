/*
 * Holds an error response as a tree in which each node carries its own errors and named children,
 * and getChild walks a slash-separated path down that tree. The other getters read errors from the
 * node found or from this node. When nothing is there, they return empty or default values instead
 * of failing.
 */
package ro.cyvivan.components.network.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ApiError {

    var errors: List<Error> = ArrayList()

    var children: Map<String, ApiError> = HashMap()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Error(
        var code: Int = 0,
        var message: String? = null,
        var path: String? = null
    )

    fun getChild(path: String): ApiError? {
        var output: ApiError? = this
        // Empty segments are skipped, so "form//email/" walks form and then email, and an empty
        // path returns this node. A missing key leaves null, which the next segment or the final
        // return passes on.
        for (key in path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            if ("" == key) {
                continue
            }
            if (null == output || 0 == output.children.size) {
                return null
            }
            output = output.children[key]
        }
        return output
    }

    fun getChildError(path: String, index: Int): Error {
        // Returned when the path or index is missing, with code 404, an empty path and no message.
        val error = ApiError.Error()
        error.code = 404
        error.path = ""
        val child = getChild(path)
        if (null != child && child.errors.indices.contains(index)) {
            return child.errors[index]
        }
        return error
    }

    fun getChildError(path: String): Error {
        return getChildError(path, 0)
    }

    fun getChildErrors(path: String): List<Error> {
        val child = getChild(path)
        if (null != child) {
            return child.errors
        }
        return ArrayList<Error>()
    }

    fun getFirstErrorPath(): String? {
        return if (0 != this.errors.size) this.errors[0].path else null
    }

    fun getFirstErrorMessage(): String? {
        return if (0 != this.errors.size) this.errors[0].message else null
    }

    /** The same message for the callers that read it as a property (error.firstErrorMessage). */
    val firstErrorMessage: String?
        @JvmName("firstErrorMessage") get() = getFirstErrorMessage()

    fun getFirstErrorCode(): Int {
        // Zero stands for "no error" when the list is empty.
        return if (0 != this.errors.size) this.errors[0].code else 0
    }

    fun getErrorMessageWithPath(path: String): String? {
        for (error in errors) {
            if (error.path == path) {
                return error.message
            }
        }
        return null
    }

    companion object
}
