/*
 * Mirrors the app bar's scroll position into a shared RefreshState: atTop while the offset is zero
 * or positive, atBottom once the offset reaches minus the total scroll range.
 */
package scroll;

import com.google.android.material.appbar.AppBarLayout;

import content.RefreshState;
import refresh.BaseRefreshState;

public final class AppBarOffsetListener implements AppBarLayout.c {
    public final BaseRefreshState state;

    public AppBarOffsetListener(BaseRefreshState baseRefreshState) {
        this.state = baseRefreshState;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        boolean atTop = offset >= 0;
        // With a range of 300, an offset of -300 gives 0 and sets atBottom, while -299 does not.
        boolean atBottom = appBarLayout.getTotalScrollRange() + offset <= 0;
        RefreshState refreshState = (RefreshState) this.state;
        refreshState.atTop = atTop;
        refreshState.atBottom = atBottom;
    }
}
