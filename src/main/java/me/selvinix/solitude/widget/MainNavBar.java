/*
 * Navigation tab item that inflates item_main_nav into itself and shows a label and an icon.
 * bindItem sets the label and the selected and unselected icon ids. setSelect flips the selection,
 * animating the label's visibility and switching and tinting the icon. Both methods read the
 * selected flag, so the icon bindItem shows matches the last setSelect call. findCachedView
 * memoises child lookups in viewCache for both.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import me.selvinix.solitude.R;

import util.ColorUtils;
import ui.ViewUtils;

public final class MainNavBar extends LinearLayout {
    public       View                   view;
    public       boolean                selected;
    public       int                    selectedImg;
    public       int                    defaultImg;
    public final BaseActivity        activity;
    public final LinkedHashMap<Integer, View> viewCache;

    public MainNavBar(Context context) {
        this(context, 0);
    }

    public MainNavBar(Context context, int mask) {
        super(context, null, 0);
        this.viewCache = new LinkedHashMap();
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
        LayoutInflater.from(activity).inflate(R.layout.item_main_nav, this, true);
        selectedImg = R.drawable.ic_timeline_selected;
        defaultImg = R.drawable.ic_timeline_unselected;
    }

    public final void bindItem(int selectImg, int defaultImg, String tabNameRes) {
        this.selectedImg = selectImg;
        this.defaultImg = defaultImg;
        ((TextView) findCachedView(R.id.tv)).setText(tabNameRes);

        // The icon follows the current selection: it gets the base_color tint when selected and
        // gray_c otherwise.
        if (selected) {
            ((ImageView) findCachedView(R.id.iv)).setImageResource(selectImg);
            Drawable drawable = ((ImageView) findCachedView(R.id.iv)).getDrawable();
            ColorUtils.tint(ColorUtils.getColor(activity, R.color.base_color), drawable);
        } else {
            ((ImageView) findCachedView(R.id.iv)).setImageResource(defaultImg);
            Drawable drawable2 = ((ImageView) findCachedView(R.id.iv)).getDrawable();
            ColorUtils.tint(ColorUtils.getColor(activity, R.color.gray_c), drawable2);
        }
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final View getView() {
        return this.view;
    }

    public final int getSelectedImg() {
        return this.selectedImg;
    }

    public final int getDefaultImg() {
        return this.defaultImg;
    }

    public final void setSelect(boolean select) {
        this.selected = select;
        View view = this.view;
        if (view != null) {
            // The linked view, if one was set through setView, is passed to ViewUtils.setGone with
            // the inverse of the selection, as the label is below.
            ViewUtils.setGone(view, !select);
        }
        Transition transition = new AutoTransition();
        transition.setDuration(100L);
        // Started before the changes below so that AutoTransition animates them over 100 ms.
        TransitionManager.beginDelayedTransition(this, transition);
        TextView textView = (TextView) findCachedView(R.id.tv);
        ViewUtils.setGone(textView, !this.selected);
        if (this.selected) {
            ((ImageView) findCachedView(R.id.iv)).setImageResource(this.selectedImg);
            Drawable drawable = ((ImageView) findCachedView(R.id.iv)).getDrawable();
            ColorUtils.tint(ColorUtils.getColor((Context) this.activity, R.color.base_color), drawable);
            return;
        }
        ((ImageView) findCachedView(R.id.iv)).setImageResource(this.defaultImg);
        Drawable drawable2 = ((ImageView) findCachedView(R.id.iv)).getDrawable();
        ColorUtils.tint(ColorUtils.getColor((Context) this.activity, R.color.gray_c), drawable2);
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final void setSelectedImg(int selectImg) {
        this.selectedImg = selectImg;
    }

    public final void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public final View findCachedView(int id) {
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            // Only views that are found get cached. An id missing from the layout is searched
            // again on each call and yields null, which the casting callers would dereference, so
            // R.id.tv and R.id.iv must exist in item_main_nav.
            if (findViewById != null) {
                this.viewCache.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }
}
