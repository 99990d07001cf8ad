package storage;

import sql.SqlStatement;

/** Keeps one compiled statement for its SQL and lends it out; a second borrower gets a new one. */
public class StatementPool {
    private final Database database;
    private final String sql;
    private SqlStatement shared;
    private boolean lent;

    public StatementPool(Database database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public synchronized SqlStatement acquire() {
        database.checkThread();
        if (lent) {
            return database.compileStatement(sql);
        }
        lent = true;
        if (shared == null) {
            shared = database.compileStatement(sql);
        }
        return shared;
    }

    public synchronized void release(SqlStatement statement) {
        statement.clearBindings();
        if (statement == shared) {
            lent = false;
        } else {
            statement.close();
        }
    }
}
