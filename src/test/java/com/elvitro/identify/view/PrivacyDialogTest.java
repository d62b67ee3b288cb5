/*
 * Tests PrivacyDialog on top of an AboutActivity. The confirm and cancel buttons close the dialog
 * and call the matching callback. The two clickable spans in the content text open
 * ArticleBrowserActivity with their URL and title. show builds a new dialog each time and wires it
 * to the shared clicks list.
 */
package com.elvitro.identify.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.activity.AboutActivity;
import com.elvitro.identify.activity.ArticleBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets its own activity to host
     * the dialogs.
     */
    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    /**
     * Records the callback names in the order they fire.
     */
    private final List<String> clicks = new ArrayList<>();

    private PrivacyDialog show() {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setOnPrivacyClick(new PrivacyDialog.OnPrivacyClick() {
            @Override
            public void onConfirmClick() {
                clicks.add("confirm");
            }

            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmAndCancelCloseTheDialogAndReachTheListener() {
        PrivacyDialog confirm = show();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.isShowing());
        PrivacyDialog cancel = show();
        cancel.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancel.isShowing());
        // The order shows that confirm reached onConfirmClick and cancel reached onCancelClick.
        assertEquals(List.of("confirm", "cancel"), clicks);
    }

    @Test
    public void eachLinkOpensTheBrowserWithItsUrlAndTitle() {
        TextView links = show().findViewById(R.id.tv_content1);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // Confirms that spans[0] is the earlier link in the text, so the expectations below match
        // text order.
        assertTrue(text.getSpanStart(spans[0]) < text.getSpanStart(spans[1]));

        // The span is clicked directly with the TextView as its widget, just as a touch on the
        // link would do.
        spans[0].onClick(links);
        Intent privacy = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleBrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(PrivacyDialog.PRIVACY_AGREEMENT, privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));

        spans[1].onClick(links);
        Intent agreement = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyDialog.USER_AGREEMENT, agreement.getStringExtra("url"));
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }
}
