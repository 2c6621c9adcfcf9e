package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.event3.GridAdapter;
import base.BaseActivity;
import collections.ArrayUtils;
import app.error.Unit;
import functions.Function1;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import me.selvinix.solitude.R;
import popup.DialogBuilder;
import popup.DialogHolder;

/**
 * Unit picker offering a fixed six-column grid of units, with a text field for a custom one.
 */
public final class UnitPickerDialog extends Lambda implements Function2<DialogHolder, DialogBuilder, Unit> {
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
        _this_covert.findView(R.id.tv_ok).setVisibility(View.VISIBLE);
        EditText input = (EditText)_this_covert.findView(R.id.et_input);
        RecyclerView recyclerView = (RecyclerView)_this_covert.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 6));
        GridAdapter adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);
        // Order here is display order in the grid.
        List units = ArrayUtils.asList(new String[]{"个", "分钟", "小时", "次", "米", "公里", "克", "磅", "公斤", "字", "首", "篇", "页", "课", "单元", "节", "章", "份"});
        adapter.setData(units);
        String initial = this.initialValue;
        // 预选已有的单位
        if (units.contains(initial)) {
            Intrinsics.checkNotNullParameter(initial, "value");
            adapter.selectedItem = initial;
            adapter.refresh();
        }

        // Picking a grid item is handled by a separate listener; tv_ok checks the typed input
        // instead.
        adapter.onItemSelected = new androidx.camera.view.i_2(adapter, this.onPicked, dialog, 2);
        _this_covert.setClickListener(new int[]{R.id.tv_ok}, new InputValidateClick(input, adapter, this.onPicked, dialog));
        return Unit.INSTANCE;
    }
}
