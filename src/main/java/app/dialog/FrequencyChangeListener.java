/*
 * Handles a frequency chosen as text. It stores the number on the RepeatRule held in the shared
 * ObjectRef, shows the raw text in valueView, and rebuilds the repeat summary in labelView.
 * Because the rule lives in an ObjectRef, other closures holding the same ref see the new
 * frequency.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.RepeatRule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.task.listeners.RepeatDateAdapter;

import java.util.List;

public final class FrequencyChangeListener extends Lambda implements Function1 {
    public final List<String> firstOptions;
    public final TextView labelView;
    public final RepeatDateAdapter provider;
    public final List<String> secondOptions;
    public final ObjectRef<RepeatRule> target;
    public final List<String> thirdOptions;
    public final TextView valueView;

    public FrequencyChangeListener(ObjectRef<RepeatRule> objectRef, TextView textView, TextView textView2, RepeatDateAdapter taskListener, List<String> list, List<String> list2, List<String> list3) {
        super(1);
        this.target = objectRef;
        this.valueView = textView;
        this.labelView = textView2;
        this.provider = taskListener;
        this.firstOptions = list;
        this.secondOptions = list2;
        this.thirdOptions = list3;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        ((RepeatRule) this.target.element).setFreq(Integer.parseInt(str));
        this.valueView.setText(str);
        // This runs after setFreq, so the summary is built from the rule after its frequency has
        // changed, using the three option lists and the adapter.
        RepeatDialog.bindRepeatText(this.labelView, this.firstOptions, this.secondOptions, this.thirdOptions, this.target, this.provider);
        return Unit.INSTANCE;
    }
}
