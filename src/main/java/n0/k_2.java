package n0;

/** A paragraph's place in a multi-paragraph text: its top (f) and bottom (g) in the text's coordinates. */
public class k_2 {
    public final float f;
    public final float g;

    public k_2(float f, float g) {
        this.f = f;
        this.g = g;
    }
}
