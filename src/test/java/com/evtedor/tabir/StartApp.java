/*
 * A single test builds the activity through create, start, resume and visible, reads views by id,
 * and renders the decor view. The relative output path resolves against the working directory the
 * test runs in.
 */
package com.evtedor.tabir;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtedor.tabir.Activities.MainActivity;
import com.evtedor.tabir.Adapters.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here (mvn test -Dtest=StartApp): prints the main
 * screen's content and draws it into target/main-screen.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.title_toolbar)).getText());
        System.out.println("tabs: " + ((TabLayout) activity.findViewById(R.id.tabLayoutMain)).getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewPagerMain);
        // Only rows the RecyclerView has laid out are printed, so a long word list shows just its
        // visible part.
        ViewGroup list = (ViewGroup) ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("word: " + ((TextView) list.getChildAt(i).findViewById(R.id.word)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which depends on setup having measured
        // the window. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream creates no directories.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
