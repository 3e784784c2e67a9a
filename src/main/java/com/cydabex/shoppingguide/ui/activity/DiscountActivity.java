package com.cydabex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * A category's goods under its banner: a title bar with a back row over a DiscountListFragment,
 * and the screen's empty and net error views that the fragment's presenter shows.
 */
public class DiscountActivity extends AppCompatActivity {

    /**
     * The category id (int) and its banner (String, may be empty) this screen is started with.
     */
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_BANNER = "banner";

    private RelativeLayout emptyRoot;
    private LinearLayout netErrorLayout;
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_activity);
        emptyRoot = (RelativeLayout) findViewById(R.id.relative_discount_empty_root);
        netErrorLayout = (LinearLayout) findViewById(R.id.linear_discount_net_error);
        emptyLayout = (LinearLayout) findViewById(R.id.linear_discount_empty);
        findViewById(R.id.tv_discount_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_discount_container,
                    DiscountListFragment.newInstance(getIntent().getIntExtra(EXTRA_CID, 0),
                            getIntent().getStringExtra(EXTRA_BANNER))).commit();
        }
    }

    public RelativeLayout getEmptyRoot() {
        return emptyRoot;
    }

    public LinearLayout getNetErrorLayout() {
        return netErrorLayout;
    }

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }
}
