/*
 * Keeps two parallel lists that addFragment fills in call order, so position n pairs the nth
 * fragment with the nth title. The pager reads the page count, the pages and the tab titles from
 * these lists.
 */
package com.evtedor.tabir.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The main pager's pages, one fragment per letter; the page titles become the tab texts.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    /**
     * Add every page before the adapter is set on the pager, or call notifyDataSetChanged
     * afterwards, because ViewPager rejects a count that changes without notice.
     */
    public void addFragment(Fragment fragment, String title, int id) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // The position lies within 0..getCount()-1. FragmentPagerAdapter calls this only when it
        // holds no fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
