/*
 * Supplies the status label for the tag being edited. It returns one text when the tag's status is
 * 0 and the other text for any other status, reading the status fresh on each call.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArchiveStatusText extends Lambda implements Function0 {
    public final EventTagEditActivity activity;

    public ArchiveStatusText(EventTagEditActivity eventTagEditActivity) {
        super(0);
        this.activity = eventTagEditActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getEventTag().getStatus() == 0 ? "已取消归档" : "已归档";
    }
}
