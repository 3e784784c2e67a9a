package com.cydabex.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydabex.shoppingguide.util.common.DensityUtil;

/**
 * Space between a list's items: around each cell of a grid, under each row of a list.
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
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
