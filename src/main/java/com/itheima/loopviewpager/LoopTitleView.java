/*
 * Plain AppCompatTextView subclass whose sole constructor takes an attribute set, as layout
 * inflation supplies.
 */
package com.itheima.loopviewpager;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LoopTitleView extends AppCompatTextView {
    public LoopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
