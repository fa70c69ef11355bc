/*
 * List of API error responses that can find the error source for a given field path.
 */
package ro.cyvivan.components.network.api.response;

import java.util.ArrayList;

public class ApiErrorResponseCollection<T extends ApiErrorResponseInterface> extends ArrayList<T> {

    /**
     * Checks the errors in list order and returns the first non-null source; returns null when
     * none matches or the list is empty.
     */
    public ApiErrorSourceInterface getSourceByPath (String path) {
        int length =  this.size();

        for (int i = 0; i < length; i ++) {
            ApiErrorResponseInterface error = this.get(i);
            ApiErrorSourceInterface errorSource = error.getSourceByPath(path);

            if (errorSource != null) {
                return errorSource;
            }
        }

        return null;
    }
}
