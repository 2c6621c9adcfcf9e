/*
 * Declares what a header or footer view supplies to a pull-to-refresh layout: its view, spinner
 * style and colors, horizontal drag support, and callbacks for initialization, moving, release,
 * animator start and finish, and completion.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshInternal;
import spinner.SpinnerStyle;

public interface RefreshComponent extends RefreshInternal {

    public void onInitialized(RefreshLayoutHolder layout, int height, int maxDragHeight);

    public void onMoving(float percent, int offset, int height);

    public void onStartAnimator(SmartRefreshLayout.g refreshLayout, int height, int maxDragHeight);

    public int onFinish(RefreshLayoutHolder layout, boolean success);

    void onReleased(boolean success, float percent, int offset, int height, int maxDragHeight);

    void onFinishAnimator(RefreshLayoutHolder layout, int height, int maxDragHeight);

    SpinnerStyle getSpinnerStyle();

    public View getView();

    /**
     * Takes any number of colors, including none.
     */
    void setPrimaryColors(int... primaryColors);

    boolean isSupportHorizontalDrag();
}
