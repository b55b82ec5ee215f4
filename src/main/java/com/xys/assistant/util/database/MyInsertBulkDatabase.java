/*
 * Inserts each FileInfo in the list as one row by binding its file name to a statement handed in
 * by the BulkDatabase parent. The parent is given the table name, the list and the context.
 * rollBack does nothing here.
 */
package com.xys.assistant.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * 插入bulk示例
 */

public class MyInsertBulkDatabase extends BulkDatabase<FileInfo> {
    public MyInsertBulkDatabase(String tableName, ArrayList<FileInfo> list, Context context) {
        super(tableName, list, context);
    }

    @Override
    public void setStatement(SQLiteStatement statement) {
        int count = list.size();
        // 必须判断isBulking 来观察回滚状态
        for (int i = 0; i < count && isBulking; i++) {
            FileInfo info = list.get(i);
            // SQLite parameters are one-based, so index 1 is the statement's first placeholder.
            statement.bindString(1, info.fileName);
            // The same statement is reused for every row: each pass rebinds parameter 1 and then
            // executes.
            statement.executeInsert();
        }
    }

    @Override
    public void rollBack() {
    }
}
