package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs requests on OkGo's client and answers on the main thread.
 */
public class HttpClient {

    /**
     * The one setting for the app's service addresses: when set (system property
     * identify.service.url, e.g. http://127.0.0.1:8080), every request goes to that address with
     * its path and query kept; unset, requests go to the real hosts.
     */
    public static String serviceUrl = System.getProperty("identify.service.url");

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Context context, HttpRequest request, final HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(route(request.getUrl()));
        if (!request.getForm().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : request.getForm().entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            builder.post(form.build());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onSuccess(body));
                } else {
                    mainHandler.post(() -> callback.onError("HTTP " + code));
                }
            }
        });
    }

    private static String route(String url) {
        if (serviceUrl == null || serviceUrl.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return serviceUrl + (path < 0 ? "" : url.substring(path));
    }
}
