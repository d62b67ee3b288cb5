// Plain stand-in for the CSJ ad SDK (not served by any registry): load type constants used by the app.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
