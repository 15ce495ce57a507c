/*
 * Stores magazine content records and per-page bookmarks in a local SQLite database, and reads
 * them back as Content and Bookmark objects. A caller first calls openWritable or openReadable.
 * Either one builds a DatabaseHelper that creates the CONTENT, BOOKMARK and downloadQueue tables
 * on first open, and sets the database field that every other method uses; close releases it
 * through the helper. Download type and content state are saved as enum ordinals and turned back
 * into enums by indexing values(), so the order of the DOWNLOAD_TYPE and ContentState constants
 * must not change once rows exist. Full content lists are sorted newest-published first through
 * ContentDateComparator.
 */
package com.obrolix.magazinecentral;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;
import com.obrolix.Objects.Bookmark;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ObrolixApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("DefaultLocale") 
public class ContentDatabase 
{

	/**
	 * These are the file name and schema version handed to DatabaseHelper; a higher version makes
	 * the helper call onUpgrade, which runs no statements.
	 */
	public final String dbName="OBROLIX";
	public final int dbVersion=2;
	private String contentTable="CONTENT";
	private String bookmarkTable="BOOKMARK";
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	/**
	 * DatabaseHelper.onCreate reads both CREATE statements through its owner reference, so these
	 * column names must match the ones the insert and query methods below use.
	 */
	final String createContentSql="CREATE TABLE IF NOT EXISTS "+contentTable+" (id TEXT PRIMARY KEY,name TEXT,publisherID TEXT,publisherName TEXT,category TEXT,type INTEGER,state INTEGER,startPageIndex INTEGER,issuedOn TEXT,publishedOn TEXT,webUrl TEXT,description TEXT,productName TEXT)";
	/**
	 * UNIQUE(id,pageIndex) allows one bookmark per page of a content item; a second insert for the
	 * same pair fails and insertBookmark reports false.
	 */
	final String createBookmarkSql="CREATE TABLE IF NOT EXISTS "+bookmarkTable+" (id TEXT,pageName TEXT,pageIndex INTEGER,type INTEGER,createdOn TEXT , UNIQUE(id,pageIndex))"; 


	/**
	 * Returns the new row id, or -1 when the insert fails, for example when a row with the same id
	 * already exists, since id is the primary key.
	 */
	public long insertContent(Content content)
	{
		final ContentValues values=new ContentValues();
		values.put("id",content.id);
		values.put("name",content.name);
		values.put("publisherID", content.publisherID);
		values.put("publisherName",content.publisher);
		values.put("productName",content.productName);
		values.put("category",content.category);
		// Single quotes are stored escaped as a backslash and quote, and getContent and
		// getAllContents undo this when reading description back; description must not be null
		// here.
		values.put("description",content.description.replace("'","\\'"));
		values.put("type",content.downloadType.ordinal());
		values.put("state",content.getContentState().ordinal());
		// New rows start at -1 until updateStartPageIndex stores a real page.
		values.put("startPageIndex",-1);
		values.put("webUrl",content.webUrl);
		values.put("issuedOn",content.issuedOn);
		values.put("publishedOn",content.publishedOn);
		
		long result = database.insert(contentTable,null,values);
		return result;
	}

	/**
	 * The context argument is not kept; both open methods use the application context instead.
	 */
	public ContentDatabase(Context context) {
		super();
	}
	/**
	 * Must run before any query or update, because database stays null until one of the open
	 * methods assigns it.
	 */
	public ContentDatabase openWritable() {
		
		dbHelper= new DatabaseHelper(this,ObrolixApplication.getAppContext(),dbName, null, dbVersion);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	public void deleteContent(String id) {
		
		database.delete(contentTable,"id=?", new String[]{id});
		GlobalContent.getInstance().updateDownloadContents();
	}
	public void updateStartPageIndex(String id, int startPageIndex) 
	{
		String str="UPDATE CONTENT SET startPageIndex= ? WHERE id = ?";
		// Both values are bound as parameters, so the id needs no quoting.
		database.execSQL(str, new Object[]{startPageIndex, String.valueOf(id)});
	}
	
	public void insertRow(String targetTable,ContentValues initialValues) 
	{
		database.insert(targetTable,null,initialValues);
	}
	public void updateState(String id,ContentState state) 
	{
		ContentValues values=new ContentValues();
		values.put("state",state.ordinal());
		database.update(contentTable,values,"id=?",new String[]{id});
	}
	public boolean insertBookmark(Bookmark archive) {

		boolean status=false;
		try
		{
			// The creation date is stored as month/day/year text, not as a sortable timestamp.
			SimpleDateFormat df=new SimpleDateFormat("MM/dd/yyyy");
			String dateString = df.format(new Date());
			final ContentValues values=new ContentValues();
			values.put("id",archive.contentID);
			values.put("pageName",archive.pageName);
			values.put("pageIndex",archive.pageIndex);
			values.put("type",1);
			values.put("createdOn", dateString);
			// insert returns -1 on failure, including a duplicate id and pageIndex pair, so status
			// stays false; any exception thrown above also leaves it false.
			if(database.insert(bookmarkTable,null,values) != -1)
			{
				status=true;	
			}
		}
		catch(Exception ex)
		{

		}
		return status;
	}
	public int getStartPageIndex(String id) {
		
		String sql="SELECT startPageIndex from CONTENT WHERE id=?";
		Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(id)});
		// Returns 0 when no row has this id, which differs from the -1 stored for a new row whose
		// start page was never set.
		int startPageIndex=0;
		cursor.moveToFirst();
		if(!cursor.isAfterLast())
		{
			startPageIndex = cursor.getInt(0);
		}
		cursor.close();
		return startPageIndex;
	}
	public ContentDatabase openReadable() {
		
		dbHelper= new DatabaseHelper(this,ObrolixApplication.getAppContext(),dbName, null, dbVersion);
		database=dbHelper.getReadableDatabase();
		return this;
	}

	public void deleteBookmark(Bookmark archive) {
		
		String str="id=? AND pageIndex=?";
		database.delete(bookmarkTable,str, new String[]{String.valueOf(archive.contentID), String.valueOf(archive.pageIndex)});
		
	}
	public ArrayList getBookmarks(String contentID) 
	{
		final ArrayList bookmarkList=new ArrayList();
		// ROWID DESC lists the most recently inserted bookmarks first.
		String sql="SELECT pageName,pageIndex from BOOKMARK WHERE id = ? order by ROWID DESC ";
		Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(contentID)});
		cursor.moveToFirst();
		Bookmark bookmark;
		while(!cursor.isAfterLast())
		{
			bookmark = new Bookmark();
			bookmark.contentID=contentID;
			bookmark.pageName = cursor.getString(0);
			bookmark.pageIndex = cursor.getInt(1);
			bookmarkList.add(bookmark);
			cursor.moveToNext();
		}
		cursor.close();
		return bookmarkList;
	}
	public List getDownloadedContentIds() 
	{
		List contents = new ArrayList();
		// Only ids whose state equals the downloaded ordinal are returned; an empty list means
		// none are downloaded.
		String sql=String.format("SELECT id FROM CONTENT WHERE state = %d",ContentState.ContentStateDownloaded.ordinal());
		Cursor cursor = database.rawQuery(sql,null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			contents.add(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
		return contents;
	}
	public void close() {
		
		// Closing the helper closes the database it opened, so one of the open methods must run
		// again before further calls.
		dbHelper.close();
	}
	public ArrayList getPendingContents() {
		
		ArrayList contents = new ArrayList();
		// Selects every row that is not yet downloaded and reads columns by name rather than by
		// position; only these seven fields are filled, so others such as description keep their
		// Content defaults.
		String sql=String.format("SELECT productName,name,id,publisherID,type,state,webUrl from CONTENT WHERE state!=%d",ContentState.ContentStateDownloaded.ordinal());
		Cursor cursor = database.rawQuery(sql,null);
		cursor.moveToFirst();
		
		Content content;
		while(!cursor.isAfterLast())
		{
			content = new Content();
			content.setProductName(cursor.getString(cursor.getColumnIndex("productName")));
			content.setName(cursor.getString(cursor.getColumnIndex("name")));
			content.setId(cursor.getString(cursor.getColumnIndex("id")));
			content.setPublisherID(cursor.getString(cursor.getColumnIndex("publisherID")));
			content.setContentState(ContentState.values()[cursor.getInt(cursor.getColumnIndex("state"))]);
			content.downloadType=DOWNLOAD_TYPE.values()[cursor.getInt(cursor.getColumnIndex("type"))];
			content.webUrl=cursor.getString(cursor.getColumnIndex("webUrl"));
			contents.add(content);
			cursor.moveToNext();
		}
		cursor.close();
		return contents;	
	}
	public void clearTable(String tableName) {
	
		// Removes every row of the named table but keeps the table itself.
		database.delete(tableName, null, null);
	}
	public Content getContent(String contentID) {
		
		Content content = null;
		// A row is returned only when it is read-as-you-download or already downloaded; for any
		// other id, or an id not present, the method returns null.
		String sql=String.format("SELECT publishedOn,id,name,publisherID,publisherName,category,type,state,webUrl,startPageIndex,issuedOn,description,productName FROM CONTENT WHERE id=? AND (type=%d OR state=%d) ",DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD.ordinal(),ContentState.ContentStateDownloaded.ordinal());
		Cursor cursor = database.rawQuery(sql,new String[]{String.valueOf(contentID)});
		if(cursor.moveToFirst())
		{
			content = new Content();
			content.id=cursor.getString(1);
			content.name=cursor.getString(2);
			content.publisherID=cursor.getString(3);
			content.publisher=cursor.getString(4);
			content.category=cursor.getString(5);
			content.downloadType=DOWNLOAD_TYPE.values()[cursor.getInt(6)];
			content.contentState=ContentState.values()[cursor.getInt(7)];
			content.webUrl=cursor.getString(8);
			content.startPageIndex=cursor.getInt(9);
			content.setIssuedOn(cursor.getString(10));
			content.setPublishedOn(cursor.getString(0));
			content.description=cursor.getString(11).replace("\\'","'");
			content.productName=cursor.getString(12);
		}
		cursor.close();
		return content;
	}
	public String[] getDownloadQueue() {
		
		// Reads the downloadQueue table created in DatabaseHelper.onCreate; column 0 is its id, so
		// the result is the queued ids in query order, or an empty array.
		Cursor cursor=database.query("downloadQueue",null,null,null,null,null,null);
		ArrayList array=new ArrayList ();
		if(cursor.moveToFirst())
		{
			do
			{
				array.add(cursor.getString(0));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return (String[])array.toArray(new String[array.size()]);
	}
	public ArrayList getAllContents() 
	{
		ArrayList contents = new ArrayList();
		// Rows in the ContentStateNone state are skipped; columns are read by position, so this
		// SELECT list and the getString and getInt indexes below must stay in the same order.
		String sql=String.format("SELECT publishedOn,id,name,publisherID,publisherName,category,type,state,webUrl,startPageIndex,issuedOn,description,productName from CONTENT WHERE state!=%d",ContentState.ContentStateNone.ordinal());
		Cursor cursor = database.rawQuery(sql,null);
		cursor.moveToFirst();
		Content content;
		if(cursor.moveToFirst())
		{
			do
			{
				content = new Content();
				content.id=cursor.getString(1);
				content.name=cursor.getString(2);
				content.publisherID=cursor.getString(3);
				content.publisher=cursor.getString(4);
				content.category=cursor.getString(5);
				content.downloadType=DOWNLOAD_TYPE.values()[cursor.getInt(6)];
				content.contentState=ContentState.values()[cursor.getInt(7)];
				content.webUrl=cursor.getString(8);
				content.startPageIndex=cursor.getInt(9);
				content.setIssuedOn(cursor.getString(10));
				content.setPublishedOn(cursor.getString(0));
				content.description=cursor.getString(11).replace("\\'","'");
				content.productName=cursor.getString(12);
				contents.add(content);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		// The sort happens in memory after the cursor is closed and puts the latest publishedOn
		// first.
		Collections.sort(contents,new ContentDateComparator(this));
		return contents;
	}

}
