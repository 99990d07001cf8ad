package loading;

/** Transforms loaded data. */
public interface Transformer {
}
