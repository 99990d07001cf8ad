package statements;

import storage.Database;
import storage.StatementPool;

/** Kind 0 deletes the progress of one work spec; kind 1 deletes all progress rows. */
public final class StateListener extends StatementPool {
    public final Object owner;

    public StateListener(Object owner, Database database, int kind) {
        super(database, kind == 0 ? "DELETE from WorkProgress where work_spec_id=?" : "DELETE FROM WorkProgress");
        this.owner = owner;
    }
}
