/*
 * Shows picture paths in a four-column grid, followed by one add cell, with a delete badge on each
 * picture. Cells come from the inner adapter, which reads the images list and the listener and
 * loader fields of the outer view. Every call that changes them calls notifyDataSetChanged, so the
 * cells are requested again. The onMeasure override makes the grid report the full height of all
 * its rows.
 */
package com.torlavex.rxh2_pro.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavex.rxh2_pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：已添加的图片后面跟一个“添加”格，每张图片右上角有删除按钮。
 * 图片地址交给OnlineImageLoader加载；添加、删除、点击都只回调，由调用方决定是否addImage/removeImage。
 */
public class ImageBox extends GridView {
    /**
     * Holds the paths shown in order before the add cell. getAllImages returns this same list.
     */
    private List<String> images = new ArrayList<>();
    private OnlineImageLoader onlineImageLoader;
    private OnImageClickListener onImageClickListener;
    private BaseAdapter adapter = new ImageAdapter();

    public ImageBox(Context context) {
        this(context, null);
    }

    public ImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp spacing is converted to whole pixels and used for both the column and row gaps.
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        setNumColumns(4);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        // A transparent selector keeps taps from drawing the default highlight over the cells.
        setSelector(android.R.color.transparent);
        setAdapter(adapter);
    }

    public interface OnlineImageLoader {
        void onLoadImage(ImageView iv, String url);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String filePath, ImageView iv);

        void onDeleteClick(int position, String filePath);

        void onAddClick();
    }

    public void setOnlineImageLoader(OnlineImageLoader onlineImageLoader) {
        this.onlineImageLoader = onlineImageLoader;
        // Rebuilding the visible cells makes pictures that were already added load through the new
        // loader.
        adapter.notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void addImage(String path) {
        images.add(path);
        adapter.notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // List.remove throws IndexOutOfBoundsException for a position that is not in the list; the
        // add cell's position is one such case.
        images.remove(position);
        adapter.notifyDataSetChanged();
    }

    public List<String> getAllImages() {
        return images;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //放在ScrollView中时展开全部行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The extra count is the trailing add cell, so an empty list still shows one cell.
            return images.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no backing item, so it returns null.
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout cell = new FrameLayout(context);
            // Each cell is 76dp tall and fills the width of its column.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (76 * density)));
            // The position just past the last picture is the add cell. It only calls onAddClick;
            // the listener must call addImage itself.
            if (position == images.size()) {
                TextView add = new TextView(context);
                add.setText("+");
                add.setGravity(Gravity.CENTER);
                add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                add.setTextColor(ContextCompat.getColor(context, R.color.gray));
                add.setBackgroundColor(0xFFF2F2F2);
                add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) onImageClickListener.onAddClick();
                    }
                });
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            // The click listeners capture position and path. The notifyDataSetChanged call in
            // addImage and removeImage requests the cells again, so the captured values keep
            // matching the list.
            final String path = images.get(position);
            final ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader, the path goes straight to ImageView.setImageURI.
            if (onlineImageLoader != null) onlineImageLoader.onLoadImage(iv, path);
            else iv.setImageURI(Uri.parse(path));
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) onImageClickListener.onImageClick(position, path, iv);
                }
            });
            cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(ContextCompat.getColor(context, R.color.red_f4333c));
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is left to the listener, which should call removeImage with this
                    // position.
                    if (onImageClickListener != null) onImageClickListener.onDeleteClick(position, path);
                }
            });
            int size = (int) (20 * density);
            // The delete badge is a 20dp square pinned to the top-right corner. It sits above the
            // picture because it is added after it.
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
            return cell;
        }
    }
}
