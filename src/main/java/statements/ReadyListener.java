/*
 * Pool holding the WorkProgress upsert; a borrowed statement binds the work spec id at index 1 and
 * the progress at index 2, then runs.
 */
package statements;

import storage.Database;
import storage.StatementPool;

/** Inserts (or replaces) a progress row. */
public final class ReadyListener extends StatementPool {
    public final Object owner;
    public final int kind;

    public ReadyListener(Object owner, Database database, int kind) {
        super(database, "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)");
        this.owner = owner;
        this.kind = kind;
    }
}
