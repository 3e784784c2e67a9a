/*
 * Supplies the pager with one CategoryLevel2Fg per page bean, building each fragment from the bean
 * at its position. setData swaps the list and notifies the pager, so the page count is read again.
 */
package com.cydabex.shoppingguide.ui.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydabex.shoppingguide.ui.index.category1.CategoryLevel2Fg;
import com.cydabex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The pages of the category tab, one per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    public void setData(List<CategoryLevel2Base> list) {
        // Only the reference is replaced; fragments already built keep the bean they were given.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
