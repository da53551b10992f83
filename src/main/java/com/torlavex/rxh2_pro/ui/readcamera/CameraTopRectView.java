/*
 * Draws a card-shaped clear frame centred in the view, darkens everything around it and writes an
 * optional hint just below. The frame is 85% of the view width with the card's height-to-width
 * ratio, recomputed on each draw from the current size.
 */
package com.torlavex.rxh2_pro.ui.readcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 相机上方的取景框：中间按身份证比例留出透明框，框外半透明遮罩，框下方显示提示文字。
 */
public class CameraTopRectView extends View {
    /**
     * 54 / 85.6 is about 0.631.
     */
    private static final float CARD_RATIO = 54f / 85.6f;//身份证高宽比
    private String tips;
    private Paint maskPaint = new Paint();
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraTopRectView(Context context) {
        this(context, null);
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTIPS(String tips) {
        this.tips = tips;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        float rectWidth = width * 0.85f;
        // E.g. a 1080×1920 view gives a 918×579 frame from (81, 670) to (999, 1250).
        float rectHeight = rectWidth * CARD_RATIO;
        RectF rect = new RectF((width - rectWidth) / 2, (height - rectHeight) / 2, (width + rectWidth) / 2, (height + rectHeight) / 2);
        // The mask is drawn as four bands that meet but do not overlap, so no area is darkened
        // twice.
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
        canvas.drawRect(rect, framePaint);
        if (tips != null) {
            // The baseline sits two text heights under the frame; at 16sp and a scaled density of
            // 3 that is 96px below.
            canvas.drawText(tips, width / 2f, rect.bottom + textPaint.getTextSize() * 2, textPaint);
        }
    }
}
