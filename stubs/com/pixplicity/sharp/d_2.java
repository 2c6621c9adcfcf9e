// Stand-in for Sharp (com.pixplicity.sharp): sets a view's background on the main thread.
package com.pixplicity.sharp;

import android.graphics.drawable.Drawable;
import android.view.View;

public class d_2 implements Runnable {
    private final View view;
    private final Drawable drawable;

    public d_2(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        view.setBackground(drawable);
    }
}
