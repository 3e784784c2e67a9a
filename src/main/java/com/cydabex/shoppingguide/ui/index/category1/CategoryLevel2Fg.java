/*
 * Builds one category page as a three-column RecyclerView created in code. The page is read back
 * from the fragment arguments, and its type-2 item supplies the banner. A span lookup gives each
 * sub class one column and every other item the full row. The inner adapter picks a layout by item
 * type and sends every tap to IntentUtil.jump together with the banner.
 */
package com.cydabex.shoppingguide.ui.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.util.List;

/**
 * One page of the category tab: its items in order (title, banner, sub classes), the sub classes
 * three to a row. A tapped item follows its jump, with the page's banner.
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * The page is kept in the arguments, so that a fragment restored after its activity was
     * recreated finds it again.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel2Base page) {
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to have been made by newInstance, which is what puts "page" into
        // the arguments.
        CategoryLevel2Base page = (CategoryLevel2Base) getArguments().getSerializable("page");
        final List<CategoryLevel2> items = page.getCategoryLevel2();
        // If there are several type-2 items, the last one wins; if there are none, jumps get an
        // empty banner.
        String banner = "";
        for (CategoryLevel2 item : items) {
            if (item.getItem_type() == 2) {
                banner = item.getPic();
            }
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 takes one of three spans and anything else takes all three; for example,
                // a title, a banner and five sub classes lay out as one row, one row, then rows of
                // three and two.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new ItemAdapter(items, banner));
        return recyclerView;
    }

    /**
     * Shows a page's items by their type: 4 a title, 2 the banner, 1 a sub class.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<CategoryLevel2> items;
        private final String banner;

        ItemAdapter(List<CategoryLevel2> items, String banner) {
            this.items = items;
            this.banner = banner;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 4 or 2 gets the sub-class layout.
            int layout = viewType == 4 ? R.layout.category_level2_title
                    : viewType == 2 ? R.layout.category_level2_banner : R.layout.category_level2_sub;
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 item = items.get(position);
            // The title is set only when the inflated root is itself a TextView; otherwise this
            // item's text is not shown.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(item.getTitle());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every item, including a title or a banner, jumps with its own type and value
                    // but with the page's banner.
                    IntentUtil.jump(getActivity(), item.getJump_type(), item.getJump_value(), banner);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
