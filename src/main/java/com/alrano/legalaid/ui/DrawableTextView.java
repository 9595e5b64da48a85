package com.alrano.legalaid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as a drop-down button (text with a compound drawable, e.g. an arrow), like the
 * area and sort filters of the lawyer list. The drawables come from the layout.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
