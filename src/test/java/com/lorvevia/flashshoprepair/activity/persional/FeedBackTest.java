/*
 * Tests the feedback screen, opened from the personal tab through SettingsTest.open. A filled text
 * is submitted, the screen finishes with a toast, and the server's feedback admin call returns the
 * entry. An empty text must toast, keep the screen open and leave the server's API request counter
 * unchanged.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: the text reaches the platform; empty text is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void feedbackIsSentAndKept() throws Exception {
        Activity feedback = SettingsTest.open(Steps.myTab("13900000740"), R.id.layout_feedback);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("师傅上门很准时");
        feedback.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(feedback::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // admin returns Object; here it is a list of maps for the phone, with the text under word.
        List<?> kept = (List<?>) Host.server().admin("feedback", "phone=13900000740");
        assertEquals(1, kept.size());
        assertEquals("师傅上门很准时", ((Map<?, ?>) kept.get(0)).get("word"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        Activity feedback = SettingsTest.open(Steps.myTab("13900000741"), R.id.layout_feedback);
        // The counter is read just before the tap, so any request sent by the empty submit would
        // raise it.
        int requests = Host.server().apiRequests.get();
        feedback.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(requests, Host.server().apiRequests.get());
        assertTrue(((List<?>) Host.server().admin("feedback", "phone=13900000741")).isEmpty());
    }
}
