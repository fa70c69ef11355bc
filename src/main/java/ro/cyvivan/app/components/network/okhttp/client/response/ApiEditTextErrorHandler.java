package ro.cyvivan.app.components.network.okhttp.client.response;

import android.support.design.widget.TextInputLayout;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ro.cyvivan.app.components.network.okhttp.error.ApiError;
import ro.cyvivan.components.network.api.response.ApiErrorHandlerInterface;
import ro.cyvivan.components.network.api.response.ApiErrorResponseCollection;
import ro.cyvivan.components.network.api.response.ApiErrorSourceInterface;

/**
 * This class maps the values of a hashmap to EditText objects which will be notified when an error occurs
 */
public class ApiEditTextErrorHandler implements ApiErrorHandlerInterface<ApiError> {

    /**
     * Keys are error source paths, compared with ApiErrorSourceInterface.getPath(). There is one
     * EditText per path, and a later mapping for the same path replaces the earlier one.
     */
    private HashMap<String, EditText> mapping = new HashMap<>();

    /**
     * @param params A list of two dimension objects. First one must be a String (the ApiError source) and the second must be an EditText
     */
    public ApiEditTextErrorHandler(Object... params) {

        // An odd count is rejected up front, so params[i + 1] never reads past the end.
        if((params.length % 2) != 0) {
            throw new IllegalArgumentException("The parameters must be in pairs");
        }

        // The index steps by two: i is the path and i + 1 is its EditText. For example, ("email",
        // a, "phone", b) gives two mappings.
        for(int i = 0; i < params.length; i++, i++) {
            if (params[i] instanceof String && params[i+1] instanceof EditText) {
                mapping.put((String) params[i], (EditText)params[i+1]);
            } else {
                throw new IllegalArgumentException("Every even parameter must be a string. Every odd parameter must be an EditText!");
            }
        }
    }

    /**
     * Replaces any existing mapping for the same path. Returns this so calls can be chained.
     */
    public ApiEditTextErrorHandler addMapping(String param, EditText editText) {
        mapping.put(param, editText);

        return this;
    }

    @Override
    public void reset() {
        for(Map.Entry<String, EditText> map : mapping.entrySet()) {
            // The direct parent, or the parent of an inner frame, is checked. The error is cleared on the TextInputLayout if
            // there is one, otherwise on the EditText.
            ViewParent parent = map.getValue().getParent();
            if(parent instanceof FrameLayout && parent.getParent() instanceof TextInputLayout) {
                parent = parent.getParent();
            }
            if(parent instanceof TextInputLayout) {
                ((TextInputLayout) parent).setError(null);
            } else {
                map.getValue().setError(null);
            }
        }
    }

    @Override
    public boolean handleErrors(ApiErrorResponseCollection<ApiError> errorResponse) {
        boolean isHandled = false;

        for(ApiError error : errorResponse) {
            for(ApiErrorSourceInterface errorSource : error.getSource()) {
                if(mapping.containsKey(errorSource.getPath())) {

                    EditText editText = mapping.get(errorSource.getPath());
                    ViewParent parent = editText.getParent();

                    // check if there are TextInputLayouts inside other views
                    if(parent instanceof FrameLayout && parent.getParent() instanceof TextInputLayout) {
                        parent = parent.getParent();
                    }

                    if(parent instanceof TextInputLayout) {
                        ((TextInputLayout) parent).setError(errorSource.getMessage());
                    } else {
                        editText.setError(errorSource.getMessage());

                    }
                    // Handled as soon as any source path matches a field. When several sources
                    // share a path, the last message is the one shown.
                    isHandled = true;
                }
            }
        }

        return isHandled;
    }
}
