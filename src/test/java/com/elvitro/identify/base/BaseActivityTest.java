/*
 * Tests BaseActivity's title bar through a small subclass, TitleActivity, whose initView passes
 * the static fields below to setupTitleBar. Robolectric builds activities with no arguments, so
 * open writes the fields first and then builds one. Each open overwrites the fields, so activities
 * are built one after another and never in parallel.
 */
package com.elvitro.identify.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitro.identify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * These are static because they must be set before the activity instance exists; initView
     * reads them during setup.
     */
    static String left;
    static int leftIcon;
    static String right;
    static int rightIcon;
    static View.OnClickListener rightListener;

    public static class TitleActivity extends BaseActivity {
        boolean backClicked;

        @Override
        public int getLayoutId() {
            // Reuses an existing layout that holds the title bar views.
            return R.layout.activity_about;
        }

        @Override
        public void initView() {
            super.initView();
            setupTitleBar(false, "标题", left, right, leftIcon, rightIcon, rightListener);
        }

        @Override
        public void onBackClick() {
            // Only records the hook. The back test shows the activity still finishes after it
            // returns.
            backClicked = true;
        }
    }

    private TitleActivity open(String leftText, int leftIconRes, String rightText, int rightIconRes, View.OnClickListener listener) {
        left = leftText;
        leftIcon = leftIconRes;
        right = rightText;
        rightIcon = rightIconRes;
        rightListener = listener;
        return Robolectric.buildActivity(TitleActivity.class).setup().get();
    }

    @Test
    public void leftSideShowsIconTextOrBoth() {
        // Icon only: the icon becomes the left view's background and the text stays empty.
        TitleActivity iconOnly = open(null, R.mipmap.back_icon_my, null, 0, null);
        assertEquals("标题", ((TextView) iconOnly.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(iconOnly.leftText.getBackground());
        assertEquals("", iconOnly.leftText.getText().toString());

        TitleActivity textOnly = open("返回", 0, null, 0, null);
        assertEquals("返回", textOnly.leftText.getText().toString());
        // Text only: the left view wraps its content and has no left compound drawable.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, textOnly.leftText.getLayoutParams().width);
        assertNull(textOnly.leftText.getCompoundDrawables()[0]);

        TitleActivity both = open("返回", R.mipmap.back_icon_my, null, 0, null);
        assertEquals("返回", both.leftText.getText().toString());
        // Text plus icon: the icon moves to the left compound drawable beside the text.
        assertNotNull(both.leftText.getCompoundDrawables()[0]);
    }

    @Test
    public void backRunsTheHookAndFinishes() {
        TitleActivity activity = open(null, R.mipmap.back_icon_my, null, 0, null);
        // A back click must call onBackClick and also finish the activity.
        activity.findViewById(R.id.backLayout).performClick();
        assertTrue(activity.backClicked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightSideRunsItsListenerOrShowsAnIcon() {
        // A one-element array lets the lambda record the click.
        boolean[] clicked = {false};
        TitleActivity withText = open(null, 0, "分享", 0, v -> clicked[0] = true);
        assertEquals("分享", withText.rightText.getText().toString());
        withText.findViewById(R.id.rightLayout).performClick();
        assertTrue(clicked[0]);

        TitleActivity iconOnly = open(null, 0, null, R.mipmap.ic_back, null);
        assertEquals(View.GONE, iconOnly.rightText.getVisibility());
        // With only a right icon and no text, the right text is hidden and the rightLayout field
        // stays null.
        assertNull(iconOnly.rightLayout);
    }
}
