/*
 * Binds a unit picker dialog: a six-column grid of fixed unit names, with the current unit
 * preselected when it is in the list, plus a free-text input. Tapping a cell passes that unit to
 * onPicked and dismisses the dialog. The OK button hands the input, adapter, onPicked and dialog
 * to InputValidateClick.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.event3.GridAdapter;
import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.collections.ArraysKt;

public final class UnitPickerDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public UnitPickerDialog(BaseActivity activity, String initialValue, Function1 onPicked) {
        super(2);
        this.activity = activity;
        this.initialValue = initialValue;
        this.onPicked = onPicked;
    }

    public final Activity activity;
    public final String initialValue;
    public final Function1<String, Unit> onPicked;

    @Override
    public Unit invoke(DialogHolder _this_covert, DialogBuilder dialog) {
        Intrinsics.checkNotNullParameter(_this_covert, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The OK button is set visible on every bind, whatever visibility the layout gives it.
        _this_covert.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
        EditText input = (EditText)_this_covert.getView(R.id.et_input);
        RecyclerView recyclerView = (RecyclerView)_this_covert.getView(R.id.recycler_view);
        // Six columns, so the eighteen units fill exactly three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 6));
        GridAdapter adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);
        List units = ArraysKt.asList(new String[]{"个", "分钟", "小时", "次", "米", "公里", "克", "磅", "公斤", "字", "首", "篇", "页", "课", "单元", "节", "章", "份"});
        adapter.setList(units);
        String initial = this.initialValue;
        // 预选已有的单位
        if (units.contains(initial)) {
            Intrinsics.checkNotNullParameter(initial, "value");
            adapter.selectedItem = initial;
            // Needed because assigning selectedItem alone does not tell the RecyclerView to redraw
            // its cells.
            adapter.notifyDataSetChanged();
        }

        // The unit is read from the adapter by position at click time, then the dialog is
        // dismissed after onPicked returns.
        adapter.setOnItemClickListener((a, v, position) -> { this.onPicked.invoke(adapter.getItem(position)); DialogBuilder.dismiss(dialog); });
        _this_covert.setOnClick(new int[]{R.id.tv_ok}, new InputValidateClick(input, adapter, this.onPicked, dialog));
        return Unit.INSTANCE;
    }
}
