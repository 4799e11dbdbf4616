/* Stand-in for OkHttpFinal's HttpRequest (not served by any registry): posts RequestParams with the shared OkHttp 3 client and reports back on the main thread, the body converted with Gson. */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * post builds the request from RequestParams, resolves the callback's type argument before
 * sending, hands onStart to the main thread, then enqueues the call on OkHttpFinal's shared
 * client. On OkHttp's callback thread the body is read and the response closed; a read error takes
 * the same path as a send failure, code -1. deliver then runs on the main thread: onResponse
 * always, then onFailure with the HTTP status for non-2xx, or Gson conversion to onSuccess, where
 * a throw or a null result gives -2. String callbacks get the raw body.
 */
public final class HttpRequest {

    static final int ERROR_IO = -1;
    static final int ERROR_PARSE = -2;

    private static final Gson GSON = new Gson();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private HttpRequest() {
    }

    /**
     * Posts the params to url: a multipart body when a file was added, otherwise a form body. The
     * callback's onStart runs first; the outcome arrives on the main thread.
     */
    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(params.getHeaders())
                .post(buildBody(params))
                .build();
        final Type type = responseType(callback);
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ERROR_IO, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body;
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, type, response, body);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(BaseHttpRequestCallback<T> callback, Type type, Response response, String body) {
        callback.onResponse(response, body, response.headers());
        if (!response.isSuccessful()) {
            callback.onFailure(response.code(), response.message());
            return;
        }
        T result;
        if (type == String.class) {
            result = (T) body;
        } else {
            try {
                result = GSON.fromJson(body, type);
            } catch (RuntimeException e) {
                callback.onFailure(ERROR_PARSE, "Response could not be parsed: " + e.getMessage());
                return;
            }
            if (result == null) {
                callback.onFailure(ERROR_PARSE, "Response body is empty");
                return;
            }
        }
        callback.onSuccess(result);
    }

    private static RequestBody buildBody(RequestParams params) {
        if (params.getFiles().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : params.getFields()) {
                form.add(field[0], field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : params.getFields()) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        for (Object[] part : params.getFiles()) {
            File file = (File) part[1];
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = contentType == null ? OCTET_STREAM : MediaType.parse(contentType);
            multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    /** The type argument the callback's class gives BaseHttpRequestCallback; String when none is given. */
    private static Type responseType(BaseHttpRequestCallback<?> callback) {
        Class<?> c = callback.getClass();
        while (c != null && c != BaseHttpRequestCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseHttpRequestCallback.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof TypeVariable) && !(argument instanceof WildcardType)) {
                    return argument;
                }
                break;
            }
            c = c.getSuperclass();
        }
        return String.class;
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
