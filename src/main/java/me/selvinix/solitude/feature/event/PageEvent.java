/*
 * A page view that inflates the event page layout into itself and places a scrolling DayView
 * inside its content frame. Child views are reached through findCachedView, which memoizes
 * findViewById results in viewCache, so lookups succeed only once the layout has been inflated.
 */
package me.selvinix.solitude.feature.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.CalendarLayout;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.day.DayView;

public final class PageEvent extends ConstraintLayout {
    public final LinkedHashMap viewCache;
    public final BaseActivity activity;
    public final ScrollView scrollView;

    public PageEvent(Context context) {
        super(context, null, 0);
        this.viewCache = new LinkedHashMap();
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) context;
        ScrollView sv = new ScrollView(this.activity);
        sv.addView(new DayView(this.activity, null, 6));
        this.scrollView = sv;
        // Inflation must come before the lookups below: with attachToRoot true the layout's views
        // become children of this view, which is where findCachedView searches.
        LayoutInflater.from(this.activity).inflate(R.layout.page_event, this, true);
        ((CalendarLayout) findCachedView(R.id.calendarLayout)).e();
        ((FrameLayout) findCachedView(R.id.content)).addView(this.scrollView);
    }

    public final BaseActivity getContext_() {
        return this.activity;
    }

    /**
     * Gives the scroll view that wraps the DayView built in the constructor.
     */
    public final ScrollView getModelDay() {
        return this.scrollView;
    }

    // Looks up a view by id and caches it for later calls.
    public final View findCachedView(int i) {
        Integer valueOf = Integer.valueOf(i);
        View view = (View) this.viewCache.get(valueOf);
        if (view == null) {
            view = findViewById(i);
            // A missing id is not cached, so a later call with the same id searches again.
            if (view == null) {
                return null;
            }
            this.viewCache.put(valueOf, view);
        }
        return view;
    }

}
