/*
 * Sets the inherited field f in its constructor by passing a literal string through two chained
 * z_2.p calls, each with two more fixed strings.
 */
package n9;

import g9.z_2;

import java.text.SimpleDateFormat;

public final class b_2 extends z_2 {
   public b_2() {
      this.f = z_2.p(z_2.p(";;;", "a", "AM/PM"), "S", "0");
      new SimpleDateFormat(";;;");
   }
}
