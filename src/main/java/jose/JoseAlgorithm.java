package jose;

/** A JOSE algorithm name ("alg"). */
public class JoseAlgorithm {
    public final String name;

    public JoseAlgorithm(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JoseAlgorithm && name.equals(((JoseAlgorithm) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
