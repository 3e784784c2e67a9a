/*
 * Supplies a vertical tab layout with group and child counts, group headers, and child items and
 * types by position.
 */
package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

public interface TabDataProvider {

    int getGroupCount();

    int getChildCount(final int groupPosition);

    TabModel.TabHeader getGroup(final int position);

    TabModel.TabItem getChild(final int position);

    int getChildType(final int position);
}
