/*
 * SQLiteOpenHelper used only as a holder: createDataBase copies the asset file into the database
 * path, openDataBase opens that copy read-only, and getAll1 queries it. The calls must come in
 * that order, because getAll1 uses the field that openDataBase sets. onCreate and onUpgrade are
 * empty because the schema comes with the copied file.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The quote lines ship as a ready database in assets; it is copied to the app's database folder once and read
 * from there.
 */
public class Sky_Blue_DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "shayari.db";
	private final Context context;
	private SQLiteDatabase database;

	public Sky_Blue_DatabaseHelper(Context context) {
		// Version 1 with empty hooks, so the helper never creates or migrates tables itself.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Copies the bundled database unless an earlier run already did. A failed copy leaves no file behind.
	 */
	public void createDataBase() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		// Any existing file counts as done, so a newer asset never replaces a copy made earlier.
		if (dbFile.exists()) {
			return;
		}
		// The database folder may not exist yet on a first run.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			// Copies in 8 KB chunks until read signals the end of the stream.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// Removing a half-written file makes the exists() check fail next time, so the copy is
			// retried.
			dbFile.delete();
			throw e;
		}
	}

	public void openDataBase() throws SQLException {
		// Opened read-only from the copied path. If createDataBase hasn't succeeded, the open
		// fails with an exception.
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Every row of the one table: column 0 the id, then one line of each category.
	 */
	public Cursor getAll1() {
		// Needs openDataBase first, because database is null until then.
		return database.rawQuery("SELECT * FROM shayari", null);
	}

	@Override
	public synchronized void close() {
		// Closes the directly opened database, which the superclass does not track.
		if (database != null) {
			database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
