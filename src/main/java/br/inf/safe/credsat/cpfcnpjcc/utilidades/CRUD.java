/*
 * Wraps one SQLite database file for the app: the helper side creates the schema and seed rows in
 * onCreate, while openDataBase opens a separate handle that select, insert, update, delete and
 * executeSQL all use. openDataBase has to run before those calls, and close releases both handles.
 * Every method catches its exceptions and logs them through Funcao, so failures show up only as
 * null, false or 0 results.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class CRUD extends SQLiteOpenHelper implements AutoCloseable {

	private static final int    sqliteVersion   = 3;
	private static final String nameBD          = Const.NOME_BD;
	private SQLiteDatabase mBD;
	private final File fileBD;

	public CRUD(Context context) {
		super(context, nameBD, null, sqliteVersion);
		fileBD = context.getDatabasePath(nameBD);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			createDataBase(db);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * If opening fails, mBD stays null, and later calls then throw NullPointerException inside
	 * their own try blocks, so select returns null, update returns 0 and executeSQL returns false.
	 */
	public void openDataBase() throws SQLException {
		try {
			// The same file the helper creates: the context's database path for CpfCnpjCC.safe.
			String myPath = fileBD.getPath();
			mBD = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
	}

	@Override
	public synchronized void close() {
		if (mBD != null) {
			mBD.close();
		}
		super.close();
	}

	public boolean existsDataBase() {
		return fileBD.exists();
	}

	public Cursor select(String sql, String[] args) {
		Cursor cursor = null;
		try {
			cursor = mBD.rawQuery(sql, args);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
		// Returns null both on error and on zero rows, closing an empty cursor. A returned cursor
		// already sits on its first row, and the caller must close it.
		if (cursor != null && cursor.moveToFirst()) {
			return cursor;
		}
		if (cursor != null) cursor.close();
		return null;
	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure instead of throwing, and that id is discarded
	 * here, so a failed insert goes unnoticed by the caller.
	 */
	public void insert(String tabela, String nullColumnHack, ContentValues values) {
		try {
			mBD.insert(tabela, nullColumnHack, values);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
	}

	public boolean executeSQL(String sql) {
		try {
			mBD.execSQL(sql);
			return true;
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
		return false;
	}

	public int update(String tabela, ContentValues values, String whereClause, String[] whereArgs) {
		try {
			return mBD.update(tabela, values, whereClause, whereArgs);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
		return 0;
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		try {
			mBD.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			Funcao.exibePrintStackTrace(e);
		}
	}

	/**
	 * A single try covers every step, so an error in one statement skips all the statements that
	 * follow it.
	 */
	private void createDataBase(SQLiteDatabase db) {
		try {
            db.execSQL(InitSQL.createTableParametros());
            db.execSQL(InitSQL.createTableLogin_Salvo());
            db.execSQL(InitSQL.createTableAcessos());
            db.execSQL(InitSQL.createTablePlanos());
            db.execSQL(InitSQL.createTableAtualizacao());

            db.execSQL("INSERT INTO Atualizacao (dataAtual) VALUES ('" + Const.VERSAO_APP + "');");

            // The script is split because execSQL runs one statement at a time; split drops the
            // empty piece after a trailing ';', so "A;B;" gives two statements, but a ';' inside a
            // quoted value would break a statement apart.
            String SQLInsertPlanos[] = InitSQL.insertPlanosInicio().split(";");
            for (String s : SQLInsertPlanos) {
            	db.execSQL(s);
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
    }

}
