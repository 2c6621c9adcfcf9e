/*
 * Fills a tip dialog. The content goes into tv, parsed as HTML when isHtml is set, the fixed title
 * into tv_title, and the button label into tv_ok. tv_ok then gets a DismissClickListener3 and
 * tv_go a ClearAndDismissAction, both built from the dialog. Unlike the other binders in this
 * package, it declares its generic types, so invoke takes DialogHolder and DialogBuilder without
 * casts.
 */
package app.dialog;

import android.text.Html;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class TipDialogBinder extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit>
{
    public final String title;
    public final String okText;
    public final boolean isHtml;
    public final String content;
    
    public TipDialogBinder(final String content, final String okText, final boolean isHtml) {
        super(2);
        this.isHtml = isHtml;
        this.content = content;
        // The title is a fixed string set in the constructor. The field is final, so callers
        // cannot change it.
        this.title = "温馨提示";
        this.okText = okText;
    }
    
    @Override
    public final Unit invoke(final DialogHolder $this$covert, final DialogBuilder dialog) {
        Intrinsics.checkNotNullParameter($this$covert, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        final boolean isHtml = this.isHtml;
        final String s = this.content;
        CharSequence sequence = s;
        if (isHtml) {
            Intrinsics.checkNotNullParameter(sequence, "<this>");
            // Content is parsed only when isHtml is true, so markup in plain content appears as
            // literal text.
            sequence = Html.fromHtml(s);
        }
        Intrinsics.checkNotNullExpressionValue(sequence, "if (isHtml) content.html() else content");
        $this$covert.setText(R.id.tv, sequence);
        $this$covert.setText(R.id.tv_title, this.title);
        $this$covert.setText(R.id.tv_ok, this.okText);
        // Both click listeners are attached after the texts are set, and both receive the same
        // dialog builder.
        $this$covert.setOnClick(new int[] { R.id.tv_ok }, new DismissClickListener3(dialog));
        $this$covert.setOnClick(new int[] { R.id.tv_go }, new ClearAndDismissAction(dialog));
        return Unit.INSTANCE;
    }
}
