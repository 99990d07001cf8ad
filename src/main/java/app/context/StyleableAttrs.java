/*
 * Fixed int arrays are grouped as static constants. PhraseMenuItem refers to the same array object
 * as attrsSetA, so a change made through either name is visible through both.
 */
package app.context;

public abstract class StyleableAttrs {
    public static final int[] attrsSetA = new int[] {16842960, 16843233, 16843234};

    public static final int[] PhraseMenuItem = attrsSetA;

    public static final int[] attrsSetB = new int[] {2130903975};

    public static final int[] attrsSetC = new int[] {16843088, 2130903682, 2130904101, 2130904110, 2130904249};

    public static final int[] attrsSetD = new int[] {16843044, 16843045, 16843087, 16843088};

    public static final int[] attrsSetE = new int[] {16843233, 16843473, 2130904244, 2130904382};

    public static final int[] attrsSetF = new int[] {16843379};
}
