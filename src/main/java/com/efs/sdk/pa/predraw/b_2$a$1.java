package com.efs.sdk.pa.predraw;

import android.view.ViewTreeObserver;

// Counts how many pre-draw passes the observed view tree goes through.
final class b_2$a$1 implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Counter holder whose b field is incremented once per pre-draw pass.
     */
    final b_2.a val$a;

    @Override
    public final boolean onPreDraw() {
        val$a.b += 1L;
        // Returning true lets the draw proceed; this listener only counts and never cancels a
        // frame.
        return true;
    }

    b_2$a$1(b_2.a counter) {
        val$a = counter;
    }
}
