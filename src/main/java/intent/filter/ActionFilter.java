/*
 * FilterBase subclass usable as an ActionSpec, carrying a mutable pattern string.
 */
package intent.filter;

import app.runtime.FilterBase;

public final class ActionFilter extends FilterBase implements ActionSpec {
    public String pattern;
}
