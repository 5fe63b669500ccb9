// Stand-in for the B4A runtime (anywheresoftware.b4a.sql): SQL and its CursorWrapper on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return db.rawQuery(query, args);
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = db.rawQuery(query, args);
		try {
			return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		/** Column index by name; a name that differs only in case also matches. */
		private int col(String name) {
			Cursor c = getObject();
			int i = c.getColumnIndex(name);
			if (i >= 0)
				return i;
			String[] names = c.getColumnNames();
			for (i = 0; i < names.length; i++)
				if (names[i].equalsIgnoreCase(name))
					return i;
			return c.getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return getObject().getString(col(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(col(column));
		}

		public Long GetLong(String column) {
			return getObject().getLong(col(column));
		}

		public Long GetLong2(int index) {
			return getObject().isNull(index) ? null : getObject().getLong(index);
		}

		public Double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}

		public Double GetDouble2(int index) {
			return getObject().isNull(index) ? null : getObject().getDouble(index);
		}

		public void Close() {
			getObject().close();
		}
	}
}
