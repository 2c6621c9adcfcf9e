/*
 * Interface extending f9.h_2 with a single method c that takes an o9.i_2.
 */
package n9;

public interface l_2 extends f9.h_2 {
   void c(o9.i_2 item);
}
