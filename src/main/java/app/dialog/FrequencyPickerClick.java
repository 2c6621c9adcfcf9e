/*
 * Click handler that opens a wheel dialog for choosing a repeat frequency. It builds the choices
 * as the strings 1 to 99. It then creates a FrequencyChangeListener carrying the shared RepeatRule
 * holder, both text views, the adapter and the three option lists. Choices and listener go to
 * WheelDialogBinder for the list-choice layout. A new dialog is built and shown on every click,
 * and the listener, not this class, applies the chosen value.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import app.task.listeners.RepeatDateAdapter;
import me.selvinix.solitude.R;
import kotlin.Unit;
import app.model.RepeatRule;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class FrequencyPickerClick extends Lambda implements Function1 {
    public final Activity activity;
    public final List<String> firstOptions;
    public final ObjectRef<RepeatRule> planHolder;
    public final RepeatDateAdapter repository;
    public final List<String> secondOptions;
    public final List<String> thirdOptions;
    public final TextView titleView;
    public final TextView valueView;

    public FrequencyPickerClick(Activity activity, ObjectRef<RepeatRule> planHolder, TextView titleView, TextView valueView, RepeatDateAdapter repository, ArrayList<String> firstOptions, ArrayList<String> secondOptions, ArrayList<String> thirdOptions) {
        super(1);
        this.activity = activity;
        this.planHolder = planHolder;
        this.titleView = titleView;
        this.valueView = valueView;
        this.repository = repository;
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        this.thirdOptions = thirdOptions;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Choices "1".."99" for the frequency wheel
        IntProgression range = new IntRange(1, 99);
        // Pre-sized to the range's 99 elements.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        // The range iterator is an IntProgressionIterator, which is also an IntIterator, so
        // nextInt yields primitive ints without boxing.
        while (((IntProgressionIterator) iterator).hasNext()) {
            arrayList.add(String.valueOf(((IntIterator) iterator).nextInt()));
        }
        FrequencyChangeListener listener = new FrequencyChangeListener(this.planHolder, this.titleView, this.valueView, this.repository, this.firstOptions, this.secondOptions, this.thirdOptions);
        Activity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        // The slide animation config is applied before the content is bound and the dialog shown.
        dialogBuilder.config(SlideAnimConfig.INSTANCE);
        dialogBuilder.covert(R.layout.dialog_list_choice, new WheelDialogBinder(arrayList, "频率", listener));
        dialogBuilder.show();
        return Unit.INSTANCE;
    }
}
