/*
 * Main screen of the dictionary. It loads every word from DbHelper, filters the words by prefix as
 * the user types and shows the result in a RecyclerView whose rows toggle favourites and open the
 * Meaning screen. It also starts IronSource, shows a banner and shows an interstitial on every
 * third row tap. Two lists hold the same entry objects: listFromDbAll keeps all words and
 * listFromDb holds what the adapter displays. Pressing back may show a rate-this-app dialog,
 * depending on values read through SharedPrefClassss.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    /**
     * App key passed to IronSource.init. The next two strings name the interstitial and banner
     * placements that IronsourceInterstitals and IronsourceBanner read.
     */
    public static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    public static final String ironSourceInt = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String ironSourceBanner = "YOUR_BANNER_PLACEMENT_ID";
    int firstad = 0;
    ArrayList<String> FormData;
    /**
     * The list the adapter binds. The search filter replaces or refills it.
     */
    List<TranslateDataType> listFromDb = new ArrayList<>();
    /**
     * Full word list, filled once in onCreate. The filter always starts from it, so deleting
     * characters brings words back.
     */
    List<TranslateDataType> listFromDbAll = new ArrayList<>();
    SearchInternet inter;
    SearchView search;
    Filter filter;
    RecyclerView rvHistoryOrFavourite;
    EditText searchView;
    private DbHelper dbHelper;
    private MyListAdapter adapter;
    /**
     * Static, so the tap count carries across instances of this activity within the process and
     * drives the interstitial on every third tap.
     */
    public static int count = 0;


    public void requestNewInterstitial() {

        IronsourceInterstitals.load_IronAds(MainActivity.this);
    }


    public void showAds() {
        IronsourceInterstitals.show_IronAds(MainActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The advertising id is used as the IronSource user id. init must run before the
        // interstitial request and banner load below.
        IronSource.setUserId(IronSource.getAdvertiserId(getApplicationContext()));
        IronSource.init(this, APP_KEY, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.OFFERWALL);

        SharedPrefClassss.checkTodayResetOrNot(this);
        // Starts loading an interstitial early, so one may be ready by the third tap.
        requestNewInterstitial();

        inter = new SearchInternet(getApplicationContext());

        IronsourceBanner.loadBanner(MainActivity.this, findViewById(R.id.adview));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The link is built from the application id, so it points at this app's store
                    // page.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n");
                    // A chooser lets the user pick the sharing app. Any failure is swallowed and
                    // the tap does nothing.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        rvHistoryOrFavourite = findViewById(R.id.rvHistoryOrFavourite);


        searchView = findViewById(R.id.searchView);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Empty text restores the full list. clear followed by addAll works because
                // listFromDb and listFromDbAll are separate list objects, so clearing one leaves
                // the other intact.
                if (charSequence.toString().equalsIgnoreCase("")) {
                    listFromDb.clear();
                    listFromDb.addAll(listFromDbAll);
                } else {
                    // A fresh list is built instead of clearing the old one. The adapter picks it
                    // up because it reads the listFromDb field on every call.
                    listFromDb = new ArrayList<>();

                    for (TranslateDataType x : listFromDbAll) {
                        // Case-insensitive prefix match: typing "ki" keeps "Kitabu" but drops
                        // "Akili".
                        if (x.getWord().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                            listFromDb.add(x);
                        }
                    }
                }
                // Redraws every row, since any number of entries may have changed.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        dbHelper = new DbHelper(getApplicationContext());
        // Opening first triggers the asset copy on a fresh install, so getForms reads the bundled
        // words.
        dbHelper.opendb();
        listFromDb = dbHelper.getForms();
        // Copies the entry references into the full list, so both lists start with the same
        // objects and a favourite change on an entry shows in both.
        listFromDbAll.addAll(listFromDb);

        // getForms already closes its database handle, and this closes the helper as well.
        dbHelper.closedb();

        adapter = new MyListAdapter();
        rvHistoryOrFavourite.setHasFixedSize(true);
        rvHistoryOrFavourite.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        rvHistoryOrFavourite.setAdapter(adapter);

        RateUs.app_launched(MainActivity.this);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Checks run in order. If the app is already rated, back exits at once. If the remind date
        // has not passed, it exits at once. Otherwise the dialog is shown until its counter
        // exceeds howmanyTimeDisplayExitRateus, after which back exits directly.
        if (!SharedPrefClassss.getRateUs(this))
            if (SharedPrefClassss.getRateUsNextDate(this) < System.currentTimeMillis()) {
                if (SharedPrefClassss.getRateUsDialog(this) > SharedPrefClassss.howmanyTimeDisplayExitRateus) { //dialog already shown often enough, just exit
                    finish();
                } else {//dialog not yet shown often enough, display again
                    SharedPrefClassss.setRateUsDialog(this);
                    // setCancelable(false) means the dialog can only be left through one of its
                    // three buttons.
                    new AlertDialog.Builder(this).setTitle("Rate this app").setMessage("if you enjoy playing app would you mind taking a moment to rate it? It won't take more then a minute. Thanks for your support!").setCancelable(false).setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only this button updates the remind date. "No, Thanks" just exits,
                            // so the dialog can return on the next back press.
                            SharedPrefClassss.setRateUsNextDate(MainActivity.this);
                            finish();
                        }
                    }).setNeutralButton("No, Thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Marked as rated before the store opens, so the first check in
                            // onBackPressed skips the dialog on later presses.
                            SharedPrefClassss.setRateUs(MainActivity.this);

                            try {
                                // The market scheme opens the store app. When no activity handles
                                // it, ActivityNotFoundException falls back to the web page.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        }
                    }).show();
                }

            } else {//reminder delay not yet over
                finish();
            }
        else {//already rated
            finish();
        }
    }

    public void onFavClick(View view) {
        // Both buttons open the same activity, and the "type" extra tells it whether to show
        // favourites or recent words.
        startActivity(new Intent(MainActivity.this, RecentAndFavourite.class).putExtra("type", "fav"));
    }

    public void onRecentClick(View view) {
        startActivity(new Intent(MainActivity.this, RecentAndFavourite.class).putExtra("type", "recent"));
    }

    public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_for_translation, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // position indexes listFromDb, the filtered list, not the full list.
            final TranslateDataType myListData = listFromDb.get(position);
            holder.tvName.setText(myListData.getWord());
            // isFav 0 shows the outline heart, and any other value shows the filled one.
            if (myListData.getIsFav() == 0)
                holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            else {
                holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_24);

            }

            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The entry's flag is read at click time, so repeated taps alternate. The
                    // database is written first, then the icon and the in-memory entries.
                    if (myListData.getIsFav() == 0) {
                        dbHelper.setFav(myListData.getWord(), 1);
                        holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_24);
                        listFromDb.get(position).setIsFav(1);
                        // Finds the entry in the full list by id - 1. This requires ids to run
                        // from 1 to n in the same order as the rows returned by getForms.
                        listFromDbAll.get(myListData.getId() - 1).setIsFav(1);
                    } else {
                        dbHelper.setFav(myListData.getWord(), 0);
                        holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                        listFromDb.get(position).setIsFav(0);
                        listFromDbAll.get(myListData.getId() - 1).setIsFav(0);
                    }
                    // Rebinds all rows so icons and flags stay consistent after rows are recycled.
                    adapter.notifyDataSetChanged();
                }
            });


            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    count++;
                    firstad++;
                    // count starts at 0, so taps 3, 6, 9 and so on show an ad. Other taps only
                    // open Meaning and request a load.
                    if (count % 3 == 0) {


                        Intent it = new Intent(getApplicationContext(), Meaning.class);
                        // Meaning receives the word itself under the "getPos" key, not a position.
                        it.putExtra("getPos", "" + myListData.getWord());
                        startActivity(it);

                        // A load is requested before showing. play_ads waits 500 ms and shows an
                        // ad only if one is ready by then.
                        requestNewInterstitial();
                        showAds();

                    } else {
                        Intent it = new Intent(getApplicationContext(), Meaning.class);
                        it.putExtra("getPos", "" + myListData.getWord());
                        startActivity(it);
                        requestNewInterstitial();
                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            // Follows whichever list listFromDb currently points at, so a newly built filtered
            // list is picked up without swapping adapters.
            return listFromDb.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;
            public ImageView imgFav;
            public LinearLayout relativeLayout;


            /**
             * Child views are looked up once per holder and reused when rows are recycled.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                imgFav = itemView.findViewById(R.id.imgFav);
                tvName = itemView.findViewById(R.id.tvName);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
            }
        }
    }


}
