/*
 * Subclass of o9.j_2 whose one-argument constructors fill in the missing argument with m_2.a or
 * f_2.a.
 */
package n9;

import g9.u_2;
import ui.ViewUtils;

public final class i_2 extends o9.j_2 {
   public i_2(u_2 layout) {
      super(m_2.a, layout);
   }

   public i_2(j_2 layoutManager) {
       super(layoutManager, f_2.a);
   }

   public i_2(j_2 manager, u_2 layout) {
       super(manager, layout);
   }

   @Override
   public final void u(ViewUtils activity, l9.b_2 paint, l9.d_2 padding) {
       throw null;
   }

}
