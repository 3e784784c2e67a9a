package com.cydabex.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydabex.shoppingguide.util.common.DensityUtil;

/**
 * Space between a list's items: between the columns and under each row of a grid, under each row
 * of a list. A grid leaves no space at its left edge or at its middle, so that a point there (as
 * the sort bar's scroll listener looks for) always finds a cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param listType which list this is, as its callers number them
     * @param spaceDp  the space in dp
     */
    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            outRect.set(0, 0, params.getSpanIndex() == 0 && params.getSpanSize() == 1 ? space : 0, space);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
