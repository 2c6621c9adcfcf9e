/*
 * Subclass of o9.n2_2 built from the a fields of three l9 objects. The no-argument form uses fixed
 * l9 constants, and another form passes an existing j_2 to the superclass.
 */
package n9;

import o9.n2_2;

public final class j_2 extends n2_2 {
   static {
      new b_2();
      new j_2.a_2();
   }

   public j_2(l9.i_2 spacing, l9.d_2 padding, l9.h_2 format) {
       // Only each argument's a field reaches the superclass.
       super(spacing.a, padding.a, format.a);
   }

   public j_2() {
      this(l9.i_2.c, l9.d_2.d, l9.h_2.c);
   }

   public j_2(j_2 config) {
       super(config);
   }

   public static final class a_2 {
   }

   public static final class b_2 {
   }
}
