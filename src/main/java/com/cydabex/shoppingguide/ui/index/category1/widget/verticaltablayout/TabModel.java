package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * What a tab of the vertical tab layout shows: its title.
 */
public class TabModel {

    private final String title;

    public TabModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A group's tab.
     */
    public static class TabHeader extends TabModel {

        public TabHeader(String title) {
            super(title);
        }
    }

    /**
     * A tab inside a group.
     */
    public static class TabItem extends TabModel {

        public TabItem(String title) {
            super(title);
        }
    }
}
