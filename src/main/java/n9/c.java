/*
 * Holds one shared instance a of the nested a_2, a u_2 implementation with fixed answers: m and f
 * return true, d ignores its argument, and g returns the field a, which is always 14.
 */
package n9;

import g9.u_2;

public final class c {
   public static final c.a_2 a = new c.a_2();

   public static final class a_2 implements u_2 {
      public final int a = 14;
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

      @Override
      public final int hashCode() {
          return a;
      }

      /**
       * Equality compares only a, which is 14 in every instance, so any two a_2 objects are equal
       * and all of them hash to 14.
       */
      @Override
      public final boolean equals(Object other) {
          if (this != other) {
              if (!(other instanceof a_2)) {
                  return false;
              } else {
                  a_2 that = (a_2)other;
                  if (a != that.a) {
                      return false;
                  }
              }
          }

          return true;
      }
   }
}
