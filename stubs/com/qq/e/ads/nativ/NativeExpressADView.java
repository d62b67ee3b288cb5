// Plain stand-in for the GDT ad SDK (not served by any registry): never produced, since every load fails.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

public abstract class NativeExpressADView extends View {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract BoundData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract void render();

    public interface BoundData {
        int getAdPatternType();
    }
}
