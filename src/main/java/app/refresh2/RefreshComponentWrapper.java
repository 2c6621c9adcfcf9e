/*
 * Adapts any View into a RefreshComponent for the refresh layout. When the wrapped view is itself
 * a RefreshComponent, most callbacks are forwarded to it, with state values remapped when a header
 * is used as a footer or the reverse. Otherwise the wrapper answers with defaults read from the
 * view's SmartRefreshLayout layout params. Subclasses fix their role by also implementing
 * RefreshHeader or RefreshFooter, and that role drives both the vertical flip in the constructor
 * and the state remapping.
 */
package app.refresh2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.RefreshComponent;
import app.refresh.RefreshFooter;
import app.refresh.RefreshHeader;
import app.refresh.RefreshLayout;

import app.refresh.constant.RefreshState;
import app.refresh.constant.SpinnerStyle;

/**
 * 包装刷新组件的View
 */
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * The wrapped view; null after the Context constructor, in which case getView returns this
     * wrapper.
     */
    public View contentView;
    /**
     * Holds the wrapped view when it is a RefreshComponent; each forwarding method also skips it
     * when it equals this, which would otherwise recurse without end.
     */
    public RefreshComponent parentWrapper;
    /**
     * Cache for getSpinnerStyle; once set, no further lookup happens.
     */
    public SpinnerStyle spinnerStyle;

    public RefreshComponentWrapper(View wrapper) {
        super(wrapper.getContext(), null, 0);

        this.contentView = wrapper;
        this.parentWrapper = wrapper instanceof RefreshComponent ? (RefreshComponent) wrapper : null;

        // ScaleY = -1 翻转视图
        if (this instanceof RefreshFooter && parentWrapper instanceof RefreshHeader && parentWrapper.getSpinnerStyle() == SpinnerStyle.g ||
                this instanceof RefreshHeader && parentWrapper instanceof RefreshFooter && parentWrapper.getSpinnerStyle() == SpinnerStyle.g) {
            parentWrapper.getView().setScaleY(-1);
        }
    }

    public RefreshComponentWrapper(Context context) {
        super(context, null, 0);
    }

    //<editor-fold desc="RefreshComponent">
    // 包装的组件与自身的头部/底部类型相反时，转换状态
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshComponent refreshComponent = parentWrapper;
        if (refreshComponent == null || refreshComponent == this) {
            return;
        }
        RefreshState state2 = oldState;
        RefreshState state3 = newState;
        if (this instanceof RefreshFooter && refreshComponent instanceof RefreshHeader) {
            // Footer wrapping a header: a state with flag b set and flag c clear is replaced by
            // the constant just before it in RefreshState's declaration order, so ordinal 5 would
            // become 4. This relies on the enum order and would throw for ordinal 0.
            if (oldState.b && oldState.b && !oldState.c) {
                state2 = RefreshState.values()[oldState.ordinal() - 1];
            }
            if (newState.b && newState.b && !newState.c) {
                state3 = RefreshState.values()[newState.ordinal() - 1];
            }
        } else if (this instanceof RefreshHeader && refreshComponent instanceof RefreshFooter) {
            // Header wrapping a footer: a state with flag a set and c clear moves to the next
            // constant, so such a state must never be the last one.
            if (oldState.a && oldState.a && !oldState.c) {
                state2 = RefreshState.values()[oldState.ordinal() + 1];
            }
            if (newState.a && newState.a && !newState.c) {
                state3 = RefreshState.values()[newState.ordinal() + 1];
            }
        }
        refreshComponent.onStateChanged(refreshLayout, state2, state3);
    }


    @SuppressLint("RestrictedApi")
    public boolean setEnableLoadMore(boolean enable) {
        boolean b = false;
        if (parentWrapper instanceof RefreshFooter) {
            b = ((RefreshFooter) parentWrapper).setNoMoreData(enable);
        }
        return b;
    }

    @Override
    public final void onHorizontalDrag(float offset, int height, int extendHeight) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.onHorizontalDrag(offset, height, extendHeight);
        }
    }

    @Override
    public void c(RefreshLayout layout, int height, int extendHeight) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.c(layout, height, extendHeight);
        }
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int extendHeight) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.onMoving(success, percent, offset, height, extendHeight);
        }
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // False when nothing is wrapped.
        return parentWrapper != null && parentWrapper != this && parentWrapper.isSupportHorizontalDrag();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.setPrimaryColors(colors);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        // Any component whose getView returns the same view counts as equal, so a wrapper can
        // match the component it wraps.
        return obj instanceof RefreshComponent && getView() == ((RefreshComponent) obj).getView();
    }

    @Override
    public void onInitialized(SmartRefreshLayout.RefreshKernelImpl kernel, int height, int extendHeight) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.onInitialized(kernel, height, extendHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }

        // A delegate's style is not cached, so the delegate is asked again on every call.
        if (parentWrapper != null && parentWrapper != this) {
            return parentWrapper.getSpinnerStyle();
        }

        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // A height of 0 or MATCH_PARENT picks the first style in SpinnerStyle.h whose c
                // flag is set.
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    for (SpinnerStyle style : SpinnerStyle.h) {
                        if (style.c) {
                            spinnerStyle = style;
                            return style;
                        }
                    }
                }
            }
        }

        // Fallback when no rule matched; it is cached like the others.
        return spinnerStyle = SpinnerStyle.d;
    }
    //</editor-fold>

    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }

    @Override
    public void h(RefreshLayout layout, int finalValue, int finalExtendHeight) {
        if (parentWrapper != null && parentWrapper != this) {
            parentWrapper.h(layout, finalValue, finalExtendHeight);
        }
    }

    /**
     * 完成刷新
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (parentWrapper != null && parentWrapper != this) {
            return parentWrapper.onFinish(layout, success);
        }
        return 0;
    }

}
