package app.roles;

/** A role one object plays among several. */
public interface Role {
}
