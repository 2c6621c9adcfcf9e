/*
 * Interface with two no-argument methods and a nested implementation whose methods do nothing.
 */
package n;

public interface c {
    void a();

    final class a_2 implements c {
        @Override
        public final void a() {
        }

        @Override
        public final void b() {
        }
    }

    void b();
}
