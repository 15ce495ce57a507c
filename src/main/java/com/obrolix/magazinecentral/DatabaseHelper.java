/*
 * Opens the app's SQLite file for ContentDatabase. When the file is first created, it builds the
 * owner's two tables plus a downloadQueue table of ids. onUpgrade runs no statements, so a version
 * change leaves existing tables as they are.
 */
package com.obrolix.magazinecentral;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper 
{
	final ContentDatabase owner;
	public DatabaseHelper(ContentDatabase owner,Context context, String name,SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
		this.owner=owner;
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(owner.createContentSql);
		db.execSQL(owner.createBookmarkSql);
		// This statement has no IF NOT EXISTS, but onCreate runs only for a new database, so it
		// never meets an existing table.
		db.execSQL("CREATE TABLE downloadQueue(id VARCHAR(36) PRIMARY KEY)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
