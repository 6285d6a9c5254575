package com.eltefen.arabic_swahili;

import android.content.Context;

/**
 * MainActivity only constructs this with the application context.
 */
public class SearchInternet {
    private Context context;

    public SearchInternet(Context context) {
        this.context = context;
    }
}
