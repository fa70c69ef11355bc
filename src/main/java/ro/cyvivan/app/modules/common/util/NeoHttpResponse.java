/*
 * Holds one server reply as a status code and body, together with a context and a message for a
 * failure toast. isSuccess and isUpdateNeeded compare the code with 200 and with the app-level
 * code 1001.
 */
package ro.cyvivan.app.modules.common.util;

import android.content.Context;
import android.widget.Toast;

public class NeoHttpResponse {
    private Context context;
    private int code;
    private String body;
    private String toastMessage;

    public static final int OK = 200;
    public static final int FORBIDDEN = 403;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int UPDATE_NEEDED = 1001;

    public NeoHttpResponse(Context context, int code, String body) {
        this.context = context;
        this.code = code;
        this.body = body;
        this.toastMessage = "";
    }

    @Override
    public String toString() {
        return "[" + code + "] - " + body;
    }

    public boolean isSuccess() {
        return code == OK;
    }

    public boolean isUpdateNeeded() {
        return code == UPDATE_NEEDED;
    }

    /**
     * Shows nothing on success, without a context, or when the body is null or only whitespace;
     * the text shown is toastMessage, which stays empty until setToastMessage is called.
     */
    public void displayErrorToast() {
        if (!isSuccess() &&
                this.context != null &&
                this.body != null &&
                !"".equals(this.body.trim())) {
            Toast.makeText(this.context, this.toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String response) {
        this.body = response;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
