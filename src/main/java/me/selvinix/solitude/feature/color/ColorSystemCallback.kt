/*
 * Applies a chosen theme: shows its name in tv_color_system and replaces the palette with the
 * theme's comma-separated color strings.
 */
package me.selvinix.solitude.feature.color

import app.model.ThemeBean

class ColorSystemCallback(
        private val activity: ColorSetActivity
) : Function1<ThemeBean, Unit> {
    override fun invoke(theme: ThemeBean) {
        activity.tv_color_system.text = theme.name
        activity.colorSetAdapter.setList(
                theme.colors
                        .split(",")
                        .toMutableList()
        )
    }
}
