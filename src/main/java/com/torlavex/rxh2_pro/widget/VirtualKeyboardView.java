/*
 * Builds a numeric keypad as a fixed-height, three-column GridView inside a vertical LinearLayout.
 * valueList holds one map per key, and the adapter reads it for the labels. The caller attaches an
 * item click listener through getGridView and looks up valueList at the clicked position. The
 * one-pixel gaps between keys show the grid's background color as separator lines.
 */
package com.torlavex.rxh2_pro.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavex.rxh2_pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数字键盘：3列12个键，位置0-8为“1”-“9”，9为空白键，10为“0”，11为删除键。
 * 每个键的值放在getValueList()中的“name”里，点击事件由调用方通过getGridView()设置。
 */
public class VirtualKeyboardView extends LinearLayout {
    /**
     * This is also the index the caller must check for the delete key, because its "name" entry is
     * empty.
     */
    private static final int DELETE = 11;
    private GridView gridView;
    private ArrayList<Map<String, String>> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 12; i++) {
            Map<String, String> map = new HashMap<>();
            // Positions 0 to 8 map to "1" to "9" and position 10 maps to "0". Positions 9 and 11
            // get an empty name, so a caller that appends "name" unchecked adds nothing for them.
            map.put("name", i < 9 ? String.valueOf(i + 1) : i == 10 ? "0" : "");
            valueList.add(map);
        }
        int line = 1;//按键之间1px的分隔线
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(line);
        gridView.setVerticalSpacing(line);
        // The top padding shows the background as a line above the first row.
        gridView.setPadding(0, line, 0, 0);
        // The background shows through the 1px gaps, which makes those gaps the separator lines.
        gridView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray2));
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(new KeyAdapter());
        //4行按键的固定高度，放在任何父布局中都完整显示
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 4 * (keyHeight() + line)));
    }

    private int keyHeight() {
        // Keys are 52dp tall. The constructor and the adapter must both use this value so the
        // fixed grid height fits exactly four rows.
        return (int) (52 * getResources().getDisplayMetrics().density);
    }

    public GridView getGridView() {
        return gridView;
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    private class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so every attribute below is set again each time to avoid
            // stale labels or colors.
            TextView key = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight()));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_333333));
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == DELETE ? 16 : 22);
            key.setText(position == DELETE ? "删除" : valueList.get(position).get("name"));
            //空白键与删除键用底色区分
            key.setBackgroundColor(ContextCompat.getColor(parent.getContext(), position == 9 || position == DELETE ? R.color.transparent : R.color.white));
            return key;
        }
    }
}
