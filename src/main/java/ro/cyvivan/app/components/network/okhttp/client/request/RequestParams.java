package ro.cyvivan.app.components.network.okhttp.client.request;

import android.net.Uri;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.cyvivan.components.network.api.request.ApiRequestParamsInterface;

/** The parameters of a v2 request: text values in the order they were put, and files by key. */
public class RequestParams implements ApiRequestParamsInterface {
    private final List<BasicNameValuePair> params = new ArrayList<>();
    private final Map<String, FileParam> files = new LinkedHashMap<>();

    /** A null value is left out. */
    @Override
    public void put(String key, Object value) {
        if (value != null) {
            params.add(new BasicNameValuePair(key, String.valueOf(value)));
        }
    }

    @Override
    public void put(String key, File file, String contentType) {
        files.put(key, new FileParam(file, contentType));
    }

    @Override
    public List<BasicNameValuePair> getParamList() {
        return params;
    }

    @Override
    public Map<String, FileParam> getFiles() {
        return files;
    }

    /** The text values as a URL query, "a=1&b=x%20y"; empty when there are none. */
    @Override
    public String serialize() {
        StringBuilder query = new StringBuilder();
        for (BasicNameValuePair param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(param.getName())).append('=').append(Uri.encode(param.getValue()));
        }
        return query.toString();
    }
}
