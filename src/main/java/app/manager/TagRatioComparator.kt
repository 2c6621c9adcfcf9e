/*
 * Orders ratio beans by duration, largest first, so first() holds the longest one.
 */
package app.manager

import app.chart.ChartTagRatioBean

class TagRatioComparator : Comparator<ChartTagRatioBean> {
    override fun compare(o1: ChartTagRatioBean, o2: ChartTagRatioBean): Int {
        return compareValues(o2.duration, o1.duration)
    }
}
