/*
 * Feeds CityBean rows to an AdapterView, drawing each row with the platform's simple_list_item_1
 * layout and putting the city's name in its text1 view.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlavex.rxh2_pro.model.CityBean;

import java.util.List;

/**
 * 城市列表适配器，直接使用传入的列表（调用方过滤后notifyDataSetChanged即可）。
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean> list;

    public CityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the shared list on every call; an empty list gives zero rows.
        return list.size();
    }

    @Override
    public CityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same city gets a different id once the list has been filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled one; a recycled row still has its
        // text overwritten below, so stale names never show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
