// Replacement for XFrame's XHttp (no registry serves XFrame): GET/POST with OkHttp, answers parsed with fastjson.
package com.youth.xframe.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token in a "token" header, params as the query (GET) or a form body (POST), and hands
 * the body, parsed into the callback's type argument, to the callback on the main thread.
 * Failures and non-2xx answers go to onFailed. The system property app.server (e.g.
 * http://127.0.0.1:8080) replaces scheme, host and port of every URL.
 */
public class XHttp {

    private static XHttp instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized XHttp obtain() {
        if (instance == null) {
            instance = new XHttp();
        }
        return instance;
    }

    /** Points url at the app.server setting when it is set; otherwise returns url as it is. */
    public static String rewrite(String url) {
        String server = System.getProperty("app.server");
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public <T> void get(String url, Map<String, Object> params, HttpCallBack<T> callBack) {
        get(url, null, params, callBack);
    }

    public <T> void get(String url, String token, Map<String, Object> params, HttpCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(rewrite(url));
        if (httpUrl == null) {
            fail(callBack, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()), token, callBack);
    }

    public <T> void post(String url, Map<String, Object> params, HttpCallBack<T> callBack) {
        post(url, null, params, callBack);
    }

    public <T> void post(String url, String token, Map<String, Object> params, HttpCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(rewrite(url));
        if (httpUrl == null) {
            fail(callBack, "bad url: " + url);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        send(new Request.Builder().url(httpUrl).post(body.build()), token, callBack);
    }

    private <T> void send(Request.Builder request, String token, final HttpCallBack<T> callBack) {
        if (token != null) {
            request.header("token", token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        fail(callBack, "HTTP " + response.code() + " " + message(body));
                        return;
                    }
                    Type type = resultType(callBack);
                    final T result = (T) (type == String.class ? body : JSON.parseObject(body, type));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final HttpCallBack<?> callBack, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(error);
            }
        });
    }

    /** The msg of a JSON answer, else the body itself. */
    private static String message(String body) {
        try {
            String msg = JSON.parseObject(body).getString("msg");
            return msg != null ? msg : body;
        } catch (Exception e) {
            return body;
        }
    }

    /** The type argument given to HttpCallBack by the callback's class; String when there is none. */
    private static Type resultType(HttpCallBack<?> callBack) {
        for (Class<?> c = callBack.getClass(); c != HttpCallBack.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallBack.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
            }
        }
        return String.class;
    }
}
