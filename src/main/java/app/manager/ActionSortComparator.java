package app.manager;

import common.AppUtils;
import app.model.TaskBean;

import java.util.Comparator;

// 排序规则
public final class ActionSortComparator<T> implements Comparator {
    /**
     * Orders by ascending sort value.
     */
    @Override
    public final int compare(Object first, Object second) {
        return AppUtils.compareValues(((TaskBean) first).getSort(), ((TaskBean) second).getSort());
    }
}
