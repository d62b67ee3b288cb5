// Plain stand-in for the CSJ ad SDK (not served by any registry): permission controller the app subclasses.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public abstract boolean alist();
}
