/*
 * Builds the home screen: one swipeable page per alphabet letter, each a MainFragment that
 * receives its letter id through a Bundle, along with a search button, a popup menu, banner and
 * click ads, and a rate prompt on back. onCreate runs in a fixed order: it loads the layout and
 * banner, sets the static instance fields and the SharedManager counters, then builds the pager
 * through initial(), and finally adds the listeners, fonts and the splash ad. Every tab event
 * calls update() to refresh the page the ViewPager shows. The exit counter decides whether back
 * shows RateDialog or leaves.
 */
package com.evtedor.tabir.Activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.evtedor.tabir.Adapters.MainPagerAdapter;
import com.evtedor.tabir.Entity.Characters;
import com.evtedor.tabir.Fonts.CustomView;
import com.evtedor.tabir.MainFragment;
import com.evtedor.tabir.MyDBHandler;
import com.evtedor.tabir.R;
import com.evtedor.tabir.RateDialog;
import com.evtedor.tabir.SharedManager;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Both static fields point to the most recently created instance; they are set in onCreate and
     * not cleared anywhere in this class.
     */
    public static MainActivity mainActivity;
    public static MainActivity mainActivityIns;

    private MyDBHandler myDBHandler;
    private MainFragment fragment;

    private SharedManager sharedManager;

    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<Characters> characters = new ArrayList<>();

    /**
     * Holds every page and tab title added in addTabs; update() reads the current page back from
     * it by position.
     */
    private MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout searchLayout;
    private LinearLayout popupMenuLayout;

    private TabItem tabItem;
    private RecyclerView recyclerView;

    private View rootLayoutHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayoutHome = findViewById(R.id.main);

        setupBannerAd();

        mainActivity = this;
        mainActivityIns = this;

        myDBHandler = MyDBHandler.getInstance(this);
        sharedManager = new SharedManager(this);
        // These writes reset per-launch state, so the click and exit counters start at zero each
        // time the activity is created and the first back press shows the rate dialog.
        sharedManager.setStart(1);
        sharedManager.setCountclick(0);
        sharedManager.setNumOfExit(0);

        // initial() must run before changeTabsFont, because the tab views that method restyles
        // exist only after setupWithViewPager.
        initial();

        search();

        clickOnPopup();

        setTypeFace();

        changeTabsFont();

        showSplashAd();

        clickAD();
    }

    public void initial() {
        // getChars inserts into the characters field itself and returns that same list, so this
        // assignment keeps one list.
        characters = getChars();

        tabLayout = findViewById(R.id.tabLayoutMain);

        viewPager = findViewById(R.id.viewPagerMain);

        // The adapter must be attached before setCurrentItem and setupWithViewPager, which read
        // the page count and titles from it.
        addTabs(viewPager);

        // Pages are stored reversed, so the last index shows id 1; with 32 letters this selects
        // position 31.
        viewPager.setCurrentItem(characters.size() - 1);

        tabLayout.setupWithViewPager(viewPager);

        // All three callbacks call update(), so selecting, leaving or re-tapping a tab refreshes
        // whichever page the ViewPager is on at that moment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                update();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                update();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                update();
            }
        });

    }

    /**
     * Reverses the letter list so page 0 holds id 32 and the last page holds id 1, then gives each
     * page a new MainFragment whose arguments carry the letter id under the key "id"; the adapter
     * stores it with the letter name as tab title.
     */
    public void addTabs(ViewPager viewPager) {
        ArrayList<Characters> charReverse = new ArrayList<>();
        for (int i = characters.size() - 1; i > -1; i--) {
            charReverse.add(characters.get(i));
        }

        for (int i = 0; i < charReverse.size(); i++) {

            Bundle bundle = new Bundle();
            bundle.putInt("id", charReverse.get(i).getId());
            fragment = new MainFragment();
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment, charReverse.get(i).getName(), charReverse.get(i).getId());
            getFragmentManager().beginTransaction().commit();
        }
        viewPager.setAdapter(pagerAdapter);
    }

    public void search() {
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Search.class);
                startActivity(intent);
            }
        });
    }

    public void clickOnPopup() {

        popupMenuLayout = findViewById(R.id.more_layout);

        popupMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, popupMenuLayout);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The title must match the fixed text, ignoring case and including its
                        // trailing space; any other item opens the privacy link.
                        if (menuItem.getTitle().toString().equalsIgnoreCase("امتیاز به برنامه ")) {
                            openAppRating(MainActivity.this);
                        } else {
                            privacyPolicy(MainActivity.this);
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        });

    }

    /**
     * Builds the fixed alphabet of 32 entries with ids 1 to 32, inserting each at index id minus
     * one so that position and id stay one apart.
     */
    public ArrayList<Characters> getChars() {
        Characters a = new Characters(1, "آ-ا");
        Characters b = new Characters(2, "ب");
        Characters p = new Characters(3, "پ");
        Characters t = new Characters(4, "ت");
        Characters th = new Characters(5, "ث");
        Characters j = new Characters(6, "ج");
        Characters ch = new Characters(7, "چ");
        Characters he1 = new Characters(8, "ح");
        Characters kh = new Characters(9, "خ");
        Characters d = new Characters(10, "د");
        Characters thd = new Characters(11, "ذ");
        Characters r = new Characters(12, "ر");
        Characters z = new Characters(13, "ز");
        Characters zh = new Characters(14, "ژ");
        Characters s = new Characters(15, "س");
        Characters sh = new Characters(16, "ش");
        Characters sad = new Characters(17, "ص");
        Characters zad = new Characters(18, "ض");
        Characters ta = new Characters(19, "ط");
        Characters za = new Characters(20, "ظ");
        Characters ein = new Characters(21, "ع");
        Characters gh = new Characters(22, "غ");
        Characters f = new Characters(23, "ف");
        Characters gh2 = new Characters(24, "ق");
        Characters k = new Characters(25, "ک");
        Characters g = new Characters(26, "گ");
        Characters l = new Characters(27, "ل");
        Characters m = new Characters(28, "م");
        Characters n = new Characters(29, "ن");
        Characters v = new Characters(30, "و");
        Characters ha = new Characters(31, "ه");
        Characters y = new Characters(32, "ی");

        characters.add(0, a);
        characters.add(1, b);
        characters.add(2, p);
        characters.add(3, t);
        characters.add(4, th);
        characters.add(5, j);
        characters.add(6, ch);
        characters.add(7, he1);
        characters.add(8, kh);
        characters.add(9, d);
        characters.add(10, thd);
        characters.add(11, r);
        characters.add(12, z);
        characters.add(13, zh);
        characters.add(14, s);
        characters.add(15, sh);
        characters.add(16, sad);
        characters.add(17, zad);
        characters.add(18, ta);
        characters.add(19, za);
        characters.add(20, ein);
        characters.add(21, gh);
        characters.add(22, f);
        characters.add(23, gh2);
        characters.add(24, k);
        characters.add(25, g);
        characters.add(26, l);
        characters.add(27, m);
        characters.add(28, n);
        characters.add(29, v);
        characters.add(30, ha);
        characters.add(31, y);

        return characters;
    }

    public void update() {
        // Looks up the page by the ViewPager's current index and casts it, relying on addTabs
        // having added only MainFragment pages.
        MainFragment currentFragment = (MainFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        currentFragment.update();
    }

    public void setTypeFace() {
        TextView title = findViewById(R.id.title_toolbar);
        CustomView font = new CustomView(this);
        font.setTypeFaceBold(this, title);
    }

    /**
     * Walks the TabLayout's first child, taken as the strip holding one ViewGroup per tab, and
     * makes every TextView directly inside a tab bold; deeper views are not visited.
     */
    private void changeTabsFont() {
        CustomView customView = new CustomView(this);
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    customView.setTypeFaceBold(this, ((TextView) tabViewChild));
                }
            }
        }
    }

    public void clickAD() {
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSplashBtnAd();
            }
        });
    }

    /**
     * Requests a 320x50 banner into standardBanner with the zone id from resources; both callbacks
     * are empty, so a failed request leaves the container as it was.
     */
    private void setupBannerAd() {
        ViewGroup bannerContainer = findViewById(R.id.standardBanner);
        TapsellPlus.showBannerAd(
                this,
                bannerContainer,
                getResources().getString(R.string.tapsell_standard),
                TapsellPlusBannerType.BANNER_320x50,
                new AdRequestCallback() {
                    @Override
                    public void response() {
                        // ad is ready to show
                    }

                    @Override
                    public void error(String message) {
                        // error with message
                    }

                }
        );
    }

    /**
     * Tries the store app first: it builds a market details URI for this package and scans the
     * activities that can handle it. On the first one from com.android.vending it targets that
     * component directly. If none matches, it opens app_link followed by the package name in
     * whatever handles a plain view intent.
     */
    public static void openAppRating(Context context) {
        String url = "market://details?id=";
        String appPackageName = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + appPackageName));
        boolean marketFound = false;

        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {

            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // FLAG_ACTIVITY_NEW_TASK lets the call work from a context that is not an
                // activity; the other two flags bring an existing store task forward with this
                // page on top.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + appPackageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Opens the privacy_link resource with a view intent and leaves the choice of app to the
     * system.
     */
    public static void privacyPolicy(Context context) {
        String url = context.getString(R.string.privacy_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The counter is incremented before the check. Starting from 0, the first press gives 1 and
     * shows the rate dialog, and the second gives 2 and leaves through normal back handling. Each
     * press also zeroes the click counter.
     */
    @Override
    public void onBackPressed() {

        sharedManager.setCountclick(0);

        int number = sharedManager.getNumOfExit();
        sharedManager.setNumOfExit(++number);

        if (number < 2)
            showRateDialog();
        else
            super.onBackPressed();

    }

    private void showRateDialog() {
        RateDialog alertDialog = new RateDialog(this);
        // A transparent window background lets only the dialog's own layout show, without the
        // default frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Made cancelable, so back or an outside tap closes the dialog and the next back press
        // exits.
        alertDialog.setCancelable(true);
    }

}
