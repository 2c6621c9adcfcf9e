/*
 * Drives tag search as the user types. Empty input hides the create-tag container and hands the
 * views and adapters to TagEditorSetup.applyLayoutMode. Non-empty input filters allTags to names
 * containing the text and shows them in tagAdapter with the linear manager and no padding. The
 * create prompt appears only when no tag name equals the text exactly. The same recycler view
 * serves both branches, so every edit sets its layout anew.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import eventtag.EventTagEditAdapter;
import eventtag.EventTagGridAdapter;
import kotlin.text.StringsKt;
import app.model.EventType;
import ui.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class TagSearchTextWatcher implements TextWatcher {
    public final LinearLayout container;
    public final EventTagEditAdapter tagAdapter;
    /**
     * The full tag list, read again on every edit.
     */
    public final List allTags;
    public final TextView hintView;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager linearManager;
    public final EditText inputView;
    public final TextView createTipView;
    public final EventTagEditAdapter suggestAdapter;
    public final GridLayoutManager gridManager;
    public final EventTagGridAdapter tagSource;

    public TagSearchTextWatcher(LinearLayout container, EventTagEditAdapter tagAdapter, List allTags, TextView hintView, RecyclerView recyclerView, LinearLayoutManager linearManager, EditText inputView, TextView createTipView, EventTagEditAdapter suggestAdapter, GridLayoutManager gridManager, EventTagGridAdapter tagSource) {
        this.container = container;
        this.tagAdapter = tagAdapter;
        this.allTags = allTags;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
        this.linearManager = linearManager;
        this.inputView = inputView;
        this.createTipView = createTipView;
        this.suggestAdapter = suggestAdapter;
        this.gridManager = gridManager;
        this.tagSource = tagSource;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text;
        // A null Editable, or a null from toString, counts as empty input.
        if (s == null || (text = s.toString()) == null) {
            text = "";
        }
        if (text.length() == 0) {
            ViewUtils.setGone(this.container, true);
            TagEditorSetup.applyLayoutMode(this.inputView, this.createTipView, this.recyclerView, this.linearManager, this.suggestAdapter, this.gridManager, this.tagSource, this.tagAdapter);
        } else {
            List list = this.allTags;
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            // Set once any tag's name equals the text; after that, later tags skip the equality
            // check.
            boolean exactMatch = false;
            while (it.hasNext()) {
                Object next = it.next();
                EventType eventType = (EventType) next;
                if (!exactMatch) {
                    // Equality is case-sensitive, so "Work" does not match "work".
                    exactMatch = Intrinsics.areEqual(eventType.getName(), text);
                }
                String name = eventType.getName();
                Intrinsics.checkNotNullExpressionValue(name, "it.name");
                // StringsKt.contains decides whether a tag's name is kept for the given text.
                if (StringsKt.contains(name, text, false)) {
                    // Matching is a case-sensitive substring test: typing "or" keeps "Work", but
                    // typing "wo" does not.
                    arrayList.add(next);
                }
            }
            // The adapter receives this new list rather than arrayList itself.
            ArrayList filtered = (ArrayList) CollectionsKt.toMutableList(arrayList);
            EventTagEditAdapter eventTagEditAdapter = this.tagAdapter;
            eventTagEditAdapter.setNewInstance(filtered);
            // Example: with tags "Run" and "Running", the input "Run" lists both and hides the
            // prompt. The input "Runn" lists only "Running" and shows the prompt to create "Runn".
            if (exactMatch) {
                ViewUtils.setGone(this.container, true);
            } else {
                ViewUtils.setGone(this.container, false);
                this.hintView.setText("创建\"" + text + "\"标签");
            }
            RecyclerView recyclerView2 = this.recyclerView;
            // Search results always use the linear manager and zero padding; the empty-input
            // branch leaves layout to applyLayoutMode instead.
            recyclerView2.setLayoutManager(this.linearManager);
            recyclerView2.setAdapter(eventTagEditAdapter);
            recyclerView2.setPadding(0, 0, 0, 0);
        }
    }
}
