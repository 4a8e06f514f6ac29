/*
 * Builds a form body from the method name and the added parameters, sends it on a new thread and
 * hands the parsed answer back through the main looper. addParam collects parameters, postRequest
 * starts a RequestRunnable that calls execute, and execute ends by posting one ResponseRunnable
 * whether the call worked or failed. That is how each request reaches its callback on the main
 * thread.
 */
package com.garnorio.ccpay.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.sdk.SDK;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call of the SDK's server: POSTs method and parameters form-encoded to
 * SDK.getApiUrl() and reads {"code":0,"msg":"…","data":…}.
 */
public class ApiRequest {
    protected Context mContext;
    private final String method;
    private final RequestCallback callback;
    /**
     * LinkedHashMap keeps parameters in the order they were added; adding a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public ApiRequest(Context context, String method, RequestCallback callback) {
        mContext = context;
        this.method = method;
        this.callback = callback;
    }

    public ApiRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sends on a background thread; the callback runs on the main looper.
     */
    public void postRequest() {
        new Thread(new RequestRunnable(this)).start();
    }

    final void execute() {
        // These defaults stand for a failed call, and the catch sets them again, so any exception
        // is reported as code -1 with this message.
        int code = -1;
        String msg = "网络异常";
        Object data = null;
        try {
            // method goes first, then each parameter, all URL-encoded; a null value is sent as an
            // empty string. E.g. method a.b with type=coin gives method=a.b&type=coin.
            StringBuilder body = new StringBuilder("method=").append(URLEncoder.encode(method, "UTF-8"));
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(SDK.getInstance().getApiUrl()).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Status 400 and above read the error stream, so a JSON error answer from the server
            // is still parsed.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
            code = answer.getInt("code");
            msg = answer.optString("msg");
            // A missing data key and a JSON null both come through as null.
            data = answer.isNull("data") ? null : answer.get("data");
        } catch (Exception e) {
            code = -1;
            msg = "网络异常";
        }
        // Posted after the try, so the callback runs on the main thread for success and failure
        // alike.
        new Handler(Looper.getMainLooper()).post(new ResponseRunnable(callback, code, msg, data));
    }
}
