// Stand-in for GPUImage's "set the renderer's filter" task (obfuscated library name): run by the
// renderer before it next draws.
package f.a.a.a.a;

public class x0 implements Runnable {

    public final z0 renderer;
    public final v filter;

    public x0(z0 renderer, v filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        // Only swaps the filter; GPUImage's task also destroys the old filter and initialises the
        // new one.
        renderer.filter = filter;
    }
}
