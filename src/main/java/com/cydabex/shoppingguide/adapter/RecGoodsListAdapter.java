/*
 * Shows a copy of the given goods as rows or grid cards, with header rows defined by subclasses
 * and one trailing footer. Positions run headers first (getHeaderCount, 0 here), then goods, then
 * the footer as the last item. getItemViewType, getGoods and the grid span lookup all derive from
 * that count, so a subclass overrides only getHeaderCount and its header creation and binding.
 * Paging goes through addData and setLoadStatus, and the footer text follows loadStatus.
 */
package com.cydabex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of goods, in rows or in a grid of cards, with a footer that shows the load status of the next
 * page. Each item's content description is its position.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Protected so that subclasses can recognise header rows in their own onCreateViewHolder and
     * onBindViewHolder.
     */
    protected static final int TYPE_HEADER = 3;

    protected final Activity activity;
    /**
     * The adapter's own list: the constructor and setData copy the caller's elements into it, so
     * later changes to the caller's list do not reach the adapter.
     */
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Load statuses: 0 and 1 a page is loading, 2 no more goods, 3 ready to load more, 4 the load
     * failed, 11 an empty page below the total.
     */
    private int loadStatus = 3;
    private OnItemClickListener onItemClickListener;

    public RecGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.goodsList.addAll(goodsList);
    }

    /**
     * How many items stand before the goods.
     */
    public int getHeaderCount() {
        return 0;
    }

    public void setData(List<GoodsNormalBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goodsList) {
        this.goodsList.addAll(goodsList);
        // Refreshes the whole set even though only the tail grew, because the footer moves down
        // behind the appended goods.
        notifyDataSetChanged();
    }

    /**
     * The goods at a list position.
     */
    public GoodsNormalBean getGoods(int position) {
        // Turns a list position into a goods index; with one header, position 1 gives goods 0.
        // Pass goods positions only: the footer position maps to index size and throws.
        return goodsList.get(position - getHeaderCount());
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The footer is always the last item, so only that item is rebound to show the new status
        // text.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which is present even with no goods: 0 headers and 0 goods
        // still give a count of 1.
        return getHeaderCount() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // This runs after the header test, so with no goods the only item that is not a header is
        // the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goods take one grid column, while headers and the footer span the full row;
                    // with 2 columns, those rows return 2.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_load_status;
        if (viewType == TYPE_GOODS) {
            // The layout manager decides the layout when the view is created, so the same adapter
            // shows cards in a grid and rows in a linear list.
            boolean grid = ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager;
            layout = grid ? R.layout.item_goods_grid : R.layout.item_goods;
        }
        View itemView = LayoutInflater.from(activity).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        itemView.setContentDescription(String.valueOf(position));
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) itemView.findViewById(R.id.tv_load_status)).setText(loadStatusText());
            return;
        }
        GoodsNormalBean goods = getGoods(position);
        ((TextView) itemView.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_goods_price)).setText(
                activity.getString(R.string.goods_price, goods.getPrice()));
        ((TextView) itemView.findViewById(R.id.tv_goods_coupon)).setText(
                activity.getString(R.string.goods_coupon, goods.getCoupon_value()));
        ((TextView) itemView.findViewById(R.id.tv_goods_sell_num)).setText(
                activity.getString(R.string.goods_sell_num, goods.getSell_num()));
        // The listener field is read at click time, so a listener set after binding still applies.
        // The reported position counts headers, so getGoods, not a direct index, turns it into
        // goods.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    private int loadStatusText() {
        // Any other status, including 3 and 11, falls through to the "more" text.
        switch (loadStatus) {
            case 0:
            case 1:
                return R.string.load_status_loading;
            case 2:
                return R.string.load_status_no_more;
            case 4:
                return R.string.load_status_error;
            default:
                return R.string.load_status_more;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
