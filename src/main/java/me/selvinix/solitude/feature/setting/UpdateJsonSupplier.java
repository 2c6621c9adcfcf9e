/*
 * Supplies the stored update-list JSON for AboutActivity's lazy field by reading the
 * update_list_json key through AppUtils.get.
 */
package me.selvinix.solitude.feature.setting;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import common.AppUtils;

public final class UpdateJsonSupplier extends Lambda implements Function0 {
    public static final UpdateJsonSupplier INSTANCE = new UpdateJsonSupplier();

    public UpdateJsonSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (String) AppUtils.get("", "update_list_json");
    }
}
