/*
 * Robolectric tests of the main screen, each starting from a freshly set-up MainActivity. They
 * cover tab order and the opening page, the ad requests the stub logs, the menu's rating and
 * privacy links, and the back button's rate dialog. Words are read from the rows the current page
 * has laid out, and ad requests from lines the stub logs under the TapsellPlus tag.
 */
package com.evtedor.tabir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtedor.tabir.Activities.MainActivity;
import com.evtedor.tabir.Adapters.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private TabLayout tabs;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tabLayoutMain);
        pager = activity.findViewById(R.id.viewPagerMain);
    }

    private List<String> listedWords() {
        // Running the queued main-looper tasks first lets the pager and the list finish layout, so
        // the rows read below exist. Only laid-out children are read, not the adapter's full data.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = (ViewGroup) ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.word)).getText().toString());
        }
        return words;
    }

    private List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        // Each entry is one message from the stub's request methods and ends with the zone id, so
        // list order is request order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapsellPlus")) {
            requests.add(item.msg);
        }
        return requests;
    }

    @Test
    public void startsOnFirstLetterWithItsWordsAndAds() {
        // Tab 0 is "ی" and tab 31 is "آ-ا", so letters run in reverse, and the pager opens on
        // index 31, the first letter.
        assertEquals(32, tabs.getTabCount());
        assertEquals("ی", tabs.getTabAt(0).getText());
        assertEquals("آ-ا", tabs.getTabAt(31).getText());
        assertEquals(31, pager.getCurrentItem());
        assertEquals(Arrays.asList("آب", "آتش", "اسب"), listedWords());

        List<String> ads = adRequests();
        // Start-up makes two requests: the standard banner zone first, then the interstitial.
        // Clicking ad_layout adds one more.
        assertEquals(2, ads.size());
        assertTrue(ads.get(0).endsWith(activity.getString(R.string.tapsell_standard)));
        assertTrue(ads.get(1).endsWith(activity.getString(R.string.tapsell_interstitial)));
        activity.findViewById(R.id.ad_layout).performClick();
        assertEquals(3, adRequests().size());
    }

    @Test
    public void changingLetterListsItsWords() {
        // Selecting tab 30 moves the pager to the second letter. Setting page 0 below selects the
        // "ی" tab, which has no words in the test data.
        tabs.getTabAt(30).select();
        assertEquals(30, pager.getCurrentItem());
        assertEquals(Arrays.asList("باران", "باغ", "برف"), listedWords());

        pager.setCurrentItem(0);
        assertEquals("ی", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals(Arrays.asList(), listedWords());
    }

    @Test
    public void menuRatesInStoreOrOnWebAndOpensPrivacyPolicy() {
        activity.findViewById(R.id.more_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(2, menu.size());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.getItem(0));
        // With nothing installed that handles market links, rating falls back to the web address
        // app_link plus the package name.
        assertEquals(activity.getString(R.string.app_link) + "com.evtedor.tabir",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once an activity is registered for the market details intent, the same menu item sends
        // an explicit intent to that store activity.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evtedor.tabir")), store);
        listener.onMenuItemClick(menu.getItem(0));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", rate.getComponent().getPackageName());
        assertEquals("StoreActivity", rate.getComponent().getClassName());

        listener.onMenuItemClick(menu.getItem(1));
        assertEquals(activity.getString(R.string.privacy_link), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstBackShowsRateDialogSecondLeaves() {
        // The first back press shows the RateDialog instead of finishing. Its button closes the
        // dialog and starts an intent whose address ends with the package name.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("com.evtedor.tabir"));

        // After the dialog has been shown once, the second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
