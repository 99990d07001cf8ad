package meta;

/** A named property, as passed to a property delegate. */
public class PropertyRef {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
