/*
 * Stores the last page read for each book in a local SQLite table, keyed by the book id. init must
 * run once before the other methods, because it opens the static database they all use. Reads fall
 * back to page 0, writes update an existing row or insert a new one, and removeBookInfo deletes a
 * book's rows.
 */
package com.melvoto.epubviewer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvoto.epubviewer.models.Epub;

public class PageNumberDb {
    private static final String TABLE = "bookNumbers";
    private static final String C_BOOK_ID = "bookId";
    private static final String C_LAST_PAGE = "pageNumber";

    /**
     * Null until init runs.
     */
    private static SQLiteDatabase db;

    public static void init(Context context) {
        Helper helper = new Helper(context, "page_numbers_db.sqlite", null, 1);
        db = helper.getWritableDatabase();
    }

    /**
     * Returns the stored page, or 0 when the book or its id is null or no row exists.
     */
    public static int getLastPageNumber(Epub book) {
        int pageNumber = 0;

        if (book != null && book.getId() != null) {
            Cursor cursor = db.query(TABLE, new String[]{C_LAST_PAGE}, C_BOOK_ID+" = ?", new String[]{book.getId()},
                    null, null, null);
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                pageNumber = cursor.getInt(0);
            }
            cursor.close();
        }

        return pageNumber;
    }

    public static void saveLastPageNumber(Epub book, int pageNumber) {
        if (book == null || book.getId() == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put(C_LAST_PAGE, pageNumber);

        // Updates first and inserts only when nothing matched. The table has no unique key on
        // bookId, so this order keeps a single row per book.
        int updated = db.update(TABLE, cv, C_BOOK_ID+" = ?", new String[]{book.getId()});
        if (updated == 0) {
            // The id is added only for the insert, since the update already matches on it.
            cv.put(C_BOOK_ID, book.getId());
            db.insert(TABLE, null, cv);
        }
    }

    public static void removeBookInfo(String bookId) {
        if (bookId == null) {
            return;
        }
        // Deletes every row with this id; an unknown id deletes nothing.
        db.delete(TABLE, C_BOOK_ID+" = ?", new String[]{bookId});
    }

    private static class Helper extends SQLiteOpenHelper {
        public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL("CREATE TABLE IF NOT EXISTS bookNumbers (_id INTEGER PRIMARY KEY,bookId TEXT,pageNumber INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
