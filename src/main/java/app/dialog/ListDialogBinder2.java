/*
 * Binds a multiple-choice list dialog. It fills the dialog's recycler view with a ChoiceAdapter
 * over the given items and preselects the given entries. It then wires the root view's click to
 * PunchListClick, which receives the callback, the adapter and the dialog.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.event3.ChoiceAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

public final class ListDialogBinder2 extends Lambda implements Function2 {

  public final List<String> items;
  public final List<String> selected;
  public final Function1<List<String>,Unit> onSelect;
  @Override
  public final Object invoke(Object p1, Object p2) {
    DialogHolder covert = (DialogHolder) p1;
    DialogBuilder dialog = (DialogBuilder) p2;

    RecyclerView recyclerView = (RecyclerView) covert.getView(R.id.recycler_view);
    ChoiceAdapter adapter = new ChoiceAdapter();
    adapter.setList(items);
    recyclerView.setAdapter(adapter);
    // The adapter gets the caller's selected list object itself, not a copy, and this happens
    // after setAdapter.
    adapter.selectedItems = selected;

    covert.setOnClick(new int[]{R.id.cl_root}, new PunchListClick(onSelect, adapter, dialog));

    return Unit.INSTANCE;
  }

  public ListDialogBinder2(List<String> items, ArrayList<String> selected,
      SummaryActivity.SelectedTypesListener function) {
    super(2);
    this.items = items;
    this.selected = selected;
    // The SummaryActivity listener is stored as a plain Function1 over the list of strings.
    this.onSelect = (Function1) function;
  }
}
