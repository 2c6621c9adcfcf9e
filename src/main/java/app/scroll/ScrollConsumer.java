/*
 * Declares a scroll participant that consumes a given distance and reports its current scroll and
 * its scroll offset range.
 */
package app.scroll;

import com.qmuiteam.qmui.nestedScroll.a_2;

public interface ScrollConsumer extends a_2 {
	int consumeScroll(int distance);

	int getCurrentScroll();

	int getScrollOffsetRange();
}
