/*
 * Wraps an Android SQLiteStatement and forwards each call to it unchanged, so callers bind
 * arguments by index, run an insert or update/delete, and close through this one type.
 */
package sql;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement whose arguments are bound by index. */
public final class SqlStatement {
    private final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Drops every bound value, so the statement can be reused with new arguments.
     */
    public void clearBindings() {
        statement.clearBindings();
    }

    public void close() {
        statement.close();
    }
}
