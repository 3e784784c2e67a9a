/*
 * Abstract checkable FrameLayout that tab item views extend; subclasses supply the Checkable
 * methods.
 */
package com.cydabex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }
}
