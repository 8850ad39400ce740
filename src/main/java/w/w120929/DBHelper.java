/*
 * Keeps one SQLiteOpenHelper for buk.db, whose onCreate makes the t_shuqian bookmark table, and
 * gates connections like a readers-writer lock. getDataBase with ReadDB lets readers in together
 * unless a writer is in, while WritDB waits until there is no writer and no reader. Each get must
 * be matched by closeDataBase with the same type, or later writers wait forever.
 */
package w.w120929;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	private static final String DBNAME = "buk.db";
	private static final int VERSION = 6;
	private static DBHelper helper;

	public static final int ReadDB=1;
	public static final int WritDB=2;
	private boolean isLockByExec = false;
	/**
	 * Readers holding a connection: ReadDB adds one and closeDataBase subtracts one.
	 */
	private int queryLockCount = 0;
	//get connection lock.
	public byte[] getConnKey=new byte[0];
	public byte[] closeConnKey=new byte[0];

	private DBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}
	/**
	 * Only the first call builds the helper, and getInstance returns null until then.
	 */
	public static void init(Context context)
	{
		if(helper == null)
		{
			helper = new DBHelper(context);
		}
	}

	public static DBHelper getInstance()
	{
		return helper;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("Create TABLE  IF NOT EXISTS [t_shuqian]( [name] varchar(100),[page_scroll_y] int,[index] int)");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public SQLiteDatabase getDataBase(int dbType)
	{

		SQLiteDatabase db=null;
		// Waits here release getConnKey, so a close can take it and wake the waiting opener.
		synchronized(getConnKey)
		{
			switch(dbType)
			{
				case ReadDB:
					// The timed waits recheck the flag every 100 ms even when no notify comes.
					while(isLockByExec){
						try {
							getConnKey.wait(100);
						} catch (InterruptedException e) {
						}
					}
					queryLockCount++;
					db=super.getReadableDatabase();
					break;
				case WritDB:
					while(isLockByExec || queryLockCount>0){
						try {
							getConnKey.wait(100);
						} catch (InterruptedException e) {
						}
					}
					// Set before returning, so other writers and new readers block until
					// closeDataBase clears it.
					isLockByExec=true;
					db=super.getWritableDatabase();
					break;
			}
			getConnKey.notifyAll();
			return db;
		}
	}
	public void closeDataBase(int dbType,SQLiteDatabase db)
	{
		// Takes getDataBase's lock, so the counts change under one lock and waiting openers see them.
		synchronized(getConnKey){
			switch(dbType){
				case ReadDB:
					queryLockCount--;
					break;
				case WritDB:
					isLockByExec=false;
					break;
			}
			getConnKey.notifyAll();
		}
	}
}
