/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served on this machine's
 * registries: only the members this app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Wraps one content view (a list). Pulling down when the content is at its top, or autoRefresh(),
 * calls onRefresh and shows a MaterialHeader over the top until finishRefresh(). Reaching the end
 * of the content (a list scrolled to its last item, when auto load-more is on) or dragging up at
 * the bottom calls onLoadmore until finishLoadmore(), unless setLoadmoreFinished(true).
 * Only one refresh or load runs at a time.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View content;
    private MaterialHeader header;
    private OnRefreshLoadmoreListener listener;
    private int state = IDLE;
    private boolean loadmoreFinished;
    private boolean enableAutoLoadmore = true;
    private final int touchSlop;
    private final int triggerDistance;
    private final int headerMargin;
    private float downY;
    /** 1 while pulling down, -1 while dragging up, 0 otherwise. */
    private int dragging;
    private float dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        headerMargin = (int) (10 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                header = (MaterialHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new MaterialHeader(getContext());
            addView(header);
        }
        header.bringToFront();
        header.setVisibility(View.GONE);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    checkAutoLoadmore();
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkAutoLoadmore();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = content.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        measureChild(header, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (content != null) {
            content.layout(0, 0, width, b - t);
        }
        int left = (width - header.getMeasuredWidth()) / 2;
        header.layout(left, headerMargin, left + header.getMeasuredWidth(), headerMargin + header.getMeasuredHeight());
    }

    private static boolean canScroll(View view, int direction) {
        if (view instanceof AbsListView) {
            return ((AbsListView) view).canScrollList(direction);
        }
        return view.canScrollVertically(direction);
    }

    private boolean canLoadmore() {
        return state == IDLE && !loadmoreFinished;
    }

    /** A list scrolled to its last item loads more by itself. */
    private void checkAutoLoadmore() {
        if (enableAutoLoadmore && canLoadmore() && content != null
                && canScroll(content, -1) && !canScroll(content, 1)) {
            startLoadmore();
        }
    }

    /** Starts a pull when the finger moved far enough in a direction the content cannot scroll. */
    private boolean startDragIfNeeded(float y) {
        if (state != IDLE || content == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !canScroll(content, -1)) {
            dragging = 1;
        } else if (dy < -touchSlop && !canScroll(content, 1) && canLoadmore()) {
            dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging != 0 || startDragIfNeeded(ev.getY());
            default:
                return dragging != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                float dy = (ev.getY() - downY) / 2;
                dragOffset = dragging > 0 ? Math.max(0, dy) : Math.min(0, dy);
                content.setTranslationY(dragOffset);
                if (dragging > 0) {
                    header.setVisibility(View.VISIBLE);
                    header.setTranslationY(Math.min(0, dragOffset - header.getHeight() - headerMargin));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = dragging;
                boolean far = Math.abs(dragOffset) >= triggerDistance;
                dragging = 0;
                dragOffset = 0;
                if (content != null) {
                    content.animate().translationY(0).setDuration(200).start();
                }
                header.setTranslationY(0);
                if (drag > 0 && far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (drag < 0 && far && ev.getActionMasked() == MotionEvent.ACTION_UP && canLoadmore()) {
                    startLoadmore();
                } else if (state != REFRESHING) {
                    header.setVisibility(View.GONE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        state = LOADING;
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        // This stub shows the header and calls onRefresh before autoRefresh returns. The library
        // first animates the header down, so its listener runs later.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            // This stub ends the refresh at once by hiding the header. The library animates the
            // header closing instead.
            state = IDLE;
            header.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
