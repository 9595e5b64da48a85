package com.alrano.legalaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.model.ModelArea;
import com.alrano.legalaid.ui.sortlistview.PinyinComparator;

import java.util.List;

/**
 * List adapter for the area picker. The list is expected sorted by PinyinComparator; the first row
 * of each letter carries a letter header, and getPositionForSection finds that row for the
 * sidebar.
 */
public class SortAdapter extends BaseAdapter {
    private List<ModelArea> list;
    private LayoutInflater mInflater;

    public SortAdapter(Context context, List<ModelArea> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /** Shows another list, e.g. the next level or a search result. */
    public void updateListView(List<ModelArea> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_libs_sort_item, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvAreaItemName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(String.valueOf((char) section));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).getName());
        return convertView;
    }

    /** The sort letter ('A' to 'Z' or '#') of the row at a position. */
    public int getSectionForPosition(int position) {
        return PinyinComparator.getSortLetter(list.get(position).getName());
    }

    /** The first row whose sort letter is the given letter, or -1 when there is none. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
