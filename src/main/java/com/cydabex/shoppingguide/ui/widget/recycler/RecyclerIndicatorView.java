package com.cydabex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of rush-buy round tabs, five to a screen width: each shows the round's time
 * and its status word, the selected one is highlighted, and a tap selects it.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private final int tabWidth;
    private int selected;
    private OnTabSelectedListener onTabSelectedListener;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabWidth = getResources().getDisplayMetrics().widthPixels / 5;
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new TabAdapter());
    }

    public void setRounds(List<RushBuyRoundBean> rounds) {
        this.rounds.clear();
        this.rounds.addAll(rounds);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Highlights the tab at this position and scrolls it to the middle; the listener is not told.
     */
    public void select(int position) {
        selected = position;
        getAdapter().notifyDataSetChanged();
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 2 * tabWidth);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Told when the user taps a tab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(getContext());
            tab.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            return new ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            RushBuyRoundBean round = rounds.get(position);
            // Status 0 past, 1 on now, 2 upcoming, the order of the words in the array.
            tab.setText(round.getRound_show() + "\n"
                    + getResources().getStringArray(R.array.ddq_round_status)[round.getStatus()]);
            boolean on = position == selected;
            tab.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.color_white : R.color.color_text_dark));
            tab.setBackgroundResource(on ? R.color.color_theme : 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    select(position);
                    onTabSelectedListener.onTabSelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
