/*
 * Jackson-mapped response body used as the V2 response class for legacy calls. It holds the data,
 * status code, message, account info, must-have data, meta and total, while headers are set
 * separately and are not serialized. Pagination methods return fixed values, with no next or
 * previous link.
 */
package ro.cyvivan.app.components.network.okhttp.proxy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import ro.cyvivan.app.components.network.okhttp.Meta;
import ro.cyvivan.app.components.network.okhttp.error.ApiError;
import ro.cyvivan.app.models.common.AccountInfo;
import ro.cyvivan.app.models.common.google.MustHave;
import ro.cyvivan.components.network.api.response.ApiErrorResponseCollection;
import ro.cyvivan.components.network.api.response.ApiResponseHeadersInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.components.network.api.response.MetaResponseInterface;

class ApiResponseProxy<T> implements ApiResponseInterface<T>
{
    /**
     * The field, the getter and the setData setter all use the JSON name responseData, so that
     * body key maps to the data whichever accessor Jackson uses.
     */
    @JsonProperty("responseData")
    private T                           responseData;
    private Meta meta;
    /**
     * Headers are skipped by Jackson and come from setHeaders; getHeaderValue and getCookie read
     * them.
     */
    @JsonIgnore
    private ApiResponseHeadersInterface headers;
    /**
     * The defaults of 0 and an empty message hold when the body lacks these values, and a status
     * of 0 counts as failure in isSuccess.
     */
    private int                         responseCode    = 0;
    private String                      responseMessage = "";
    private AccountInfo                 accountInfo;
    private MustHave                    mustHave;
    private int total;


    @Override
    @JsonIgnore
    public String getErrorMessage()
    {
        return responseMessage;
    }


    @Override
    @JsonIgnore
    public boolean isSuccess()
    {
        // Success is any status from 200 up to 399, so 204 and 302 pass while 400 or the default 0
        // fail.
        return getStatusCode() >= 200 && getStatusCode() < 400;
    }


    @Override
    public void setHeaders(ApiResponseHeadersInterface headers)
    {
        this.headers = headers;
    }


    @Override
    public String getHeaderValue(String headerName)
    {
        return headers.get(headerName);
    }


    @Override
    @JsonIgnore
    public String getCookie(String name)
    {
        return headers.getCookie(name);
    }


    /**
     * There are no pagination links: both URLs are null, and hasNext and hasPrevious return false.
     */
    @Override
    @JsonIgnore
    public String getNextUrl()
    {
        return null;
    }


    @Override
    @JsonIgnore
    public String getPreviousUrl()
    {
        return null;
    }


    @Override
    @JsonIgnore
    public boolean hasNext()
    {
        return false;
    }


    @Override
    @JsonIgnore
    public boolean hasPrevious()
    {
        return false;
    }



    @Override
    public MetaResponseInterface getMeta()
    {
        return meta;
    }


    public ApiResponseProxy<T> setMeta(Meta meta)
    {
        this.meta = meta;
        return this;
    }


    @Override
    @JsonProperty("responseData")
    public T getData()
    {
        return responseData;
    }


    @JsonProperty("responseData")
    public ApiResponseProxy<T> setData(T data)
    {
        this.responseData = data;
        return this;
    }


    @Override
    public ApiErrorResponseCollection<ApiError> getErrors()
    {
        // Returns null; error text is only available through getErrorMessage.
        return null;
    }


    @Override
    public int getTotal()
    {
        return total;
    }


    public ApiResponseProxy<T> setTotal(int total)
    {
        this.total = total;
        return this;
    }


    @Override
    public int getStatusCode()
    {
        // The status code is the responseCode field, read from the body or set through
        // setResponseCode.
        return responseCode;
    }


    @Override
    public void setStatusCode(int statusCode)
    {

    }


    public ApiResponseProxy setResponseData(T responseData)
    {
        this.responseData = responseData;
        return this;
    }


    public int getResponseCode()
    {
        return responseCode;
    }


    public ApiResponseProxy setResponseCode(int responseCode)
    {
        this.responseCode = responseCode;
        return this;
    }


    public String getResponseMessage()
    {
        return responseMessage;
    }


    public ApiResponseProxy setResponseMessage(String responseMessage)
    {
        this.responseMessage = responseMessage;
        return this;
    }


    public AccountInfo getAccountInfo()
    {
        return accountInfo;
    }


    public ApiResponseProxy setAccountInfo(AccountInfo accountInfo)
    {
        // Empty account info is stored as null, so callers that check getAccountInfo for null,
        // like the handler proxy's observer, ignore empty info.
        this.accountInfo = accountInfo != null && accountInfo.isEmpty() ? null : accountInfo;
        return this;
    }


    public MustHave getMustHave()
    {
        return mustHave;
    }


    public ApiResponseProxy setMustHave(MustHave mustHave)
    {
        this.mustHave = mustHave;
        return this;
    }


    public ApiResponseHeadersInterface getHeaders()
    {
        return headers;
    }


}
