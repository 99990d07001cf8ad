package tweaks;

/** A defined tweak: its type, default, bounds, current value and name. */
public final class TweakValue {
    public final int type;
    public final Object defaultValue;
    public final Number minimum;
    public final Number maximum;
    public final Object value;
    public final String name;

    public TweakValue(int type, Object defaultValue, Number minimum, Number maximum, Object value, String name) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = value;
        this.name = name;
    }
}
