package com.cydabex.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// SKELETON: to be written
public class DiscountActivity extends AppCompatActivity {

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
