/*
 * Opens the settings popup and the pages reached from it, and checks the intents that each link
 * and the share item start. Robolectric records those intents instead of running them. Each page
 * test goes from the customer page through the popup to the page, then back with the toolbar back
 * button.
 */
package com.calralio;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.calralio.ui.fragment.Fragment_AboutApp;
import com.calralio.ui.fragment.Fragment_Customer;
import com.calralio.ui.fragment.Fragment_Help;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings popup, share, the about and help pages. */
public class PagesJobsTest extends AppRunner {

    /**
     * The popup is taken from Robolectric's shadow application as the latest one created, so this
     * must follow the settings tap directly.
     */
    PopupWindow openPopup() {
        tap(R.id.toolbar_settings);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Opens a page from the popup item. */
    void openFromPopup(int itemId) {
        PopupWindow popup = openPopup();
        popup.getContentView().findViewById(itemId).performClick();
        // Idles so the page has been placed before the checks; a shown page closes the popup and
        // shows the toolbar back button.
        idle(1000);
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, view(R.id.toolbar_back).getVisibility());
    }

    Intent tapLink(int id) {
        tap(id);
        // Takes the next started activity off Robolectric's record, or null if the tap started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A link is expected as an ACTION_VIEW intent with the parsed link as its data.
     */
    void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(link), intent.getData());
    }

    void back() {
        tap(R.id.toolbar_back);
        idle(1000);
        assertTrue(shown() instanceof Fragment_Customer);
        // The settings button showing again marks the return to the customer toolbar.
        assertEquals(View.VISIBLE, view(R.id.toolbar_settings).getVisibility());
    }

    @Test
    public void settingsTogglesThePopupAndShareStartsAChooser() {
        launch();
        PopupWindow popup = openPopup();
        for (int id : new int[]{R.id.about_app, R.id.help, R.id.share_app})
            assertEquals(View.VISIBLE, popup.getContentView().findViewById(id).getVisibility());
        // A second tap on the settings button closes the same popup.
        tap(R.id.toolbar_settings);
        assertFalse(popup.isShowing());

        openPopup().getContentView().findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Check out \"VMS\" app"));
    }

    @Test
    public void aboutPageStartsEachLinkAndGoesBack() {
        // A package record for the social app, installed later to switch the link from its web
        // address to the app's own scheme.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = true;
        launch();
        openFromPopup(R.id.about_app);
        assertTrue(shown() instanceof Fragment_AboutApp);

        assertView("https://www.example.com/facebook", tapLink(R.id.txt_facebook));
        // With that package installed and enabled, the same link opens through the app's scheme
        // with the web address passed along.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertView("fb://facewebmodal/f?href=https://www.example.com/facebook", tapLink(R.id.txt_facebook));
        // Email goes through a chooser wrapping a send intent with one recipient and the Feedback
        // subject.
        Intent chooser = tapLink(R.id.txt_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"developer@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertView("https://www.example.com/linkedin", tapLink(R.id.txt_linkedin));
        assertView("twitter://user?user_id=1234567890", tapLink(R.id.txt_twitter));
        assertView("https://www.example.com/conference-paper.pdf", tapLink(R.id.txt_conference_paper));
        assertView("https://www.example.com/srs.pdf", tapLink(R.id.txt_srs));
        assertView("https://www.example.com/sdd.pdf", tapLink(R.id.txt_sdd));
        back();
    }

    @Test
    public void helpPageStartsTheDocumentLinksAndGoesBack() {
        launch();
        openFromPopup(R.id.help);
        assertTrue(shown() instanceof Fragment_Help);
        assertView("https://www.example.com/conference-paper.pdf", tapLink(R.id.txt_conference_paper));
        assertView("https://www.example.com/srs.pdf", tapLink(R.id.txt_srs));
        assertView("https://www.example.com/sdd.pdf", tapLink(R.id.txt_sdd));
        back();
    }
}
