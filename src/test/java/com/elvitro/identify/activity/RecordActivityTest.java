/*
 * Checks the records list in RecordActivity against the LitePal database. Rows saved with
 * AuthBean.save appear with their name and their score as a percentage, and an empty table shows
 * emptyView instead. Tapping a row sends a non-VIP user to VipActivity with a toast. When
 * AdConfig.adBlocked is set, which these tests use for the VIP case, the tap first fills in the
 * record's missing card fields from ServiceStub, then opens RecordDetActivity. adBlocked is static
 * and is reset after each test.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.identify.R;
import com.elvitro.identify.bean.AuthBean;
import com.elvitro.userlibrary.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import adsdk.AdConfig;
import http.HttpClient;
import servicestub.ServiceStub;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @After
    public void tearDown() {
        AdConfig.adBlocked = false;
    }

    /** A saved record with a name and score only, as an old record missing its card fields. */
    private static AuthBean saved() {
        AuthBean bean = new AuthBean();
        bean.setName("绿色植物");
        // A score of 0.5 shows in the row as "50%".
        bean.setScore(0.5f);
        bean.save();
        return bean;
    }

    private static RecordActivity records() {
        return Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    private static View row(RecordActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listShowsSavedRowsOrTheEmptyView() {
        AuthBean bean = saved();
        RecordActivity activity = records();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("绿色植物", ((TextView) row(activity).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("50%", ((TextView) row(activity).findViewById(R.id.tvScore)).getText().toString());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // After the row is deleted by id, a newly built activity shows no rows and a visible empty
        // view, because the list reads the table when the activity is created.
        LitePal.delete(AuthBean.class, bean.getId());
        RecordActivity empty = records();
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
    }

    @Test
    public void nonVipClickOpensVip() {
        saved();
        RecordActivity activity = records();
        row(activity).performClick();
        assertEquals(VipActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("当前功能需要开通VIP后才能使用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipClickLooksUpMissingFieldsThenOpensTheDetail() throws Exception {
        ServiceStub stub = new ServiceStub();
        stub.start();
        HttpClient.serviceUrl = stub.url();
        try {
            AdConfig.adBlocked = true;
            saved();
            RecordActivity activity = records();
            row(activity).performClick();
            Intent intent = null;
            // Sleeps before each idle so the lookup running on another thread has time to answer.
            // If nothing starts within 200 rounds, intent stays null and the next assertion fails.
            for (int i = 0; i < 200 && intent == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(RecordDetActivity.class.getName(), intent.getComponent().getClassName());
            AuthBean bean = (AuthBean) intent.getSerializableExtra("data");
            // The saved row had only a name and a score, yet the detail receives baike_url,
            // description and image_url, all built from the name by the stub.
            assertEquals(stub.url() + "/item/绿色植物", bean.getBaike_url());
            assertEquals("绿色植物：主色为绿色的植物。", bean.getDescription());
            assertEquals(stub.url() + "/pic/绿色植物.jpg", bean.getImage_url());
        } finally {
            // The finally block clears the static address and stops the server even when an
            // assertion fails.
            HttpClient.serviceUrl = null;
            stub.stop();
        }
    }
}
