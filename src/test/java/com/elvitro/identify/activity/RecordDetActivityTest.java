/*
 * Checks the RecordDetActivity card, built from an AuthBean passed as the "data" extra. The
 * collect button switches between saving and removing a record with that name, and its label
 * follows the current state; the count is read through RecordActivity.countByName. The baike
 * button opens ArticleBrowserActivity on the bean's URL. The share area starts a chooser holding a
 * plain-text summary.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.bean.AuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RecordDetActivityTest {

    /**
     * Each call builds a new activity from a fresh bean with the same name, so a later call sees
     * any record an earlier one saved.
     */
    private static RecordDetActivity detail() {
        AuthBean bean = new AuthBean();
        bean.setName("红色动物");
        bean.setScore(0.9f);
        bean.setDescription("红色动物：主色为红色的动物。");
        bean.setBaike_url("http://127.0.0.1/item/红色动物");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetActivity.class).putExtra("data", bean);
        return Robolectric.buildActivity(RecordDetActivity.class, intent).setup().get();
    }

    @Test
    public void collectCancelAndCollectAgainLeaveOneNoneOne() {
        // Three taps move the count 0 to 1 to 0 to 1 and never to 2, so collecting again after a
        // cancel leaves a single record.
        RecordDetActivity activity = detail();
        TextView collect = activity.findViewById(R.id.collectButton);
        assertEquals(activity.getString(R.string.psd_menu_collect), collect.getText().toString());
        collect.performClick();
        assertEquals(1, RecordActivity.countByName("红色动物"));
        assertEquals(activity.getString(R.string.psd_menu_cancel_collect), collect.getText().toString());
        collect.performClick();
        assertEquals(0, RecordActivity.countByName("红色动物"));
        assertEquals(activity.getString(R.string.psd_menu_collect), collect.getText().toString());
        collect.performClick();
        assertEquals(1, RecordActivity.countByName("红色动物"));
        // A card opened again knows it is collected.
        assertEquals(activity.getString(R.string.psd_menu_cancel_collect),
                ((TextView) detail().findViewById(R.id.collectButton)).getText().toString());
    }

    @Test
    public void detailShowsTheCardAndSharesIt() {
        RecordDetActivity activity = detail();
        assertEquals("红色动物：主色为红色的动物。", activity.descriptionText.getText().toString());
        activity.findViewById(R.id.baikeButton).performClick();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/item/红色动物", page.getStringExtra("url"));

        // The chooser title is the app name. The shared text is a fixed lead, then the name, then
        // 百科： followed by the baike URL.
        activity.findViewById(R.id.rightLayout).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("拍照识物全能王 识别出了 红色动物 百科：http://127.0.0.1/item/红色动物",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
