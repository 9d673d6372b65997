/*
 * Stand-in for the outside MarqueeTextView library (com.xin.marquee.text.view), which no registry serves:
 * a one-line TextView that scrolls its text when f() starts its marquee.
 */
package com.xin.marquee.text.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The marquee repeats without end (limit -1) and runs only while the view is selected, which f()
 * turns on.
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Starts the marquee. */
    public void f() {
        setSelected(true);
    }

}
