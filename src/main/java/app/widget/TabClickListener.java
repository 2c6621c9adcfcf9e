/*
 * Tab click handler bound to one TextView and its index: it marks that tab selected in the
 * TextViewTabView, stores the index as current, then passes the index to the tab-selected callback
 * if one is set.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import me.selvinix.solitude.widget.TextViewTabView;

import kotlin.jvm.functions.Function1;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final TextView textView;
    public final TextViewTabView tabView;

    @Override
    public final void onClick(View v) {
        this.tabView.updateTabSelection(this.textView);
        int selected = this.index;
        this.tabView.setCurrentIndex(selected);
        Function1 function1 = this.tabView.getTabSelectedListener();
        // With no callback set, the click only updates the selection.
        if (function1 != null) {
            function1.invoke(selected);
        }
    }

    public TabClickListener(TextViewTabView tabView, TextView textView, int i) {
        this.tabView = tabView;
        this.textView = textView;
        this.index = i;
    }
}
