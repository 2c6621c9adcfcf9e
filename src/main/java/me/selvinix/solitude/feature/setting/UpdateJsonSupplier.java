package me.selvinix.solitude.feature.setting;

import functions.Function0;

import runtime.LambdaBase;

import storage.AppUtils;

/**
 * Supplies the stored update-list JSON; returns the preference value for key "update_list_json"
 * with "" as its default.
 */
public final class UpdateJsonSupplier extends LambdaBase implements Function0 {
    public static final UpdateJsonSupplier INSTANCE = new UpdateJsonSupplier();

    public UpdateJsonSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (String) AppUtils.getPreference("", "update_list_json");
    }
}
