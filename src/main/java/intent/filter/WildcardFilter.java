/*
 * FilterBase subclass used as a FilterSpec whose pattern starts as "*".
 */
package intent.filter;

import app.runtime.FilterBase;

public final class WildcardFilter extends FilterBase implements FilterSpec {
    public String pattern = "*";
}
