package launch;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared steps of the dialog binders and click handlers: parameter checks followed by a view
 * lookup, an activity start or a string build.
 */
public final class ParamValidator {

    /**
     * Checks the holder and the dialog for null under the given names, then returns the view with
     * that id from the dialog's content.
     */
    public static final View findView(DialogHolder holder, String holderName, DialogBuilder dialog, String dialogName, int id) {
        // Both checks run before the lookup, so a null fails with the given parameter name rather
        // than inside getView.
        Intrinsics.checkNotNullParameter(holder, holderName);
        Intrinsics.checkNotNullParameter(dialog, dialogName);
        return holder.<View>getView(id);
    }

    /**
     * Checks the context for null under the given name, then starts the activity class from it.
     */
    public static final void startActivity(Context context, String contextName, Context from, Class<?> activityClass) {
        // Only context is checked. The Intent is built and started from from, which can be a
        // different object.
        Intrinsics.checkNotNullParameter(context, contextName);
        from.startActivity(new Intent(from, activityClass));
    }

    /**
     * Appends both parts to the builder and returns the whole text, e.g. "没有找到" + "下一个" +
     * "事件".
     */
    public static final String appendAndBuild(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, so a reused builder keeps its earlier text at the front
        // of the result.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
