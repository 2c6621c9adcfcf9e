// Stand-in for Sharp (com.pixplicity.sharp): a Sharp for an SVG file in the app's assets; the file
// is not read.
package com.pixplicity.sharp;

import android.content.res.AssetManager;

public class b_2 extends Sharp {
    public b_2(AssetManager assets, String path) {
    }
}
