/*
 * Holds what one bulk write needs (the table name, the rows and a Context) and leaves the writing
 * and the undoing to subclasses. It compiles no statement itself: setStatement receives one.
 * isBulking starts false and nothing here sets it, so whatever runs the bulk sets it true first.
 */
package com.xys.assistant.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Base of a bulk write of many rows of one table through one compiled statement. A subclass binds
 * and executes the statement for each entry of list in setStatement, and stops as soon as
 * isBulking turns false, which means the bulk is being rolled back; rollBack undoes what it needs
 * to.
 */
public abstract class BulkDatabase<T> {
    public String tableName;
    public ArrayList<T> list;
    public Context context;

    /**
     * True while the bulk runs; false once it is rolled back.
     */
    public boolean isBulking;

    public BulkDatabase(String tableName, ArrayList<T> list, Context context) {
        this.tableName = tableName;
        this.list = list;
        this.context = context;
    }

    public abstract void setStatement(SQLiteStatement statement);

    public abstract void rollBack();
}
