/*
 * Holds one file name, used by MyInsertBulkDatabase as the row type it inserts.
 */
package com.xys.assistant.util.database;

/**
 * 文件信息
 */

public class FileInfo {
    public String fileName;

    public FileInfo(String fileName) {
        this.fileName = fileName;
    }
}
