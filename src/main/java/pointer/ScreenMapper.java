package pointer;

/** Maps a packed screen position to the root's local position. */
public interface ScreenMapper {
    long screenToLocal(long screenPosition);
}
