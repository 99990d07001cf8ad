/*
 * Pluggable comparison and rendering behind X500Name's equals fallback and toString.
 */
package crypto.x500;

public interface X500NameStyle {
    boolean namesEqual(X500Name name1, X500Name name2);

    String toDisplayString(X500Name name);
}
