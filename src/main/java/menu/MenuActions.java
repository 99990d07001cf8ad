package menu;

/** Opens the drawer's sections; the territory header's click goes to territory selection through it. */
public interface MenuActions {
}
