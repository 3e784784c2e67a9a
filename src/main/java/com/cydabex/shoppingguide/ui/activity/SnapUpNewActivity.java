package com.cydabex.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// SKELETON: to be written
public class SnapUpNewActivity extends AppCompatActivity {

    /**
     * The category id (int) this screen is started with.
     */
    public static final String EXTRA_CID = "cid";

    public RelativeLayout getEmptyRoot() {
        return null;
    }

    public LinearLayout getLoadingRoot() {
        return null;
    }

    public LinearLayout getErrorRoot() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public TextView getSubtitleView() {
        return null;
    }
}
