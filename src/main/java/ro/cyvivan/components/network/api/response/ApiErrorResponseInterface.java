/*
 * One API error with title, code, detail and the sources that caused it.
 */
package ro.cyvivan.components.network.api.response;

import java.util.List;

public interface ApiErrorResponseInterface {
    String getTitle();

    int getCode();

    String getDetail();

    List<? extends ApiErrorSourceInterface> getSource();

    ApiErrorSourceInterface getSourceByPath(String path);
}
