package com.cydabex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cydabex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen; its fragment reads the hot word "intent_search_data_from" from the intent.
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search"))
                    .commit();
        }
    }
}
