/*
 * Robolectric tests of the Search screen, reached the way the main screen's search button reaches
 * it: the test takes the started intent and builds Search from it. They check the full list of 18
 * words, substring filtering with the empty-state text, and the cancel button's two steps.
 */
package com.evtedor.tabir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.tabir.Activities.MainActivity;
import com.evtedor.tabir.Activities.Search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Search search;
    private RecyclerView list;
    private SearchView searchView;

    @Before
    public void setUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Search.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(Search.class, intent).setup().get();
        list = search.findViewById(R.id.recycler_search);
        searchView = search.findViewById(R.id.search_view);
    }

    /** The filter works on a background thread; waits until the list shows the given count. */
    private void assertListed(int count) throws InterruptedException {
        // The loop runs at most 200 rounds of 10 ms, about two seconds. The sleep gives the
        // filter's worker thread time, and idling the main looper delivers its publishResults.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void listsAllWordsAndFiltersByQuery() throws InterruptedException {
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("TapsellPlus");
        // The last logged ad request must be Search's own standard banner, logged after the main
        // screen's requests.
        assertTrue(ads.get(ads.size() - 1).msg.endsWith(search.getString(R.string.tapsell_standard)));
        assertListed(18);
        searchView.setQuery("با", false);
        // "با" matches two of the 18 words, so nullText stays hidden. Below, "هیچ" matches none
        // and shows it.
        assertListed(2);
        assertEquals(View.GONE, search.nullText.getVisibility());

        searchView.setQuery("هیچ", false);
        assertListed(0);
        assertEquals(View.VISIBLE, search.nullText.getVisibility());
    }

    @Test
    public void cancelClearsQueryThenCloses() throws InterruptedException {
        searchView.setQuery("هیچ", false);
        assertListed(0);

        // The first cancel click only clears the query, which refills the list and hides nullText.
        // The second click, with the query already empty, finishes Search.
        search.findViewById(R.id.cancel_lay).performClick();
        assertEquals("", searchView.getQuery().toString());
        assertListed(18);
        assertEquals(View.GONE, search.nullText.getVisibility());
        assertFalse(search.isFinishing());

        search.findViewById(R.id.cancel_lay).performClick();
        assertTrue(search.isFinishing());
    }
}
