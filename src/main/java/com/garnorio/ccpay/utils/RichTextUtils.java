package com.garnorio.ccpay.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * 富文本: the spans of the community texts.
 */
public class RichTextUtils {

    /**
     * Told when a user name in a rich text is tapped.
     */
    public interface RichTextClickListener {
        void onCommentAction(String commentId, String userId, String userName);
    }

    /**
     * A user name: drawn in the link colour at the given size, not underlined; a tap tells the
     * listener (when there is one) the id, user id and name it was made with.
     */
    public static class ClickableSpanWithListener extends ClickableSpan {
        /**
         * May be null; then a tap only tags the widget.
         */
        private final RichTextClickListener listener;
        private final String id;
        private final String userId;
        private final String userName;
        private final int linkColor;
        private final float textSize;

        /**
         * textSize is in px; lineLimit is taken as the callers give it and not used.
         */
        public ClickableSpanWithListener(RichTextClickListener listener, String id, String userId, String userName,
                                         int linkColor, float textSize, int lineLimit) {
            this.listener = listener;
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.linkColor = linkColor;
            this.textSize = textSize;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(linkColor);
            // Sets the size as well as the colour, so the name can differ in size from the text
            // around it.
            ds.setTextSize(textSize);
            ds.setUnderlineText(false);
        }

        /**
         * Tags the widget so that its own click listener knows this tap is handled.
         */
        @Override
        public void onClick(View widget) {
            // Set whether or not there is a listener; nothing here clears it afterwards.
            widget.setTag(Boolean.TRUE);
            if (listener != null) {
                listener.onCommentAction(id, userId, userName);
            }
        }
    }

    /**
     * Draws its text in its own colour, padding px after the text before it.
     */
    public static class IndentSpan extends ReplacementSpan {
        private final int color;
        private final float padding;

        public IndentSpan(int color, float padding) {
            this.color = color;
            this.padding = padding;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // fm is null when only the width is asked for. Otherwise the line metrics come from
            // the paint unchanged.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // Width is padding plus text width, rounded, e.g. padding 4 and text 10.6 give 15.
            return (int) (padding + paint.measureText(text, start, end) + 0.5f);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The paint is shared with the rest of the line, so its colour is restored after
            // drawing.
            int oldColor = paint.getColor();
            paint.setColor(color);
            // Drawing starts padding px after x, filling the gap that getSize counted.
            canvas.drawText(text, start, end, x + padding, y, paint);
            paint.setColor(oldColor);
        }
    }
}
