/*
 * Shareable constant state for a WrappedDrawable, holding the tint list, tint mode,
 * changing-configuration bits and the wrapped drawable's own constant state; each newDrawable call
 * builds a fresh WrappedDrawable from this state.
 */
package drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {
    public int changingConfigurations;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = WrappedDrawableBase.DEFAULT_TINT_MODE;
    public Drawable.ConstantState wrappedState;

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new WrappedDrawable(this, null);
    }

    /**
     * Copies every field from the given state, so the copy shares its tint list and wrapped state;
     * with null the defaults stay: no tint list and the default tint mode.
     */
    public TintedConstantState(TintedConstantState tintedConstantState) {
        if (tintedConstantState != null) {
            this.changingConfigurations = tintedConstantState.changingConfigurations;
            this.wrappedState = tintedConstantState.wrappedState;
            this.tintList = tintedConstantState.tintList;
            this.tintMode = tintedConstantState.tintMode;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        int configurations = this.changingConfigurations;
        Drawable.ConstantState constantState = this.wrappedState;
        // Combines own bits with the wrapped state's, e.g. 0x1 and 0x4 give 0x5.
        return configurations | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new WrappedDrawable(this, resources);
    }
}
