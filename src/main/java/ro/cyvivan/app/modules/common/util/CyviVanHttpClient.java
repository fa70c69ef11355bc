package ro.cyvivan.app.modules.common.util;

import android.content.Context;

import ro.cyvivan.app.components.network.api.client.ApiClient;
import ro.cyvivan.app.models.common.AccountInfo;
import ro.cyvivan.app.modules.CyviVanApp;

/**
 * The plain HTTP client of the company's order screens. Each request carries the signed-in
 * account's API key; its answer is read back as a NeoHttpResponse.
 */
public class CyviVanHttpClient extends Http {
    private final Context context;

    protected CyviVanHttpClient(Context context) {
        this.context = context;
    }

    public static CyviVanHttpClient newInstance(Context context) {
        return new CyviVanHttpClient(context);
    }

    @Override
    public void preRequest(String method) {
        AccountInfo accountInfo = ((CyviVanApp) context.getApplicationContext()).getAccountInfo();
        if (accountInfo != null) {
            addHeader(ApiClient.HEADER_TOKEN, accountInfo.getApiKey());
        }
    }

    public NeoHttpResponse getHttpResponse() {
        return new NeoHttpResponse(context, getResponseCode(), getResponseBody());
    }
}
