/*
 * Holds six shared a_2 values with codes 0, 9, 41, 42, 43 and 44. a_2 implements u_2: m and f
 * return true, d does nothing, and g returns the code given to its constructor.
 */
package n9;

import g9.u_2;

public final class f_2 {
   public static final f_2.a_2 a = new f_2.a_2(0);
   public static final f_2.a_2 b = new f_2.a_2(9);
   public static final f_2.a_2 c = new f_2.a_2(41);
   public static final f_2.a_2 d = new f_2.a_2(42);
   public static final f_2.a_2 e = new f_2.a_2(43);
   public static final f_2.a_2 f = new f_2.a_2(44);

   public static final class a_2 implements u_2 {
      public final int a;

      @Override
      public final boolean m() {
         return true;
      }

      @Override
      public final boolean f() {
         return true;
      }

      @Override
      public final void d(int value) {
      }

      @Override
      public final int g() {
         return this.a;
      }

      public a_2(int code) {
          this.a = code;
      }

      @Override
      public final int hashCode() {
          return this.a;
      }

      /**
       * Equality and hashCode rest only on the code, so new f_2.a_2(9) equals f_2.b and hashes to
       * 9, while codes 41 and 42 give unequal values.
       */
      @Override
      public final boolean equals(Object other) {
          if (this != other) {
              if (!(other instanceof f_2.a_2)) {
                  return false;
              }

              f_2.a_2 that = (f_2.a_2)other;
              if (this.a != that.a) {
                  return false;
              }
          }

          return true;
      }
   }
}
