package app.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;

/**
 * Keeps the drawer's top padding and its top and bottom inset drawing in step with where the view
 * sits on screen after each layout pass.
 */
public final class InsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        int[] tmpLocation = new int[2];
        navigationView.getLocationOnScreen(tmpLocation);
        // A top edge at screen y 0 means the view reaches under the status bar.
        boolean behindStatusBar = tmpLocation[1] == 0;
        NavigationMenuPresenter presenter = presenterOf(navigationView);
        // Padding is reset only when the state flips, since setPadding asks for a new layout and
        // would fire this listener again.
        // The presenter gives the menu top padding only when there is no header and the view is
        // behind the status bar.
        if (presenter != null && presenter.isBehindStatusBar() != behindStatusBar) {
            presenter.setBehindStatusBar(behindStatusBar);
        }
        navigationView.setDrawTopInsetForeground(behindStatusBar);
        Context context = navigationView.getContext();
        // Walk the wrapper chain to find the hosting activity.
        while (true) {
            // Activity is itself a ContextWrapper, so this test must come first. A chain that ends
            // without an Activity yields null.
            if (!(context instanceof ContextWrapper)) {
                context = null;
                break;
            }
            if (context instanceof Activity) {
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        Activity activity = (Activity) context;
        if (activity != null) {
            // Equal heights mean the drawer spans the whole content area and so reaches the
            // navigation bar.
            boolean behindNavigationBar = activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight();
            // A navigation bar color with alpha 0 is fully transparent, so no bottom inset is
            // drawn for it.
            boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(behindNavigationBar && navigationBarVisible);
        }
    }

    /** NavigationView keeps its menu presenter in a private field; null if it cannot be read. */
    private static NavigationMenuPresenter presenterOf(NavigationView navigationView) {
        try {
            java.lang.reflect.Field field = NavigationView.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (NavigationMenuPresenter) field.get(navigationView);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public InsetsLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
