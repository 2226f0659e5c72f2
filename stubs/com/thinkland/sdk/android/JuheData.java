// Stand-in for the Juhe data SDK, which no registry serves: sends the request over HTTP off the
// main thread and answers on it. The system property "juhe.server" (e.g. "http://127.0.0.1:8080")
// replaces the scheme and host of the url, so that runs and tests reach a server on this machine.
package com.thinkland.sdk.android;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class JuheData {

    /** The code a request that cannot reach the server is reported with. */
    public static final int NETWORK_ERROR = 30002;

    public static void executeWithAPI(Context context, int apiId, String url, String method,
                                      Parameters params, DataCallBack callBack) {
        Handler main = new Handler(JuheSDKInitializer.context.getMainLooper());
        new Thread(() -> {
            Runnable answer;
            try {
                String server = System.getProperty("juhe.server");
                boolean get = "get".equalsIgnoreCase(method);
                URL u = new URL((server != null ? server + new URL(url).getPath() : url) + (get ? "?" + params : ""));
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                connection.setRequestMethod(method.toUpperCase(Locale.ROOT));
                if (!get) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(params.toString().getBytes("UTF-8"));
                }
                int status = connection.getResponseCode();
                if (status >= 400) {
                    String message = connection.getResponseMessage();
                    answer = () -> callBack.onFailure(status, message, null);
                } else {
                    String body = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                    answer = () -> callBack.onSuccess(status, body);
                }
            } catch (IOException e) {
                answer = () -> callBack.onFailure(NETWORK_ERROR, e.toString(), e);
            }
            Runnable run = answer;
            main.post(() -> {
                run.run();
                callBack.onFinish();
            });
        }).start();
    }
}
