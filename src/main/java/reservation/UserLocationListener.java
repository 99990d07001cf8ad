package reservation;

/** Asked to centre the map on the user's own position. */
public interface UserLocationListener {
    void onCenterOnUser();
}
