/*
 * Interface extending n_2 that restates four of its lookups and adds i(), which returns another
 * n_2.
 */
package n;

import java.util.Set;

public interface h0 extends n_2 {
    @Override
    Object a(n.a_2 option, Object defaultValue);

    @Override
    n_2.b_2 b(n_2.a_2<?> option);

    @Override
    Set<n_2.a_2<?>> c();

    @Override
    <ValueT> ValueT d(n_2.a_2<ValueT> option);

    n_2 i();
}
