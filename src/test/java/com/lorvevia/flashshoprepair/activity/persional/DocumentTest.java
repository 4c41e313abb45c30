/*
 * Checks that the about, legal and agreement screens load files from the server into their
 * WebView. shown waits for a load, then checks the screen title and that the URL is under the
 * server's files path. It then fetches the URL to confirm the page text contains the title.
 * tapLink calls the clickable span at one character of an agreement text and returns the screen it
 * starts. The screens are reached from the personal tab, the register screen and the release order
 * screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, the legal terms and the agreements linked from register and release order show the stand-in's documents. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /** Waits for the screen's WebView to load the document, checks title and page, and returns the page's URL. */
    static String shown(Activity screen, int webView, String title) throws Exception {
        WebView web = screen.findViewById(webView);
        // The shadow WebView only records the last URL it was asked to load, so the wait is on
        // that value.
        Host.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(title, screen.getTitle().toString());
        assertTrue(url.startsWith(Config.SERVER_URL + "files/"));
        // The page is fetched through a real URL connection; the \A delimiter makes next return
        // the whole stream as one string.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains(title));
        }
        return url;
    }

    /** Taps the link of the agreement text that covers the given character. */
    static Activity tapLink(Activity screen, int id, int at) {
        TextView text = screen.findViewById(id);
        ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return Host.next(screen);
    }

    @Test
    public void aboutAndLegalTermsFromPersonalTab() throws Exception {
        Activity main = Steps.myTab("13900000720");
        shown(SettingsTest.open(main, R.id.layout_about), R.id.wv_agreement, "关于我们");
        // The legal terms page must be the file law.html.
        assertTrue(shown(SettingsTest.open(main, R.id.layout_law), R.id.wv_agreement, "法律协议").endsWith("law.html"));
    }

    @Test
    public void agreementLinksOfRegisterAndReleaseOrder() throws Exception {
        Activity login = Host.launch();
        login.findViewById(R.id.tv_register).performClick();
        Activity register = Host.next(login);
        // Characters 8 and 16 of tv_agreement fall inside two different links, the agreement and
        // the privacy policy.
        shown(tapLink(register, R.id.tv_agreement, 8), R.id.wv_agreement, "闪店修协议");
        shown(tapLink(register, R.id.tv_agreement, 16), R.id.wv_agreement, "个人信息保护及隐私政策");

        Activity repair = Host.logIn("13900000721");
        repair.findViewById(R.id.lv_repair).performClick();
        Activity release = Host.next(repair);
        // The release order screen's agreement text links the same agreement at character 8.
        shown(tapLink(release, R.id.tv_agreement, 8), R.id.wv_agreement, "闪店修协议");
    }
}
