/*
 * Tests that the fragment pager adapter attaches its fragments to the host activity and gives page
 * titles from the title list by position.
 */
package com.elvitro.identify.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPageFragmentAdapterTest {

    @Test
    public void pagerAddsItsPagesAndNamesThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The adapter adds fragments into the pager by its view id, so the pager needs a real id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment();
        pager.setAdapter(new ViewPageFragmentAdapter(activity.getSupportFragmentManager(),
                List.of(first, new Fragment()), List.of("识物", "记录")));
        // Fragment transactions are committed on the main looper, so it must run before
        // first.isAdded() can be true.
        ShadowLooper.idleMainLooper();
        assertTrue(first.isAdded());
        // Position 1 maps to the second title in the list.
        assertEquals("记录", pager.getAdapter().getPageTitle(1));
    }
}
