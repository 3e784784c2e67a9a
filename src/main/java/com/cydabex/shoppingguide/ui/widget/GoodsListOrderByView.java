/*
 * Builds a row of four equal-width text buttons, one per key in SORTS, each labelled by the entry
 * of LABELS at the same index, so both arrays must keep the same order and length. A tap on an
 * unselected button selects that button alone through setOrderBy and then tells the listener its
 * key. setOrderBy is also how callers show a sort chosen elsewhere, and it never calls the
 * listener.
 */
package com.cydabex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;

/**
 * The sort bar of a goods list: 综合, 销量, 价格, 最新. The chosen sort is drawn in the theme
 * colour, and a tap on another one reports it.
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] SORTS = {"average", "sell_num", "price", "new"};
    private static final int[] LABELS = {R.string.order_average, R.string.order_sell_num, R.string.order_price,
            R.string.order_new};
    private OnOrderSelectedChangeListener onOrderSelectedChangeListener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_white);
        for (int i = 0; i < SORTS.length; i++) {
            final String sort = SORTS[i];
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.index_tab_text));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state comes only from setOrderBy, so tapping the current sort
                    // again reports nothing.
                    if (!v.isSelected()) {
                        setOrderBy(true, sort);
                        if (onOrderSelectedChangeListener != null) {
                            onOrderSelectedChangeListener.onOrderSelectedChange(sort);
                        }
                    }
                }
            });
            // A width of 0 with weight 1 shares the bar's width equally among the buttons.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Marks the button of this sort as chosen (selected true) or not.
     */
    public void setOrderBy(boolean selected, String orderBy) {
        for (int i = 0; i < SORTS.length; i++) {
            // Relies on the children being the buttons in SORTS order. With selected false, every
            // button is cleared whatever orderBy is.
            getChildAt(i).setSelected(selected && SORTS[i].equals(orderBy));
        }
    }

    public void setOnOrderSelectedChangeListener(OnOrderSelectedChangeListener listener) {
        onOrderSelectedChangeListener = listener;
    }

    public interface OnOrderSelectedChangeListener {
        void onOrderSelectedChange(String sort);
    }
}
