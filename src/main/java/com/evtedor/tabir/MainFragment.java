/*
 * Inflates a RecyclerView as the fragment's whole layout and fills it from the shared database
 * helper. update can be called again to reload the list.
 */
package com.evtedor.tabir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.tabir.Adapters.SearchAdapter;

/**
 * One pager page: the words of the letter whose id comes under the "id" argument.
 */
public class MainFragment extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
        update();
        return recyclerView;
    }

    public void update() {
        MyDBHandler myDBHandler = MyDBHandler.getInstance(getContext());
        // The arguments must hold an int under "id" before the view is created. getInt gives 0 for
        // an absent key, which would list letter 0's rows.
        recyclerView.setAdapter(new SearchAdapter(getContext(), myDBHandler.getWordsOfChar(getArguments().getInt("id"))));
    }
}
