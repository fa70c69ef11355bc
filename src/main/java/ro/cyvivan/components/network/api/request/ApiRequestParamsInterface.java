/*
 * Request parameter set holding plain key-value pairs and file uploads, which can be listed
 * separately or serialized to one string.
 */
package ro.cyvivan.components.network.api.request;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ApiRequestParamsInterface {

    void put (String key, Object value);

    /**
     * Adds a file upload under the key with the given MIME type.
     */
    void put (String key, File file, String contentType);

    List<BasicNameValuePair> getParamList();

    Map<String, FileParam> getFiles();

    String serialize ();

    /**
     * Holds a file to upload together with its MIME type.
     */
    class FileParam {

        private File file;
        private String contentType;

        public FileParam(File file) {
            // Without a content type the file is sent as generic binary data.
            this(file, "application/octet-stream");
        }

        public FileParam(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }

        public File getFile() {
            return file;
        }
    }
}
