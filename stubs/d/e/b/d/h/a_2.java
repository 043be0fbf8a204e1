// Stand-in for the GreedyGame banner listener (obfuscated name): failed, opened, ready for refresh, closed, loaded.
package d.e.b.d.h;

public interface a_2 {
    void a(d.e.b.d.i.a_2 reason);

    void b();

    void c();

    void d();

    void i();
}
