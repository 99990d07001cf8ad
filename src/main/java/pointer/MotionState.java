package pointer;

/** The state a motion-event adapter keeps between platform events. */
public final class MotionState {
}
