/*
 * Static helpers for a pull-to-refresh layout plus a viscous-fluid Interpolator. canRefreshTarget
 * and canLoadMoreTarget walk down the view tree from a touch point, translating it into each
 * child's coordinates with isPointInChild, and decide whether the innermost touched view can no
 * longer scroll in the relevant direction. isScrollableTarget classifies views by type, dpToPx and
 * measureViewHeight are layout utilities, and getInterpolation normalizes viscousFluid with two
 * constants computed once at class load.
 */
package scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import app.refresh.RefreshComponent;
import me.selvinix.solitude.R;
import scrolling.NestedScrollView;
import scrolling.RecyclerScrollView;
import scrolling.ViewPagerLike;

public final class ScrollHelper implements Interpolator {

    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    public static final float VISCOUS_NORMALIZE = (1.0f / viscousFluid(1.0f));
    /**
     * Makes getInterpolation(1) land on 1: it adds back whatever remains after multiplying
     * viscousFluid(1) by VISCOUS_NORMALIZE.
     */
    public static final float VISCOUS_OFFSET = (1.0f - (viscousFluid(1.0f) * VISCOUS_NORMALIZE));


    public ScrollHelper() {
    }

    public static boolean isScrollableTarget(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        }
        // True for list, scroll, web and nested scroll views and for both pager kinds; a
        // RefreshComponent is excluded by the check above even if it also has one of these types.
        return !(view instanceof RefreshComponent) && (view instanceof AbsListView ||
                view instanceof ScrollView || view instanceof RecyclerScrollView || view instanceof WebView ||
                view instanceof NestedScrollView) || view instanceof ViewPager || view instanceof ViewPagerLike;
    }

    public static boolean canLoadMoreTarget(View view, PointF point, boolean nested) {
        // A visible view that can still scroll down refuses loading more; an invisible one is
        // passed on to the checks below.
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }

        // Only descend into plain containers; scrollable views decide for themselves.
        if (view instanceof ViewGroup && point != null && (view instanceof RefreshComponent
                || !(view instanceof AbsListView) && !(view instanceof ScrollView)
                && !(view instanceof RecyclerScrollView) && !(view instanceof WebView)
                && !(view instanceof NestedScrollView))) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            // Children are checked from last to first, so the one drawn on top wins when several
            // contain the point; only the first hit is considered.
            while (childCount > 0) {
                childCount--;
                View childAt = viewGroup.getChildAt(childCount);

                if (isPointInChild(viewGroup, childAt, point.x, point.y, pointF)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    // A child tagged fixed or fixed-top under srl_tag blocks the gesture.
                    // Otherwise the point is shifted into the child's space for the recursive call
                    // and shifted back afterwards, so the caller's PointF is left unchanged.
                    if (!"fixed".equals(tag) && !"fixed-top".equals(tag)) {
                        point.offset(pointF.x, pointF.y);
                        boolean canLoadMoreTarget = canLoadMoreTarget(childAt, point, nested);
                        point.offset(-pointF.x, -pointF.y);
                        return canLoadMoreTarget;
                    } else {
                        return false;
                    }
                }
            }
        }

        // When no child holds the point, nested forces true; otherwise the view must be able to
        // scroll up.
        return nested || view.canScrollVertically(-1);
    }

    public static boolean canRefreshTarget(View view, PointF point) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }

        // Unlike canLoadMoreTarget, every ViewGroup is descended into, scrollable types included,
        // and the blocking tags are fixed and fixed-bottom.
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            while (childCount > 0) {
                childCount--;
                View childAt = viewGroup.getChildAt(childCount);

                if (isPointInChild(viewGroup, childAt, point.x, point.y, pointF)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if (!"fixed".equals(tag) && !"fixed-bottom".equals(tag)) {
                        point.offset(pointF.x, pointF.y);
                        boolean canRefreshTarget = canRefreshTarget(childAt, point);
                        point.offset(-pointF.x, -pointF.y);
                        return canRefreshTarget;
                    } else {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative results: with density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) ((dp * DENSITY) + 0.5f);
    }

    @Override
    public final float getInterpolation(float f) {
        float viscousFluid = VISCOUS_NORMALIZE * viscousFluid(f);

        if (viscousFluid > 0.0f) {
            viscousFluid += VISCOUS_OFFSET;
        }
        return viscousFluid;
    }

    // Viscous-fluid easing curve, unnormalized.
    public static float viscousFluid(float f) {
        float x = f * 8.0f;

        // The early segment is x - (1 - e^-x) with x = 8f, e.g. f = 0.0625 gives x = 0.5 and about
        // 0.1065; from x = 1 on, the value comes from a_2.e.
        return x < 1.0f ? x - (1.0f - ((float) Math.exp((double) (-x))))
                : androidx.fragment.app.a_2.e(1.0f, (float) Math.exp(1.0f - x), 0.63212055f, 0.36787945f);
    }

    // Translates the point into the child's coordinates; stores the offset when the point lies inside it.
    public static boolean isPointInChild(View parent, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }

        float[] local = new float[]{x, y};
        local[0] = parent.getScrollX() - child.getLeft() + x;
        local[1] += (float) (parent.getScrollY() - child.getTop());
        float localX = local[0];
        // Bounds are half-open. Example: x = 50, y = 120, no scroll, child at left 0 and top 100
        // with size 200 by 300 gives local (50, 20), inside, and an offset of (0, -100).
        boolean inside = localX >= 0.0f && local[1] >= 0.0f && localX < ((float) child.getWidth()) && local[1] < ((float) child.getHeight());

        if (inside) {
            outOffset.set(local[0] - x, local[1] - y);
        }
        return inside;
    }


    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams lpHeight = view.getLayoutParams();

        if (lpHeight == null) {
            lpHeight = new ViewGroup.LayoutParams(-1, -2);
        }

        int childMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, lpHeight.width);
        int i = lpHeight.height;
        // A positive fixed height is measured exactly; wrap, match or zero height is measured
        // unspecified so the view reports its natural height.
        view.measure(childMeasureSpec, i > 0 ? View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredHeight();
    }
}
