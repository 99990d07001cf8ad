package sqlquery;

import sqlprogram.SqlProgram;

/** A SQL statement with the arguments it binds into a compiled program. */
public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
