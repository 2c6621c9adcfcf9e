// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler): only passed to
// value formatters; the app reads nothing from it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
