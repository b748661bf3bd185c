/*
 * Rows read the words list, which is the caller's own list object. Each filter result clears and
 * refills it, while allWords stays fixed as the constructor's snapshot. The matching runs in
 * performFiltering, and publishResults applies the result and updates the Search screen through
 * its static instance.
 */
package com.evtedor.tabir.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.tabir.Activities.Search;
import com.evtedor.tabir.Entity.Words;
import com.evtedor.tabir.R;

import java.util.ArrayList;

/**
 * Lists words with their interpretations. The filter keeps the words that contain the query,
 * working from its own copy of the full list, and shows Search's nullText when none is left.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements Filterable {

    private Context context;
    private ArrayList<Words> words;
    private ArrayList<Words> allWords;

    public SearchAdapter(Context context, ArrayList<Words> words) {
        this.context = context;
        this.words = words;
        // The copy is taken before any filtering. The clear in publishResults empties the shared
        // words list, but it cannot empty the source that the next query scans.
        this.allWords = new ArrayList<>(words);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.word.setText(words.get(position).getWord());
        holder.interpretation.setText(words.get(position).getInterpretation());
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<Words> found = new ArrayList<>();
                for (Words word : allWords) {
                    // This is a plain substring match. Query "با" keeps "باران" and "باغ", and an
                    // empty query matches every word, which restores the full list.
                    if (word.getWord().contains(query))
                        found.add(word);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Clearing and refilling keeps the same list object the constructor received.
                // notifyDataSetChanged then rebinds every row.
                words.clear();
                words.addAll((ArrayList<Words>) results.values);
                notifyDataSetChanged();
                // The null check lets the same adapter filter when no Search screen exists. When
                // that screen does exist, its nullText shows only for an empty result.
                if (Search.searchInstance != null)
                    Search.searchInstance.nullText.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * Each row view's two text views are looked up once here, so binding a row needs no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView word;
        private TextView interpretation;

        public ViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.word);
            interpretation = itemView.findViewById(R.id.interpretation);
        }
    }
}
