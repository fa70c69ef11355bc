/*
 * A reply whose top-level JSON is an array becomes this list itself, with the status kept beside
 * it. Setting the status also sets success for codes 200–399. The total is the element count, and
 * getData returns this same list.
 */
package ro.cyvivan.app.components.network.api.response;

import java.util.ArrayList;

public class ArrayApiResponse<T> extends ArrayList<T>
        implements ApiResponseInterface<ArrayList<T>> {

    private boolean success = false;
    private int statusCode;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        setSuccess(statusCode >= 200 && statusCode < 400);
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int getTotal() {
        return size();
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public ArrayList<T> getData() {
        return this;
    }
}
