// Stand-in for the Android-PickerView 3.x OptionsPickerView, written from this app's calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one NumberPicker per option list (setPicker: one column, setNPicker: up to
 * three independent columns). The lists are read when show() runs, so a list filled later is shown
 * as it is then. "确定" hands the chosen indexes to the listener (0 for a missing column), "取消"
 * only closes.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<List<T>> columns = new ArrayList<>();

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        columns = new ArrayList<>();
        columns.add(options);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        columns = new ArrayList<>();
        columns.add(options1);
        if (options2 != null) columns.add(options2);
        if (options3 != null) columns.add(options3);
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker[] pickers = new NumberPicker[columns.size()];
        for (int i = 0; i < pickers.length; i++) {
            List<T> options = columns.get(i);
            String[] names = new String[Math.max(options == null ? 0 : options.size(), 1)];
            for (int j = 0; j < names.length; j++) {
                // Each item is shown through String.valueOf; the library shows IPickerViewData
                // items by their getPickerViewText instead.
                names[j] = options == null || options.isEmpty() ? "" : String.valueOf(options.get(j));
            }
            pickers[i] = new NumberPicker(context);
            pickers[i].setDisplayedValues(names);
            pickers[i].setMinValue(0);
            pickers[i].setMaxValue(names.length - 1);
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] chosen = new int[3];
                for (int i = 0; i < pickers.length; i++) {
                    chosen[i] = pickers[i].getValue();
                }
                dialog.dismiss();
                if (listener != null) {
                    // The view argument is always null here; the library passes the view that was
                    // clicked.
                    listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
