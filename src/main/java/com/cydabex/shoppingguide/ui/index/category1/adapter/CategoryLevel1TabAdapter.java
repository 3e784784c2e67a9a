/*
 * Adapts a list of level-1 categories to the vertical tab layout's TabDataProvider. Each category
 * becomes one group headed by its title, and the child queries answer zero, null and type 0, so
 * there are no child tabs. The activity argument is accepted but not kept.
 */
package com.cydabex.shoppingguide.ui.index.category1.adapter;

import android.app.Activity;

import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabDataProvider;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabModel;

import java.util.List;

/**
 * The tabs of the category tab: one group per level-1 category, titled by its name, without
 * tabs inside.
 */
public class CategoryLevel1TabAdapter implements TabDataProvider {
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The list must not be null; its size is the number of tabs.
        return list.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    public TabModel.TabHeader getGroup(int position) {
        return new TabModel.TabHeader(list.get(position).getTitle());
    }

    @Override
    public TabModel.TabItem getChild(int position) {
        return null;
    }

    @Override
    public int getChildType(int position) {
        return 0;
    }
}
