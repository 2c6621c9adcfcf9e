package app.dialog;

import android.view.View;

import collections.CollectionUtils;
import dialogs.DialogBuilder;
import functions.Function0;
import functions.Function1;
import app.error.Unit;
import app.model.RepeatRule;
import rules.RuleEditor;
import runtime.Intrinsics;
import runtime.LambdaBase;
import runtime.ObjectRef;
import utils.ColorUtils;

/**
 * Saves the repeat rule that was picked and closes the dialog. An empty selection is refused only
 * for rule types 2 and 3.
 */
public final class SaveRuleClickListener extends LambdaBase implements Function1<View, Unit> {
    public final RuleEditor ruleEditor;
    public final ObjectRef<RepeatRule> ruleHolder;
    public final Function1<RepeatRule, Unit> onSave;
    public final DialogBuilder dialog;

    public SaveRuleClickListener(RuleEditor ruleEditor, ObjectRef<RepeatRule> objectRef, Function1<? super RepeatRule, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.ruleEditor = ruleEditor;
        this.ruleHolder = objectRef;
        this.onSave = (Function1<RepeatRule, Unit>) function1;
        this.dialog = dialogBuilder;
    }

    @Override // functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        RuleEditor ruleEditor = this.ruleEditor;
        if (ruleEditor.selectedItems.isEmpty()) {
            int type = ruleHolder.element.getType();
            // Types 2 and 3 need at least one item and show a hint instead of saving. Other types
            // save an empty rule.
            Function0<Unit> function0 = type != 2 ? type != 3 ? null : NoDateSelectedHint.INSTANCE : NoDateSelectedMessage.INSTANCE;
            if (function0 != null) {
                ColorUtils.execute(function0);
            } else {
                // An empty selection joins to "", so the stored rule is empty.
                ruleHolder.element.setRule(CollectionUtils.joinToString(ruleEditor.selectedItems, ",", null, null, null, 62));
                // onSave runs before dismiss, so the callback sees the dialog still open.
                onSave.invoke(ruleHolder.element);
                DialogBuilder.dismiss(dialog);
            }
        } else {
            ruleHolder.element.setRule(CollectionUtils.joinToString(ruleEditor.selectedItems, ",", null, null, null, 62));
            onSave.invoke(ruleHolder.element);
            DialogBuilder.dismiss(dialog);
        }
        return Unit.INSTANCE;
    }
}
