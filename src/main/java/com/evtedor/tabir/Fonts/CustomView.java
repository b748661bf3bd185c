/*
 * setTypeFaceBold replaces only the given view's typeface with Typeface.DEFAULT_BOLD and leaves
 * its text, size and color as they were.
 */
package com.evtedor.tabir.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives text views the app's bold typeface; no font file is shipped, so the platform's bold serves.
 */
public class CustomView {

    public CustomView(Context context) {
    }

    public void setTypeFaceBold(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
