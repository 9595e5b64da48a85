package com.alrano.legalaid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when its content reaches the end or the top. onPageEnd also
 * fires when the content is not taller than the view (a short or empty page is at its end without
 * scrolling); when the content later grows past the view, onScrollChanged reports that it left
 * the end.
 */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;
    /** Null until the first check; then whether the end was last reported as reached. */
    private Boolean atEndReported;

    private final Runnable checkEnd = new Runnable() {
        @Override
        public void run() {
            boolean atEnd = isAtEnd();
            if (mOnScrollChangeListener == null || (atEndReported != null && atEndReported == atEnd)) {
                return;
            }
            if (atEnd) {
                mOnScrollChangeListener.onPageEnd(getScrollX(), getScrollY(), getScrollX(), getScrollY());
            } else if (atEndReported != null) {
                mOnScrollChangeListener.onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
            }
            atEndReported = atEnd;
        }
    };

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
        atEndReported = null;
        postCheck();
    }

    /** The content bottom (in view pixels) is inside the visible area. */
    private boolean isAtEnd() {
        return computeVerticalScrollOffset() + computeVerticalScrollExtent() >= computeVerticalScrollRange() - 1;
    }

    private void postCheck() {
        removeCallbacks(checkEnd);
        post(checkEnd);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        boolean atEnd = isAtEnd();
        atEndReported = atEnd;
        if (atEnd) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        postCheck();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content height changes while a page loads; a draw follows each change.
        if (mOnScrollChangeListener != null && (atEndReported == null || atEndReported != isAtEnd())) {
            postCheck();
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
