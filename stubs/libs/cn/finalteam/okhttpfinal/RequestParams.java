/* Stand-in for OkHttpFinal's RequestParams (not served by any registry): the form fields, files and headers of one request, kept in the order added. */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class RequestParams {

    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    /** Adds a text field; a null value is left out. The same name may be added more than once. */
    public void addFormDataPart(String key, String value) {
        if (key != null && value != null) {
            fields.add(new String[]{key, value});
        }
    }

    /** Adds a file field, which makes the request multipart; a null file is left out. */
    public void addFormDataPart(String key, File file) {
        if (key != null && file != null) {
            files.add(new Object[]{key, file});
        }
    }

    /** Adds a request header; a null value is left out. */
    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(name, value);
        }
    }

    List<String[]> getFields() {
        return fields;
    }

    List<Object[]> getFiles() {
        return files;
    }

    Headers getHeaders() {
        return headers.build();
    }

    /** The fields as name=value pairs joined by '&', files shown by their path. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            append(sb, field[0], field[1]);
        }
        for (Object[] file : files) {
            append(sb, (String) file[0], ((File) file[1]).getPath());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append('=').append(value);
    }
}
