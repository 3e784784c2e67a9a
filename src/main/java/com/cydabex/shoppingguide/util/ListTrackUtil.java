package com.cydabex.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps a list's float counter ("current / total") and its back-to-top button in step with the
 * list: shown once the list is scrolled past the first screenful of goods, the counter while it
 * scrolls and the button once it stops.
 */
public class ListTrackUtil {

    /**
     * @param position  the list position at the top of the screen
     * @param total     the list's goods count, null while unknown
     * @param threshold the position from which the float buttons show
     */
    public static void onListScrolled(int position, String total, int threshold, RelativeLayout floatLayout,
                                      TextView currentText, TextView totalText, View toTopView,
                                      final RecyclerView recyclerView) {
        if (floatLayout == null) {
            return;
        }
        if (position < threshold || total == null) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        floatLayout.setVisibility(View.VISIBLE);
        currentText.setText(String.valueOf(position + 1));
        totalText.setText(total);
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    public static void onScrollStateChanged(int newState, View counterLayout, View toTopView) {
        if (counterLayout == null) {
            return;
        }
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        counterLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopView.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
