/*
 * Builds a category's snap-up screen. It looks up the title, subtitle, loading, empty and error
 * views, finishes on the back row, and adds the list fragment with the category id from the
 * intent. The getters hand those views to the fragment's presenter, which switches their
 * visibility and sets the title text.
 */
package com.cydabex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.fragment.SnapUpListFragment;

/**
 * A category's snap-up list: a title bar with a back row and the title and subtitle from the API
 * over a SnapUpListFragment, and the screen's loading, empty and error views.
 */
public class SnapUpNewActivity extends AppCompatActivity {

    /**
     * The category id (int) this screen is started with.
     */
    public static final String EXTRA_CID = "cid";

    private RelativeLayout emptyRoot;
    private LinearLayout loadingRoot;
    private LinearLayout errorRoot;
    private TextView titleView;
    private TextView subtitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_snap_up_activity);
        emptyRoot = (RelativeLayout) findViewById(R.id.relative_snap_up_empty);
        loadingRoot = (LinearLayout) findViewById(R.id.linear_snap_up_loading);
        errorRoot = (LinearLayout) findViewById(R.id.linear_snap_up_error);
        titleView = (TextView) findViewById(R.id.tv_snap_up_title);
        subtitleView = (TextView) findViewById(R.id.tv_snap_up_subtitle);
        findViewById(R.id.tv_snap_up_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already added, so no second copy is stacked.
        if (savedInstanceState == null) {
            // A missing cid extra gives category 0.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_snap_up_container,
                    SnapUpListFragment.newInstance(getIntent().getIntExtra(EXTRA_CID, 0))).commit();
        }
    }

    public RelativeLayout getEmptyRoot() {
        return emptyRoot;
    }

    public LinearLayout getLoadingRoot() {
        return loadingRoot;
    }

    public LinearLayout getErrorRoot() {
        return errorRoot;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }
}
