// Stand-in for Sharp (com.pixplicity.sharp): sets an image view's drawable on the main thread.
package com.pixplicity.sharp;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class c implements Runnable {
    private final ImageView view;
    private final Drawable drawable;

    public c(ImageView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        view.setImageDrawable(drawable);
    }
}
