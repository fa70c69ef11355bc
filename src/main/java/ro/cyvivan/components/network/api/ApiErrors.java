/*
 * Builds an ApiError that holds exactly one error entry carrying the given message, with null
 * replaced by an empty string, plus an empty children map.
 */
package ro.cyvivan.components.network.api;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class ApiErrors {
    public static ApiError fromMessage(String message) {
        ApiError error = new ApiError();
        if (message == null) {
            message = "";
        }
        error.setErrors(CollectionsKt.arrayListOf(new ApiError.Error(0, message, "")));
        error.setChildren(new HashMap());
        return error;
    }
}
