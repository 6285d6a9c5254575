/*
 * Reads one list of word rows from the database helper in onCreate, chosen by an intent extra, and
 * shows it through an inner RecyclerView adapter; tapping a row opens Meaning for that word.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the favourite words (extra "type" = "fav") or the recent ones, newest first ("recent").
 */
public class RecentAndFavourite extends Activity {
    /**
     * Filled once in onCreate and read by the adapter for each row and for the item count; it is
     * not reloaded while the screen is open.
     */
    List<TranslateDataType> listFromDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_and_favourite);

        DbHelper dbHelper = new DbHelper(getApplicationContext());
        // Any other value, or no extra at all, shows the recent list.
        if ("fav".equals(getIntent().getStringExtra("type"))) {
            setTitle(R.string.favourites);
            listFromDb = dbHelper.getFav();
        } else {
            setTitle(R.string.recent);
            listFromDb = dbHelper.getRecent();
        }
        // The helper is closed once the list is loaded; the adapter needs only the list.
        dbHelper.closedb();

        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new WordAdapter());
    }

    /**
     * Inner, not static, so it reads the activity's listFromDb and starts activities through it.
     */
    public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_for_translation, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TranslateDataType myListData = listFromDb.get(position);
            holder.tvName.setText(myListData.getWord());
            // 0 shows the empty heart and any other value the filled one; on this screen the heart
            // has no click listener.
            holder.imgFav.setImageResource(myListData.getIsFav() == 0 ? R.drawable.ic_baseline_favorite_border_24 : R.drawable.ic_baseline_favorite_24);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word goes under "getPos", the key Meaning reads.
                    startActivity(new Intent(getApplicationContext(), Meaning.class).putExtra("getPos", myListData.getWord()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listFromDb.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public ImageView imgFav;
            public LinearLayout relativeLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                imgFav = itemView.findViewById(R.id.imgFav);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
            }
        }
    }
}
