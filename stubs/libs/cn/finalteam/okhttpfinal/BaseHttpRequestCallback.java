/* Stand-in for OkHttpFinal's BaseHttpRequestCallback (not served by any registry): the steps of one request, each a no-op to override; T is read from the subclass's type argument. */
package cn.finalteam.okhttpfinal;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * When a subclass leaves T unresolved, HttpRequest delivers the body as a String.
 */
public abstract class BaseHttpRequestCallback<T> {

    /** Called before the request is sent. */
    public void onStart() {
    }

    /** Called on the main thread with every HTTP response and its body text, before onSuccess or onFailure. */
    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    /** Called on the main thread with the body of a 2xx response converted to T. */
    protected void onSuccess(T t) {
    }

    /**
     * Called on the main thread when the request fails: the HTTP status code for a non-2xx response,
     * -1 when the request could not be sent or read, -2 when the body could not be converted to T.
     */
    public void onFailure(int errorCode, String msg) {
    }
}
