package com.itheima.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.itheima.loopviewpager.listener.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A banner: a ViewPager of pictures (addresses loaded with Picasso, or drawable ids) that turns
 * to the next picture every few seconds between start() and stop(). With more than one picture
 * it loops: page positions are virtual and start at size * 1000, so picture i is at any position
 * p with (p - size * 1000) mod size == i; the click listener gets that position. The title of
 * the current picture goes to a LoopTitleView and the current dot to a LoopDotsView, found among
 * this view's children or elsewhere in the same layout.
 */
public class LoopViewPager extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (running && images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added first, so title and dots views written inside this view in the layout draw on top.
        addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** Pictures loaded from these addresses. */
    public void setImgData(List<String> imgList) {
        setImages(new ArrayList<Object>(imgList));
    }

    /** Pictures from these drawable resource ids. */
    public void setImgData(Integer[] imgList) {
        setImages(Arrays.<Object>asList(imgList));
    }

    /** One title per picture, shown in the LoopTitleView. */
    public void setTitleData(List<String> titleList) {
        titles.clear();
        titles.addAll(titleList);
        showIndicator(viewPager.getCurrentItem());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Starts turning the pictures. */
    public void start() {
        stop();
        running = true;
        handler.postDelayed(turn, INTERVAL);
    }

    /** Stops turning the pictures. */
    public void stop() {
        running = false;
        handler.removeCallbacks(turn);
    }

    private void setImages(List<Object> list) {
        images.clear();
        images.addAll(list);
        viewPager.setAdapter(new ImageAdapter());
        int size = images.size();
        viewPager.setCurrentItem(size > 1 ? size * 1000 : 0, false);
        LoopDotsView dots = findInLayout(LoopDotsView.class);
        if (dots != null) {
            dots.setCount(size);
        }
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        int size = images.size();
        if (size == 0) {
            return;
        }
        int index = ((position - size * 1000) % size + size) % size;
        LoopTitleView titleView = findInLayout(LoopTitleView.class);
        if (titleView != null) {
            titleView.setText(index < titles.size() ? titles.get(index) : "");
        }
        LoopDotsView dots = findInLayout(LoopDotsView.class);
        if (dots != null) {
            dots.setCurrent(index);
        }
    }

    /** The first view of a type inside the top-most parent this view has (its own layout). */
    private <V extends View> V findInLayout(Class<V> type) {
        View root = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            root = (View) parent;
            parent = parent.getParent();
        }
        return find(root, type);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, INTERVAL);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() * 2000 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object image = images.get(position % images.size());
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else if (!TextUtils.isEmpty((String) image)) {
                Picasso.with(container.getContext()).load((String) image).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
