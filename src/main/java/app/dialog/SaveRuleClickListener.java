/*
 * Click handler that saves a repeat rule. The RepeatDateAdapter's selected positions are joined
 * with commas into the rule, the rule is passed to onSave, and the dialog is dismissed. With an
 * empty selection, rule types 2 and 3 show a toast instead and keep the dialog open; any other
 * type is saved with an empty rule string.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.RepeatRule;
import app.task.listeners.RepeatDateAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import util.ColorUtils;
import kotlin.collections.CollectionsKt;

public final class SaveRuleClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final RepeatDateAdapter ruleEditor;
    public final ObjectRef<RepeatRule> ruleHolder;
    public final Function1<RepeatRule, Unit> onSave;
    public final DialogBuilder dialog;

    public SaveRuleClickListener(RepeatDateAdapter ruleEditor, ObjectRef<RepeatRule> objectRef, Function1<? super RepeatRule, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.ruleEditor = ruleEditor;
        this.ruleHolder = objectRef;
        this.onSave = (Function1<RepeatRule, Unit>) function1;
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        RepeatDateAdapter ruleEditor = this.ruleEditor;
        if (ruleEditor.getSelectedPositions().isEmpty()) {
            int type = ruleHolder.element.getType();
            // Type 2 maps to NoDateSelectedMessage and type 3 to NoDateSelectedHint; any other
            // type gives null, meaning an empty selection is accepted.
            Function0<Unit> function0 = type != 2 ? type != 3 ? null : NoDateSelectedHint.INSTANCE : NoDateSelectedMessage.INSTANCE;
            if (function0 != null) {
                ColorUtils.showToast(function0);
            } else {
                // This branch is reached only with no selection, so the joined rule is an empty
                // string, for example for a type other than 2 or 3.
                ruleHolder.element.setRule(CollectionsKt.joinToString(ruleEditor.getSelectedPositions(), ",", "", "", -1, "...", null));
                onSave.invoke(ruleHolder.element);
                DialogBuilder.dismiss(dialog);
            }
        } else {
            // Positions join as, for example, "1,3,5". onSave runs before dismiss, so the callback
            // runs while the dialog is still showing.
            ruleHolder.element.setRule(CollectionsKt.joinToString(ruleEditor.getSelectedPositions(), ",", "", "", -1, "...", null));
            onSave.invoke(ruleHolder.element);
            DialogBuilder.dismiss(dialog);
        }
        return Unit.INSTANCE;
    }
}
