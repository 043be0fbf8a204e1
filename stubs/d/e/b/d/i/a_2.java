// Stand-in for the GreedyGame ad load error (obfuscated name).
package d.e.b.d.i;

public enum a_2 {
    NO_FILL
}
