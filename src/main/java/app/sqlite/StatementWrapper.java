package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import o0.f_2;

/**
 * Runs the wrapped SQLiteStatement's insert and update/delete calls through f_2.
 */
public final class StatementWrapper extends StatementBase implements f_2 {
    private final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long I() {
        // executeInsert returns the new row id, or -1 if the insert failed.
        return statement.executeInsert();
    }

    @Override
    public final int o() {
        // Returns the number of rows changed.
        return statement.executeUpdateDelete();
    }
}
