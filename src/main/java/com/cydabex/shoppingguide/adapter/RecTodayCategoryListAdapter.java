/*
 * Puts one fixed header row at position 0 that names the current category, with the base class's
 * goods and footer after it. setData swaps the category and the goods together, so the full
 * refresh redraws the header with the new name. The footer acts as a retry control: a tap while
 * the status is 4 marks the list as loading and asks the presenter for the next page.
 */
package com.cydabex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.ui.index.home.presenter.TodayCategoryPresenter;

import java.util.List;

/**
 * One home category's goods grid, under a header that names the category. A tap on the footer
 * after a failed load asks for the page again.
 */
public class RecTodayCategoryListAdapter extends RecGoodsListAdapter {

    private final TodayCategoryPresenter presenter;
    private Today_Classify classify;

    public RecTodayCategoryListAdapter(Activity activity, TodayCategoryPresenter presenter, String pageTag,
                                       Today_Classify classify, List<GoodsNormalBean> goodsList) {
        super(activity, goodsList);
        this.presenter = presenter;
        this.classify = classify;
    }

    /**
     * Sets the category before the refresh so that the header is rebound with the new name.
     */
    public void setData(Today_Classify classify, List<GoodsNormalBean> goodsList) {
        this.classify = classify;
        setData(goodsList);
    }

    @Override
    public int getHeaderCount() {
        // Always 1, so position 1 is the first goods and the item count is the goods count plus 2.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_category_header, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            super.onBindViewHolder(holder, position);
            // The last position is the footer. The base class sets no listener on the footer, so
            // this is the only click handling it has.
            if (position == getItemCount() - 1) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a failed load retries. Setting status 0 first shows the loading
                        // text, and a second tap then sees status 0 and sends no second request
                        // until the status changes again.
                        if (getLoadStatus() == 4) {
                            setLoadStatus(0);
                            presenter.loadMoreData();
                        }
                    }
                });
            }
            return;
        }
        holder.itemView.setContentDescription(String.valueOf(position));
        ((TextView) holder.itemView.findViewById(R.id.tv_category_header)).setText(classify.getName());
    }
}
