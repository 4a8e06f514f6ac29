/*
 * A tab label that draws a red bar 2 dp high along its bottom edge while it is selected, after its
 * normal text drawing.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 标签：选中时在底部画一条线
 */
public class LionTabBottomLineItem extends TextView {

    private final Paint linePaint = new Paint();
    private final int lineHeight;

    public LionTabBottomLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(context.getResources().getColor(R.color.lion_common_basic_red));
        // Converted once, at construction; e.g. 2 dp at density 3 is 6 + 0.5, truncated to 6 px.
        lineHeight = DensityUtils.dip2px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the bar lies over the text.
        if (isSelected()) {
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
        }
    }
}
