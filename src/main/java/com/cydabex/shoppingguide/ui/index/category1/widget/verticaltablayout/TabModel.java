package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

// SKELETON: to be written
public class TabModel {

    public static class TabHeader {
    }

    public static class TabItem {
    }
}
