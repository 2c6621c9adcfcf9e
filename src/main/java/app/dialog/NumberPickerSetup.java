/*
 * Dialog initializer called with the inflated dialog's holder and builder. It finds the recycler
 * view, gives it a vertical list layout and an adapter of one-line text rows, and fills it with a
 * single choice. The tap on that choice closes the dialog and calls onPicked.
 */
package app.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import launch.ParamValidator;
import me.selvinix.solitude.R;

/**
 * Binds the plan image choice list; picking "从相册选择" closes the dialog and passes an empty
 * path, which opens the image picker.
 */
public final class NumberPickerSetup extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public final Activity activity;
    public final Function1<String, Unit> onPicked;

    public NumberPickerSetup(Activity activity, Function1<? super String, Unit> onPicked) {
        super(2);
        this.activity = activity;
        // The cast only narrows the wildcard type so onPicked can be called with a String; nothing
        // is converted.
        this.onPicked = (Function1<String, Unit>) onPicked;
    }

    @Override
    public final Unit invoke(DialogHolder holder, final DialogBuilder dialog) {
        RecyclerView recyclerView = (RecyclerView) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_text) {
            @Override
            protected void convert(BaseViewHolder viewHolder, String item) {
                viewHolder.setText(R.id.tv, item);
            }
        };
        ArrayList<String> items = new ArrayList<>();
        // The list holds only this entry, so every tap, whatever its position, leads to the same
        // result.
        items.add("从相册选择");
        adapter.setList(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The dialog is dismissed before the callback runs. The empty string marks the gallery
            // choice and is not a file path.
            DialogBuilder.dismiss(dialog);
            onPicked.invoke("");
        });
        recyclerView.setAdapter(adapter);
        return Unit.INSTANCE;
    }
}
