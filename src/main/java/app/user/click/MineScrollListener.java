/*
 * Fades the profile page's toolbar in step with scrolling, tying its alpha to how far the user
 * header has scrolled.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.PageMine;

public final class MineScrollListener implements View.OnScrollChangeListener {
    public final PageMine pageMine;

    public MineScrollListener(PageMine pageMine) {
        this.pageMine = pageMine;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PageMine pageMine = this.pageMine;
        int DEFAULT_TYPE = PageMine.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(pageMine, "this$0");
        // Alpha is scrollY divided by the header height: 150 px on a 300 px header gives 0.5.
        // Because this is float division, a zero height does not throw.
        pageMine.findCachedView(R.id.toolbar).setAlpha(scrollY * 1.0f / pageMine.findCachedView(R.id.view_user).getHeight());
    }
}
