// Stand-in for the GreedyGame interstitial listener (obfuscated name): failed, closed, opened, left app, loaded.
package d.e.b.f.a;

public interface a_2 {
    void a(d.e.b.d.i.a_2 error);

    void f();

    void g();

    void h();

    void i();
}
