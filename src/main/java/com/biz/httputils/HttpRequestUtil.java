/*
 * Posts requests with form fields to the single base URL held in App. Each request carries the
 * shared client fields from App, the API name and a caller's data string, and the reply is routed
 * to caller callbacks. The variants differ in which fields they add, how they parse the reply
 * (BizResponse through the library, or BaseResponse through Gson using the callback's generic
 * type) and how they handle the server's error field. In most variants "0" reaches onSuccess,
 * "101" goes to the static GoLogin, and any other code fails with -220. The static login is set
 * only by constructing an instance, so that must happen before a "101" reply arrives. post()
 * instead returns an OkHttp Call that has not been executed.
 */
package com.biz.httputils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.listener.GoLogin;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestUtil {
    public static final String TAG = "HttpRequestUtil";
    /**
     * Static and shared by every request, and each construction replaces it. The "101" branches
     * call it, so they depend on a constructor having run first.
     */
    private static GoLogin login;
    /**
     * Used only by httpRequestWithGenericity, to parse the raw reply string.
     */
    private static Gson gson = new Gson();
    /**
     * Listeners are kept in the order they were added. A listener added twice is called twice, and
     * one remove call takes away only one occurrence.
     */
    private static List<OnOrderCountChangeListener> listeners = new ArrayList<>();

    /**
     * Its only effect is to set the static login, so the GoLogin from the most recent construction
     * handles every later "101" reply.
     */
    public HttpRequestUtil(GoLogin login) {
        HttpRequestUtil.login = login;
    }

    public static GoLogin getLogin() {
        return login;
    }

    /**
     * 订单数量改变接口
     */
    public interface OnOrderCountChangeListener {
        void onOrderCountChange(HashMap<String, String> count_obj);
    }

    /**
     * 订单改变监听
     *
     * @param listener
     */
    public static void addOnOrderCoundChangeListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 订单改变注销监听
     *
     * @param listener
     */
    public static void removeOnOrderChangerListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 订单改变
     *
     * @param hashMap
     */
    private static void onOrderCountChange(HashMap<String, String> hashMap) {
        // Null or empty maps are dropped, so listeners only ever get a non-empty count map.
        if (hashMap == null || hashMap.size() == 0) {
            return;
        }
        if (listeners.size() == 0) {
            return;
        }
        for (OnOrderCountChangeListener listener : listeners) {
            listener.onOrderCountChange(hashMap);
        }
    }

    /**
     * Sends every shared field plus REGISTER_ID, and sets User-Agent as a header. It is the only
     * variant that notifies order-count listeners.
     */
    public static void httpRequest(final String API, String data, final HttpRequestCallback callBack) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", API);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", data);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                // The header value is stored on App only when it is present, so a reply without
                // the header keeps the earlier value.
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                // params is final so this callback can log the full URL and fields after the
                // request has been sent.
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response)) {
                    Logger.json(response);
                }
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                // The server's error string picks the branch. "0" is the only one that reaches the
                // caller's onSuccess.
                if ("0".equals(bizResponse.error)) {
                    // Only this API passes its count_obj map to the listeners, and they run before
                    // the caller's onSuccess.
                    if ("biz/waimai/order/items".equals(API)) {//订单数量改变
                        onOrderCountChange(bizResponse.data.count_obj);
                    }

                    callBack.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    // For "101" the caller gets neither onSuccess nor onFailure. For
                    // "biz/app/info" the only effect is this log line.
                    Log.e("TAG", API);
                    if (!"biz/app/info".equals(API)) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                    }
                } else if ("218".equals(bizResponse.error)) {

                    // "218" fails with -220 like the other codes, but shows no toast.
                    callBack.onFailure(-220, bizResponse.message);
                } else {
                    // Any other code fails with -220 and also shows the server's message in a
                    // toast.
                    callBack.onFailure(-220, bizResponse.message);
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callBack.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }

    /**
     * Builds the same request as httpRequest but stays quiet. It shows no toasts, makes no login
     * call and notifies no listeners. On "101" it only logs, and the caller gets no callback.
     */
    public static void httpRequest_update(final String API, String data, final HttpRequestCallback callBack) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", API);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", data);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response)) {
                    Logger.json(response);
                }
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                if ("0".equals(bizResponse.error)) {
                    callBack.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    Log.e("TAG", API);

                } else {
                    callBack.onFailure(-220, bizResponse.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callBack.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }

    /**
     * Builds a new client from the OkHttpFinal builder on every call and returns a Call that has
     * not run yet; the caller must execute or enqueue it. User-Agent travels as a form field here,
     * not as a header. Because the fields come from a HashMap, their order in the body is not
     * fixed.
     */
    public static Call post(final String API, String data) {
        OkHttpClient mOkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder().build();
        HashMap<String, String> bodyMaps = new HashMap<>();
        bodyMaps.put("CLIENT_API", App.getInstance().getClientApi());
        bodyMaps.put("CLIENT_OS", App.getInstance().getClientOs());
        bodyMaps.put("CITY_ID", App.getInstance().getCityId());
        bodyMaps.put("TOKEN", App.getInstance().getTOKEN());
        bodyMaps.put("CLIENT_VER", App.getInstance().getClient_ver());
        bodyMaps.put("API", API);
        bodyMaps.put("REGISTER_ID", App.getInstance().getRegistrationID());
        bodyMaps.put("data", data);
        bodyMaps.put("User-Agent", App.getInstance().getUseAgent());

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> k : bodyMaps.entrySet()) {
            // TextUtils.isEmpty is true for null and for "", so a field with either value is left
            // out of the body and never handed to FormBody.
            if (!TextUtils.isEmpty(k.getValue())) {
                formBodyBuilder.add(k.getKey(), k.getValue());
            }
        }
        FormBody formBody = formBodyBuilder.build();

        Request request = new Request.Builder().url(App.getInstance().getBaseUrl()).post(formBody).build();

        Call reCall = mOkHttpClient.newCall(request);
        return reCall;
    }

    /**
     * Leaves out REGISTER_ID. It asks the library for the raw reply string and parses it itself,
     * using the type argument of the callback's class.
     */
    public static <T> void httpRequestWithGenericity(final String API, String data, final HttpRequestCallbackWithGenericity<T> callBack) {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", API);
        params.addFormDataPart("data", data);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response)) {
                    Logger.json(response);
                }
            }

            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // The callback's class must extend a parameterized superclass. Its first type
                    // argument is the Gson target. For example, a subclass of
                    // HttpRequestCallbackWithGenericity<BaseResponse<Shop>> yields
                    // BaseResponse<Shop>.
                    Type genType = callBack.getClass().getGenericSuperclass();
                    if (!(genType instanceof ParameterizedType)) {
                        // This throw is caught below and turned into onFailure(-1).
                        throw new IllegalArgumentException("必须有泛型参数！");
                    }
                    Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                    if (params == null || params.length == 0) {
                        throw new IllegalArgumentException("必须有泛型参数！");
                    }
                    Type type = params[0];
                    // On "0" the parsed object is cast to T, so T must be the whole response type
                    // and not just its data part.
                    BaseResponse<T> baseResponse = gson.fromJson(response, type);

                    if ("0".equals(baseResponse.getError())) {
                        callBack.onSuccess((T) baseResponse);
                    } else if ("101".equals(baseResponse.getError())) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        callBack.onFailure(-220, baseResponse.getMessage());
                        Toast.makeText(App.getInstance().getApplication(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    callBack.onFailure(-1, "数据解析异常");
                    e.printStackTrace();
                    Log.e(TAG, "response:" + response);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callBack.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }

    /**
     * Adds shared fields to the params the caller passes in, and changes that object. It leaves
     * out CLIENT_VER, REGISTER_ID and User-Agent, does not store Set-Cookie, and sends every "101"
     * to login.
     */
    public static void requestFileData(String API, final RequestParams params, String data, final HttpRequestCallback callBack) {
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("API", API);
        params.addFormDataPart("data", data);
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response)) {
                    Logger.json(response);
                }
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                if ("0".equals(bizResponse.error)) {
                    callBack.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    login.goLogin();
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    callBack.onFailure(-220, bizResponse.message);
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures are passed on here without being logged.
                super.onFailure(errorCode, msg);
                callBack.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Behaves like httpRequest but uses the caller's params, which it changes by adding the shared
     * fields. It does not notify order-count listeners.
     */
    public static void httpRequest_uplaodpic(final String API, final RequestParams params, String data, final HttpRequestCallback callBack) {
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", API);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", data);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String response, Headers headers) {
                super.onResponse(httpResponse, response, headers);
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(response)) {
                    Logger.json(response);
                }
            }

            @Override
            protected void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                if ("0".equals(bizResponse.error)) {
                    callBack.onSuccess(bizResponse);
                } else if ("101".equals(bizResponse.error)) {
                    Log.e("TAG", API);
                    // As in httpRequest, a "101" for "biz/app/info" is only logged, and the caller
                    // gets no callback.
                    if (!"biz/app/info".equals(API)) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                    }
                } else if ("218".equals(bizResponse.error)) {
                    callBack.onFailure(-220, bizResponse.message);
                } else {
                    callBack.onFailure(-220, bizResponse.message);
                    Toast.makeText(App.getInstance().getApplication(), bizResponse.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callBack.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }
}
