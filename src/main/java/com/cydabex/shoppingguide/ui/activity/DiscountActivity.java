package com.cydabex.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// SKELETON: to be written
public class DiscountActivity extends AppCompatActivity {

    /**
     * The category id (int) and its banner (String, may be empty) this screen is started with.
     */
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_BANNER = "banner";

    public RelativeLayout getEmptyRoot() {
        return null;
    }

    public LinearLayout getNetErrorLayout() {
        return null;
    }

    public LinearLayout getEmptyLayout() {
        return null;
    }
}
