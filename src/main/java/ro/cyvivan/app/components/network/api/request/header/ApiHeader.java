package ro.cyvivan.app.components.network.api.request.header;

import cz.msebera.android.httpclient.message.BasicHeader;

/** A header of an API request, as the HTTP client sends it. */
public class ApiHeader extends BasicHeader {
    public ApiHeader(String name, String value) {
        super(name, value);
    }
}
