/*
 * Wraps a SQLiteDatabase. compileStatement wraps each compiled SQL in a SqlStatement, and the
 * transaction calls forward directly; checkThread is what StatementPool.acquire runs before
 * lending a statement.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sql.SqlStatement;

/** A SQLite database whose queries may not run on the main thread. */
public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void checkThread() {
        // Compares the main looper's thread with the calling thread and throws only when they are
        // the same, so any background thread passes.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
