// Plain stand-in for the Bmob back end (its cloud can't be had here): users and the current user are kept on the device.
package cn.bmob.v3;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A user of the back end. The store keeps each user as the JSON of its concrete class, so a
 * subclass's own fields survive; a stored user is read back as the class the caller asks for.
 */
public class BmobUser {

    private static final Gson GSON = new Gson();

    private String objectId;
    private String username;
    private String password;
    private String mobilePhoneNumber;

    public String getObjectId() {
        return objectId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /** Third-party sign-in data: the network ("weixin") and the ids it gave. */
    public static class BmobThirdUserAuth {
        final String snsType;
        final String openId;
        final String unionId;
        final String accessToken;

        public BmobThirdUserAuth(String snsType, String openId, String unionId, String accessToken) {
            this.snsType = snsType;
            this.openId = openId;
            this.unionId = unionId;
            this.accessToken = accessToken;
        }
    }

    /** Password login by username: unknown user or wrong password -> BmobException 101. */
    public <T> void login(final SaveListener<T> listener) {
        JsonObject user = find(u -> is(u, "username", username));
        if (user == null || !is(user, "password", password)) {
            fail(listener, 101, "username or password incorrect.");
            return;
        }
        signIn(user);
        answer(listener, user);
    }

    /** SMS login of mobilePhoneNumber with the code requested for it; a new number makes a user. */
    public <T> void signOrLogin(String smsCode, final SaveListener<T> listener) {
        String key = "sms_" + mobilePhoneNumber;
        if (smsCode == null || !smsCode.equals(Bmob.store().getString(key, null))) {
            fail(listener, 207, "code error.");
            return;
        }
        Bmob.store().edit().remove(key).apply();
        JsonObject user = find(u -> is(u, "mobilePhoneNumber", mobilePhoneNumber));
        if (user == null) {
            username = mobilePhoneNumber;
            user = create(GSON.toJsonTree(this).getAsJsonObject());
        }
        signIn(user);
        answer(listener, user);
    }

    /** Third-party login by the network's openid; a new openid makes a user. Answers the user's JSON. */
    public static void loginWithAuthData(final BmobThirdUserAuth auth, final LogInListener<JSONObject> listener) {
        JsonObject user = find(u -> u.has("authData") && u.getAsJsonObject("authData").has(auth.snsType)
                && is(u.getAsJsonObject("authData").getAsJsonObject(auth.snsType), "openid", auth.openId));
        if (user == null) {
            JsonObject data = new JsonObject();
            data.addProperty("openid", auth.openId);
            data.addProperty("unionid", auth.unionId);
            data.addProperty("access_token", auth.accessToken);
            user = new JsonObject();
            user.addProperty("username", auth.openId);
            user.add("authData", new JsonObject());
            user.getAsJsonObject("authData").add(auth.snsType, data);
            user = create(user);
        }
        signIn(user);
        try {
            final JSONObject result = new JSONObject(user.toString());
            Bmob.post(() -> listener.done(result, null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current user, read as the listener's type; none -> BmobException 9024. */
    public static <T> void fetchUserInfo(final FetchUserInfoListener<T> listener) {
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final T user = current(type);
        Bmob.post(() -> listener.done(user, user == null ? new BmobException(9024, "not logged in.") : null));
    }

    public static <T> T getCurrentUser(Class<T> userClass) {
        return current(userClass);
    }

    public static boolean isLogin() {
        return Bmob.store().getString("current", null) != null;
    }

    public static void logOut() {
        Bmob.store().edit().remove("current").apply();
    }

    /** Writes this user's non-null fields over the stored user with its objectId. */
    public void update(final UpdateListener listener) {
        JsonObject users = users();
        if (objectId == null || !users.has(objectId)) {
            Bmob.post(() -> listener.done(new BmobException(101, "object not found.")));
            return;
        }
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
            users.getAsJsonObject(objectId).add(field.getKey(), field.getValue());
        }
        Bmob.store().edit().putString("users", users.toString()).apply();
        Bmob.post(() -> listener.done(null));
    }

    /** Removes this user from the store, and signs it out if it is the current one. */
    public void delete(final UpdateListener listener) {
        JsonObject users = users();
        if (objectId == null || users.remove(objectId) == null) {
            Bmob.post(() -> listener.done(new BmobException(101, "object not found.")));
            return;
        }
        Bmob.store().edit().putString("users", users.toString()).apply();
        if (objectId.equals(Bmob.store().getString("current", null))) {
            logOut();
        }
        Bmob.post(() -> listener.done(null));
    }

    private static JsonObject users() {
        return JsonParser.parseString(Bmob.store().getString("users", "{}")).getAsJsonObject();
    }

    private static JsonObject find(Predicate<JsonObject> match) {
        for (Map.Entry<String, JsonElement> user : users().entrySet()) {
            if (match.test(user.getValue().getAsJsonObject())) {
                return user.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean is(JsonObject user, String field, String value) {
        return user.has(field) && user.get(field).getAsString().equals(value);
    }

    private static JsonObject create(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        user.addProperty("objectId", id);
        JsonObject users = users();
        users.add(id, user);
        Bmob.store().edit().putString("users", users.toString()).apply();
        return user;
    }

    private static void signIn(JsonObject user) {
        Bmob.store().edit().putString("current", user.get("objectId").getAsString()).apply();
    }

    private static <T> T current(Type type) {
        String id = Bmob.store().getString("current", null);
        JsonObject users = users();
        return id == null || !users.has(id) ? null : GSON.<T>fromJson(users.get(id), type);
    }

    @SuppressWarnings("unchecked")
    private <T> void answer(final SaveListener<T> listener, JsonObject user) {
        final T result = (T) GSON.fromJson(user, getClass());
        Bmob.post(() -> listener.done(result, null));
    }

    private static void fail(final SaveListener<?> listener, int code, String message) {
        final BmobException e = new BmobException(code, message);
        Bmob.post(() -> listener.done(null, e));
    }
}
