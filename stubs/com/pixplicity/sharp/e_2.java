// Stand-in for Sharp (com.pixplicity.sharp): switches a view to software drawing on the main thread.
package com.pixplicity.sharp;

import android.view.View;

public class e_2 implements Runnable {
    private final View view;

    public e_2(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
