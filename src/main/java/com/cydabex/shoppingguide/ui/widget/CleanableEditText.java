package com.cydabex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose clear mark, shown while it has text, clears it.
 */
public class CleanableEditText extends EditText {

    private Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.5f);
        clearMark.setBounds(0, 0, size, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs in the EditText constructor, while clearMark is still null.
        setCompoundDrawables(null, null, text.length() > 0 ? clearMark : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark lies in the right padding, widened by the compound drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
