/*
 * The image file is read fully into memory and base64-encoded. A GET for a client-credentials
 * token must succeed before the category request is sent as a form POST. Both requests go through
 * HttpClient, so answers arrive on the main thread. answer then turns the reply into either an
 * error message or result beans for the caller.
 */
package recognize;

import android.content.Context;
import android.util.Base64;

import com.elvitro.identify.bean.AuthBean;
import com.elvitro.identify.bean.DetBean;
import com.elvitro.identify.bean.PhotoSizeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;

/**
 * Recognises a photo with the image-recognition service: a token, then the category's request
 * with the base64 image. Answers a list of AuthBean, or for landmark (4) and currency (6) one
 * AuthBean holding the whole reply as DetBean.
 */
public class RecognizeEngine {

    private static final String HOST = "https://aip.baidubce.com";
    /**
     * The photo's type is the index into this array: 0 gives v1/animal, 4 v1/landmark and 6
     * v1/currency. A type outside 0 to 7 throws when the URL is built.
     */
    private static final String[] PATHS = {"v1/animal", "v1/plant", "v2/dish", "v1/car", "v1/landmark",
            "v1/classify/ingredient", "v1/currency", "v2/logo"};

    public static void recognize(final Context context, final PhotoSizeBean sizeBean, final HttpCallback callback) {
        File file = new File(sizeBean.getFilePath());
        // The buffer is sized from the file's length cast to int, and readFully fails if fewer
        // bytes arrive.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // A read failure is reported at once on the calling thread, not through HttpClient's
            // main-thread handler.
            callback.onError(e.getMessage());
            return;
        }
        // NO_WRAP keeps the base64 text on one line, so no line breaks end up in the form field.
        final String image = Base64.encodeToString(bytes, Base64.NO_WRAP);
        String tokenUrl = HOST + "/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY";
        HttpClient.execute(context, new HttpRequest.Builder().url(tokenUrl).build(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject token = JsonParser.parseString(response.toString()).getAsJsonObject();
                // A reply without access_token is passed on whole as the error message.
                if (!token.has("access_token")) {
                    callback.onError(response.toString());
                    return;
                }
                String url = HOST + "/rest/2.0/image-classify/" + PATHS[sizeBean.getType()]
                        + "?access_token=" + token.get("access_token").getAsString();
                // Adding form fields makes HttpClient send this as a POST, with the image under
                // the field name "image".
                HttpClient.execute(context, new HttpRequest.Builder().url(url).form("image", image)
                        .form("baike_num", "1").build(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        answer(sizeBean.getType(), response.toString(), callback);
                    }

                    @Override
                    public void onError(String errMsg) {
                        callback.onError(errMsg);
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    private static void answer(int type, String body, HttpCallback callback) {
        Gson gson = new Gson();
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        // error_code is checked first, so an error reply never reaches the bean parsing. error_msg
        // is used when present, otherwise the whole body.
        if (reply.has("error_code")) {
            callback.onError(reply.has("error_msg") ? reply.get("error_msg").getAsString() : body);
        } else if (type == PhotoSizeBean.LANDMARK || type == PhotoSizeBean.CURRENCY) {
            AuthBean bean = new AuthBean();
            // The whole reply object is parsed into DetBean and set on the matching field of a
            // fresh AuthBean.
            DetBean det = gson.fromJson(reply, DetBean.class);
            if (type == PhotoSizeBean.LANDMARK) {
                bean.setLandmark(det);
            } else {
                bean.setCurrency(det);
            }
            callback.onSuccess(bean);
        } else {
            // The TypeToken keeps the list's element type for Gson. A reply without result parses
            // to null, which is passed to onSuccess as is.
            callback.onSuccess(gson.fromJson(reply.get("result"), new TypeToken<ArrayList<AuthBean>>() {
            }.getType()));
        }
    }
}
