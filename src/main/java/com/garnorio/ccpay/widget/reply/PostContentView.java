/*
 * Sets the text and turns on LinkMovementMethod, so clickable spans inside the text respond to
 * taps instead of staying inert.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 帖子回复内容: a text whose name spans take taps.
 */
public class PostContentView extends TextView {

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        setText(content);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
