/*
 * Lists ModelItem rows as a name plus a checkbox and checks each row whose name equals the name
 * passed in. Rows with a non-empty child list use a second layout, picked by the same test in
 * getItemViewType and in getView. Clicks on the checkbox or on the name go to the caller's
 * MyClickListener with the row position, carried in the view's tag.
 */
package com.alrano.legalaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.model.ModelItem;

import java.util.List;

public class ItemSelectAdapter extends BaseAdapter {
    private static final String TAG = "ItemSelectAdapter";

    private LayoutInflater mInflater;
    private MyClickListener mListener;
    private List<ModelItem> mContentList;
    /**
     * Name to mark as selected; every row with an equal name is checked, so two rows with the same
     * name would both show checked.
     */
    private String selName;

    public ItemSelectAdapter(Context context, List<ModelItem> contentList, MyClickListener listener, String mainSelectName) {
        mContentList = contentList;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        selName = mainSelectName;

    }

    @Override
    public int getCount() {
        return mContentList.size();
    }

    @Override
    public ModelItem getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Rows with children and rows without use two layouts, so the list recycles each apart. */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives type 1 only for a non-null child list with at least one entry; null or empty gives
        // 0, matching the select_item layout that getView inflates for those rows.
        List<ModelItem> child = mContentList.get(position).getChild();
        return child != null && child.size() > 0 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is chosen when a new view is inflated; the list hands back only a
        // recycled view of the same view type.
        if (convertView == null) {
            List<ModelItem> children= mContentList.get(position).getChild();
            if(children != null){
                if(children.size()>0){
                    convertView = mInflater.inflate(R.layout.select_item_child, null);
                }else{
                    convertView = mInflater.inflate(R.layout.select_item, null);
                }
            }else{
                convertView = mInflater.inflate(R.layout.select_item, null);
            }


            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tvMainName);
            holder.cbBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding the listeners and position tags on each call keeps a recycled view from
        // reporting the position of the row it showed before.
        holder.textView.setText(mContentList.get(position).getName());
        holder.cbBox.setOnClickListener(mListener);
        holder.textView.setOnClickListener(mListener);
        holder.cbBox.setTag(position);
        holder.textView.setTag(position);

        // Each row's own name is the receiver of equals, so the selected name may be null and then
        // no row is checked.
        if (mContentList.get(position).getName().equals( selName )) {
            holder.cbBox.setChecked(true);
        }else{
            holder.cbBox.setChecked(false);
        }


        return convertView;
    }


    /**
     * Reads the Integer position from the clicked view's tag and forwards it with the view to
     * myOnClick, so subclasses work with positions rather than views.
     */
    public abstract static class MyClickListener implements View.OnClickListener {
        public abstract void myOnClick(int position, View v);

        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }
    }

    /**
     * Holds the tvMainName and cbSelect lookups, done once per inflated view; both layouts must
     * contain those ids.
     */
    public class ViewHolder {
        public CheckBox cbBox;
        public TextView textView;
    }

}
