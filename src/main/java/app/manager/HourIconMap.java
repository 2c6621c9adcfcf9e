/*
 * Maps each hour of the day to a time-of-day mipmap icon id. The map is built once in the static
 * initializer and keeps the listed order.
 */
package app.manager;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import me.selvinix.solitude.R;

public final class HourIconMap {

    /**
     * Example: HOUR_ICONS.get(7) gives the ic_time_6_8 id. Any key outside 0 to 24 gives null.
     */
    public static final LinkedHashMap<Integer, Integer> HOUR_ICONS;

    static {
        // The 25 keys run from 0 to 24 and each appears once. The groups are 6–8, 9–16, 17–18,
        // 19–20, 21–22, 2–3 and 4–5. The 23–1 group wraps past midnight and includes 24, so both
        // 24 and 0 give the same icon as 23.
        Pair[] pairArr = {
                new Pair<>(6, Integer.valueOf(R.mipmap.ic_time_6_8)),
                new Pair<>(7, Integer.valueOf(R.mipmap.ic_time_6_8)),
                new Pair<>(8, Integer.valueOf(R.mipmap.ic_time_6_8)),
                new Pair<>(9, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(10, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(11, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(12, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(13, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(14, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(15, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(16, Integer.valueOf(R.mipmap.ic_time_9_16)),
                new Pair<>(17, Integer.valueOf(R.mipmap.ic_time_17_18)),
                new Pair<>(18, Integer.valueOf(R.mipmap.ic_time_17_18)),
                new Pair<>(19, Integer.valueOf(R.mipmap.ic_time_19_20)),
                new Pair<>(20, Integer.valueOf(R.mipmap.ic_time_19_20)),
                new Pair<>(21, Integer.valueOf(R.mipmap.ic_time_21_22)),
                new Pair<>(22, Integer.valueOf(R.mipmap.ic_time_21_22)),
                new Pair<>(23, Integer.valueOf(R.mipmap.ic_time_23_1)),
                new Pair<>(24, Integer.valueOf(R.mipmap.ic_time_23_1)),
                new Pair<>(0, Integer.valueOf(R.mipmap.ic_time_23_1)),
                new Pair<>(1, Integer.valueOf(R.mipmap.ic_time_23_1)),
                new Pair<>(2, Integer.valueOf(R.mipmap.ic_time_2_3)),
                new Pair<>(3, Integer.valueOf(R.mipmap.ic_time_2_3)),
                new Pair<>(4, Integer.valueOf(R.mipmap.ic_time_4_5)),
                new Pair<>(5, Integer.valueOf(R.mipmap.ic_time_4_5))
        };
        // mapCapacity sizes the table for all 25 pairs, so filling it does not trigger a resize.
        LinkedHashMap<Integer, Integer> result = new LinkedHashMap<>(MapsKt.mapCapacity(pairArr.length));
        // The raw Pair array is read as Pair<Integer, Integer>. Since no key repeats, no put
        // overwrites an earlier one.
        for (Pair<Integer, Integer> pair : pairArr) {
            result.put(pair.getFirst(), pair.getSecond());
        }
        HOUR_ICONS = result;
    }
}
