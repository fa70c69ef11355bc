/*
 * Maps a v1 API answer read by Jackson and exposes it through ApiResponseInterface. Jackson fills
 * the private fields through the setters and skips unknown JSON keys. The interface getters marked
 * JsonIgnore add no properties when the object is written. The status code is parsed from the
 * responseCode text, and isSuccess is decided from that number.
 */
package ro.cyvivan.app.components.network.api.response.compat.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.models.common.AccountInfo;
import ro.cyvivan.app.models.common.google.MustHave;

/**
 * The body of a v1 API answer: a response code ("200" on success) and message, the data, and the
 * account's state (account info, what it must still fill in, whether the app must be updated).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CyviVanApiResponseV1<T> implements ApiResponseInterface<T> {
    /**
     * Starts empty so getStatusCode has text to trim. An empty or non-numeric code parses to 0,
     * which isSuccess treats as failure.
     */
    private String responseCode = "";
    private String responseMessage = "";
    private T responseData;
    private AccountInfo accountInfo;
    private MustHave mustHave;
    private boolean updateNeeded;
    /**
     * Filled through setTotal and read through the interface's getTotal. It stays 0 when the
     * answer has no total.
     */
    private int total;

    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseMessage() { return responseMessage; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
    public T getResponseData() { return responseData; }
    public void setResponseData(T responseData) { this.responseData = responseData; }
    public AccountInfo getAccountInfo() { return accountInfo; }
    public void setAccountInfo(AccountInfo accountInfo) { this.accountInfo = accountInfo; }
    public MustHave getMustHave() { return mustHave; }
    public void setMustHave(MustHave mustHave) { this.mustHave = mustHave; }
    public boolean isUpdateNeeded() { return updateNeeded; }
    public void setUpdateNeeded(boolean updateNeeded) { this.updateNeeded = updateNeeded; }
    public void setTotal(int total) { this.total = total; }

    /** A 2xx or 3xx response code. */
    @Override
    @JsonIgnore
    public boolean isSuccess() {
        // For example, "302" gives 302 and counts as success, while "404", or "abc" read as 0,
        // does not.
        int code = getStatusCode();
        return code >= 200 && code < 400;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    @JsonIgnore
    public int getStatusCode() {
        // Trimming lets " 200 " parse to 200. A null code, possible through setResponseCode, is
        // caught as NullPointerException and gives 0.
        try {
            return Integer.parseInt(responseCode.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    @JsonIgnore
    public String getMessage() {
        return responseMessage;
    }

    @Override
    @JsonIgnore
    public T getData() {
        return responseData;
    }
}
