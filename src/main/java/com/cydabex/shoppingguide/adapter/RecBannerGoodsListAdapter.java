/*
 * Adds an optional header row to the goods list. When the banner string is not empty, position 0
 * becomes a full-width 120 dp image row that shows a fixed placeholder drawable. Every goods and
 * footer position then moves down by one, because the base class derives types, counts and goods
 * lookups from getHeaderCount.
 */
package com.cydabex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * A goods list under its category's banner: a placeholder image header while the banner path is
 * not empty (no image is loaded).
 */
public class RecBannerGoodsListAdapter extends RecGoodsListAdapter {

    private final String banner;

    public RecBannerGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList, String banner) {
        super(activity, goodsList);
        this.banner = banner;
    }

    @Override
    public int getHeaderCount() {
        // A null or empty banner gives 0. With a banner and 3 goods, the item count is 1 + 3 + 1 =
        // 5: the header is position 0, goods are 1 to 3 and the footer is 4.
        return TextUtils.isEmpty(banner) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(activity, 120)));
        image.setImageResource(R.drawable.placeholder_image);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // The header needs nothing bound except the description, since its image is fixed when the
        // view is created.
        holder.itemView.setContentDescription(String.valueOf(position));
    }
}
