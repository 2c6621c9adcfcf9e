/*
 * Stateless singleton Function0 that returns a fixed Chinese message saying the content was copied
 * to the clipboard.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopiedToClipboardMessage extends Lambda implements Function0 {

    public static final CopiedToClipboardMessage INSTANCE = new CopiedToClipboardMessage();

    public CopiedToClipboardMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "已复制到剪贴板";
    }
}
