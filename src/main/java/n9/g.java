/*
 * Interface extending f9.a_2 with a single method i that takes an o9.j_2.
 */
package n9;

public interface g extends f9.a_2 {
   void i(o9.j_2 target);
}
