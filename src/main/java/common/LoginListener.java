package common;

/**
 * Told of login state changes by UserManager (its listeners) and by LoginActivity (its loginListener).
 */
public interface LoginListener {
    void onStateChanged(boolean canJump);

    /** A login finished; type names its path ("accountPassword", "phoneSms", "wechat"). */
    void onLogin(String type);

    void onLogout();
}
