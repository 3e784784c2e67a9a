package com.cydabex.shoppingguide.ui.index.category1.adapter;

import android.app.Activity;

import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabDataProvider;
import com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabModel;

import java.util.List;

// SKELETON: to be written
public class CategoryLevel1TabAdapter implements TabDataProvider {
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    public TabModel.TabHeader getGroup(int position) {
        return null;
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
