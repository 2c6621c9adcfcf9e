/*
 * Abstract holder of shared objects: a is a default j_2, b is a j_2 built from three l9 constants,
 * and c_3, d and e are i_2 instances built from them.
 */
package n9;

public abstract class m_2 {
   public static final j_2 a = new j_2();
   public static final j_2 b;
   public static final i_2 c_3;
   public static final i_2 d;
   public static final i_2 e;

    static {
        l9.i_2 spacing = l9.i_2.d;
        l9.d_2 padding = l9.d_2.h;
        l9.h_2 border = l9.h_2.c;
        b = new j_2(spacing, padding, border);
        c_3 = new i_2(a, f_2.a);
        d = new i_2(b);
        e = new i_2(new b_2());
    }

   public abstract void b();

}
