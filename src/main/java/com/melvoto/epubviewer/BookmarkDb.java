/*
 * Stores named bookmarks for books in a single SQLite table, one row per bookmark holding the book
 * id, page number and name. init opens the database into a static field that every other method
 * uses, so it must run before any of them. Rows are looked up by book id alone, by book id with
 * page, or by book id with name.
 */
package com.melvoto.epubviewer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvoto.epubviewer.models.Bookmark;
import com.melvoto.epubviewer.models.Epub;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDb {

    private static final String TABLE = "bookmarks";

    private static final String C_BOOK_ID = "bookId";
    private static final String C_PAGE = "pageNumber";
    private static final String C_NAME = "bookmarkName";
    /**
     * Shared by all methods and null until init runs.
     */
    private static SQLiteDatabase db;

    public static void init(Context context) {
        // Opens the database file at schema version 1. Helper.onCreate builds the table the first
        // time the file is created.
        Helper helper = new Helper(context, "bookmarks_db.sqlite", 1);
        db = helper.getWritableDatabase();
    }

    /**
     * Rows come back in ascending page order. Each Bookmark takes the bookId passed in rather than
     * a stored column. A book with no bookmarks gives an empty list.
     */
    public static List<Bookmark> getBookmarks(String bookId) {
        List<Bookmark> bookmarks = new ArrayList<>();
        String selector = C_BOOK_ID + " = ?";
        String selectionValues[] = new String[]{bookId};
        String sortBy = C_PAGE + " ASC";
        Cursor cursor = db.query(TABLE, new String[]{C_NAME, C_PAGE}, selector, selectionValues, null, null, sortBy);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(C_NAME));
            int page = cursor.getInt(cursor.getColumnIndex(C_PAGE));
            bookmarks.add(new Bookmark(bookId, name, page));
        }
        cursor.close();
        return bookmarks;
    }

    /**
     * Save the bookmark
     *
     * @param bookmarkName - The name of the bookmark
     * @return true if bookmark saved, false if not
     */
    public static boolean saveBookmark(Epub epub, String bookmarkName, int currentPage) {
        // Returns false without writing anything when the book or its id is null.
        if (epub == null || epub.getId() == null)
            return false;

        // Ensure same bookmark name doesn't already exists
        String selector = C_BOOK_ID + " = ? " + " AND " + C_NAME + " = ?";
        String selectionValues[] = new String[]{epub.getId(), bookmarkName};
        // Names are unique per book. A bookmark whose name already exists for this book is refused
        // with false, even on another page, while different names on the same page are allowed.
        Cursor cursor = db.query(TABLE, new String[]{C_BOOK_ID, C_NAME}, selector, selectionValues, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        }

        cursor.close();

        ContentValues values = new ContentValues();
        values.put(C_BOOK_ID, epub.getId());
        values.put(C_PAGE, currentPage);

        // Try and update...
        int count = db.update(TABLE, values, C_BOOK_ID + " = ? AND " + C_NAME + " = ?",
                new String[]{epub.getId(), bookmarkName});

        // Otherwise create
        if (count == 0) {
            // When the update matched no row, the name is added so the inserted row has all three
            // columns.
            values.put(C_NAME, bookmarkName);
            db.insert(TABLE, null, values);
        }
        return true;
    }

    /**
     * True when any bookmark of the book sits on that page, whatever its name.
     */
    public static boolean isPageBookmarked(String bookId, int page) {
        String selector = C_BOOK_ID + " = ? " + " AND " + C_PAGE + " = ?";
        String selectionValues[] = new String[]{bookId, Integer.toString(page)};
        Cursor cursor = db.query(TABLE, new String[]{C_NAME}, selector, selectionValues, null, null, null);
        boolean bookmarkIsSaved = cursor.getCount() > 0;
        cursor.close();
        return bookmarkIsSaved;
    }

    /**
     * Deletes every bookmark of the book on that page, so all names on that page go at once.
     */
    public static void removeBookmark(String bookId, int page) {
        String selector = C_BOOK_ID + " = ? AND " + C_PAGE + " = ?";
        db.delete(TABLE, selector, new String[]{bookId, Integer.toString(page)});
    }

    private static class Helper extends SQLiteOpenHelper {

        public Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the row key. The schema itself allows repeated book id and name pairs;
            // saveBookmark is what keeps names unique per book.
            String tableCreationString = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY," + C_BOOK_ID
                    + " TEXT," + C_PAGE + " INTEGER" + ", " + C_NAME + " TEXT)";
            db.execSQL(tableCreationString);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
