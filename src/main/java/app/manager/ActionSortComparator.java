/*
 * Orders action items ascending by their sort value; reloadFolder uses it to order each folder's
 * action list.
 */
package app.manager;

import app.model.TaskBean;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// 排序规则
public final class ActionSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((TaskBean) first).getSort(), ((TaskBean) second).getSort());
    }
}
