/*
 * Abstract subclass of BaseCollection that adds no members of its own.
 */
package text.ranges;

import app.collections.BaseCollection;

public abstract class RegexBase extends BaseCollection {
}
