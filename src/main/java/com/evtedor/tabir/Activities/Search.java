/*
 * Lets the user search the full word list. initial() loads every word from MyDBHandler, shows them
 * in a RecyclerView through SearchAdapter, and passes each change of the SearchView text to the
 * adapter's filter. The cancel button clears a non-empty query or closes the screen, and a banner
 * ad fills the standardBanner container. onCreate also zeroes the exit counter that
 * MainActivity.onBackPressed reads, so the rate prompt shows again on the next back press there.
 */
package com.evtedor.tabir.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.tabir.Adapters.SearchAdapter;
import com.evtedor.tabir.Entity.Words;
import com.evtedor.tabir.Fonts.CustomView;
import com.evtedor.tabir.MyDBHandler;
import com.evtedor.tabir.R;
import com.evtedor.tabir.SharedManager;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.ArrayList;

public class Search extends BaseActivity {

    // مشخصات دیتابیس ////////////////////////////////////////////////////////////////////////////
    private MyDBHandler myDBHandler;

    /**
     * کلاس تنظیمات برنامه //////////////////////////////////////////////////////////////////////
     */
    private SharedManager sharedPref;

    /**
     * نمونه این صفحه ////////////////////////////////////////////////////////////////////////////
     */
    public static Search searchInstance;

    public TextView nullText;
    /**
     * لیست کلمات ////////////////////////////////////////////////////////////////////////////////
     */
    private ArrayList<Words> words = new ArrayList<>();

    /**
     * آداپتور //////////////////////////////////////////////////////////////////////////////////
     */
    private SearchAdapter adapter;

    /**
     * کلاس مربوط به لیست ////////////////////////////////////////////////////////////////////////
     */
    private RecyclerView recyclerView;

    /**
     * ویو جستجو /////////////////////////////////////////////////////////////////////////////////
     */
    private SearchView searchView;

    /**
     * کپی لیست کلمات ////////////////////////////////////////////////////////////////////////////
     */
    private ArrayList<Words> copyOfWords = new ArrayList<>();
    private Handler mHandler = new Handler();
    private LinearLayout cancelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchInstance = this;
        myDBHandler = MyDBHandler.getInstance(this);

        sharedPref = new SharedManager(this);
        sharedPref.setNumOfExit(0);

        setupBannerAd();

        initial();
        closeSearch();

    }

    public void initial() {

        nullText = findViewById(R.id.null_text);
        // The database is opened just for the two loads and closed before the views are set up.
        myDBHandler.onOpen();
        // words and copyOfWords come from two separate calls; only words is handed to the adapter.
        words = myDBHandler.getArrayOfAllWords();
        copyOfWords = myDBHandler.getArrayOfAllWords();
        myDBHandler.close();

        adapter = new SearchAdapter(this, words);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_search);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.search_view);
        CustomView customView = new CustomView(this);

        // search_src_text is the SearchView's inner text field, looked up so it can take the bold
        // typeface.
        TextView searchText = searchView.findViewById(R.id.search_src_text);

        customView.setTypeFaceBold(this, searchText);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke, and returning false from both callbacks
                // leaves the SearchView's default handling in place.
                adapter.getFilter().filter(s);
                return false;
            }
        });

    }

    /**
     * With an empty query a tap closes the screen. Otherwise setQuery("", true) clears the text,
     * which fires onQueryTextChange with an empty string so the adapter filters again, and a
     * second tap then closes.
     */
    public void closeSearch() {

        cancelLayout = findViewById(R.id.cancel_lay);

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchView.getQuery().length() == 0)
                    finish();
                else
                    searchView.setQuery("",true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static field does not keep referring to a destroyed activity.
        searchInstance = null;
    }

    /**
     * The same banner request as on the home screen: a 320x50 ad into standardBanner, with empty
     * callbacks, so a failure changes nothing on screen.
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

}
