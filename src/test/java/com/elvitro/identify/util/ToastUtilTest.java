/*
 * Tests that ToastUtil keeps a single Toast: a second message replaces the text of the one on
 * screen, and that Toast is cancelled after a fixed delay.
 */
package com.elvitro.identify.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void oneToastAtATimeIsCancelledAfterItsDelay() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.showShortToast(app, "第一条");
        Toast toast = ShadowToast.getLatestToast();
        // The second call reuses the first Toast and only changes its text.
        ToastUtil.showShortToast(app, "第二条");
        assertEquals(toast, ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());

        // At 1400 ms the Toast must still be showing.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(Shadows.shadowOf(toast).isCancelled());
        // At 1600 ms in total it must be cancelled, so the delay lies between those two times.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(Shadows.shadowOf(toast).isCancelled());
    }
}
