/*
 * Caches the child views of one list row, so each id is looked up once per row instead of on every
 * bind. get either takes the helper stored in a recycled row's tag or inflates the layout and tags
 * the new row. The setters then find each child through the cache and change it.
 */
package com.alrano.legalaid.ui.quickadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.squareup.picasso.Picasso;

/**
 * Holds the views of one QuickAdapter row, kept in the row's tag so a recycled row is reused.
 * Every setter returns the helper so calls chain.
 */
public class BaseAdapterHelper {
    private final Context context;
    private final View convertView;
    /**
     * Maps a view id to the view found for it; filled lazily by getView(int) and kept as long as
     * the row lives.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // Passes the parent for layout params but attachToRoot false, because the ListView adds
        // the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the row is recycled.
        convertView.setTag(this);
    }

    /** Reuses the helper of a recycled row, or inflates a new row. */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        BaseAdapterHelper helper;
        // A null tag or a tag of another type gets a freshly inflated row; layoutId is not
        // compared, so any tagged row is reused.
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            helper = (BaseAdapterHelper) convertView.getTag();
        } else {
            helper = new BaseAdapterHelper(context, parent, layoutId);
        }
        return helper;
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        // A cached null counts as not found, so an id absent from the layout is searched again on
        // each call, and the setter then fails with a NullPointerException.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's variable type decides V, so an id of the wrong view kind
        // throws ClassCastException at the assignment.
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Loads the image with Picasso; an empty address shows the default image. */
    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        if (TextUtils.isEmpty(imageUrl)) {
            // Cancelling first stops an older Picasso request on this recycled view from
            // overwriting the default image later.
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(R.drawable.default_image);
        } else {
            Picasso.with(context).load(imageUrl)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(view);
        }
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
