// Plain stand-in for the CSJ ad SDK (not served by any registry): constants used by the app.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
