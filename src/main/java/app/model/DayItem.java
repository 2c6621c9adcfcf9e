/*
 * Immutable list entry pairing a view type with an int day stamp; getItemType reports that type to
 * the multi-type list adapter.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class DayItem implements MultiItemEntity {

    private final int itemType;

    private final int dayStamp;

    public DayItem(int itemType, int dayStamp) {
        this.itemType = itemType;
        this.dayStamp = dayStamp;
    }

    public final int getDayStamp() {
        return dayStamp;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
