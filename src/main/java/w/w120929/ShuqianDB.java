/*
 * Reads and changes bookmark rows in t_shuqian through DBHelper's gated connections. findAll takes
 * a read connection and del and insert take a write one, each released with closeDataBase of the
 * same type. Errors are printed, not thrown, so callers get an empty result or no change.
 */
package w.w120929;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ShuqianDB {

	/**
	 * Taken when the object is built, so DBHelper.init must have run first.
	 */
	private DBHelper dbHelper = DBHelper.getInstance();

	public List<ShuqianData> findAll() {

		List<ShuqianData> list = new ArrayList<ShuqianData>();

		try {
			SQLiteDatabase db=dbHelper.getDataBase(DBHelper.ReadDB);
			// The hidden rowid is selected so each bookmark carries the key that del needs.
			Cursor cursor = db.rawQuery("select [rowid],[name],[page_scroll_y],[index] from [t_shuqian] ",null);
			while(cursor.moveToNext()) {
				ShuqianData shuqian = new ShuqianData();
				shuqian.setId(cursor.getInt(cursor.getColumnIndex("rowid")));
				shuqian.setName(cursor.getString(cursor.getColumnIndex("name")));
				shuqian.setPageScrollY(cursor.getInt(cursor.getColumnIndex("page_scroll_y")));
				shuqian.setIndex(cursor.getInt(cursor.getColumnIndex("index")));
				list.add(shuqian);
			}
			cursor.close();
			dbHelper.closeDataBase(DBHelper.ReadDB,db);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void del(int id) {
		try {
			SQLiteDatabase db=dbHelper.getDataBase(DBHelper.WritDB);
			db.beginTransaction();
			try {
				db.execSQL("delete from [t_shuqian] where [rowid]="+id);
				db.setTransactionSuccessful();
			} catch(Exception e) {
				e.printStackTrace();
			}
			// Without setTransactionSuccessful, ending the transaction rolls the delete back.
			db.endTransaction();
			dbHelper.closeDataBase(DBHelper.WritDB,db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insert(ShuqianData shuqian) {
		try {
			SQLiteDatabase db=dbHelper.getDataBase(DBHelper.WritDB);
			db.beginTransaction();
			try {
				// The values are bound as arguments, so names with quotes go in unchanged.
				db.execSQL("insert into [t_shuqian]([name],[page_scroll_y],[index]) values(?,?,?)", new Object[]{
						shuqian.getName(),
						shuqian.getPageScrollY(),
						shuqian.getIndex()
				});
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			dbHelper.closeDataBase(DBHelper.WritDB,db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
