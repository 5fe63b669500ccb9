package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The runtime stand-in carrying the program's own code: starter, dbutils and a ResumableSub. */
@RunWith(RobolectricTestRunner.class)
public class CoreRuntimeTest {

	@Test
	public void applicationErrorWritesItsLogAndKeepsTheFolderToNineFiles() throws Exception {
		Robolectric.buildService(starter.class).create();
		String dir = new RuntimePermissions().GetSafeDirDefaultExternal("Error_Logs");
		for (int i = 1; i <= 12; i++)
			File.WriteString(dir, String.format("Errore_2020-01-%02d_00-00-00.txt", i), "old");
		B4AException error = new B4AException();
		error.setObject(new RuntimeException("boom"));

		assertTrue(starter._application_error(error, "the stack trace"));

		String[] names = new java.io.File(dir).list();
		Arrays.sort(names);
		assertEquals(9, names.length);
		assertEquals("Errore_2020-01-05_00-00-00.txt", names[0]);
		String newest = names[8];
		assertTrue(newest, newest.matches("Errore_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.txt"));
		assertTrue(File.ReadString(dir, newest).contains("the stack trace"));
	}

	@Test
	public void dbutilsCreatesInsertsAndReadsBackOnSqlite() throws Exception {
		BA ba = new BA(org.robolectric.RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.dbutils");
		SQL sql = new SQL();
		sql.Initialize(File.getDirInternal(), "test.db", true);
		Map fields = new Map();
		fields.Initialize();
		fields.Put("ID", "INTEGER");
		fields.Put("Descrizione", "TEXT");
		dbutils._createtable(ba, sql, "Prova", fields, "ID");
		List rows = new List();
		rows.Initialize();
		rows.Add(dbutils._mapvalues(ba, "Descrizione", "Caffè").getObject());
		Map second = dbutils._mapvalues(ba, "Descrizione", "Acqua");
		second.Put("ID", 7);
		rows.Add(second.getObject());
		dbutils._insertmaps(ba, sql, "Prova", rows);

		Map read = dbutils._executemap(ba, sql, "SELECT ID, Descrizione FROM Prova WHERE ID = ?", new String[] { "7" });
		assertEquals("Acqua", read.Get("descrizione"));
		assertEquals(2, sql.ExecQuerySingleResult("SELECT COUNT(*) FROM Prova").length() > 0 ? Integer.parseInt(sql.ExecQuerySingleResult("SELECT COUNT(*) FROM Prova")) : -1);
		assertFalse(dbutils._executemap(ba, sql, "SELECT * FROM Prova WHERE ID = ?", new String[] { "99" }).IsInitialized());
	}

	@Test
	public void sendEmailWaitsForTheConnectivityEventAndResumesWithItsValues() throws Exception {
		BA ba = new BA(org.robolectric.RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		emailclass mail = new emailclass();
		mail._initialize(ba, null, "127.0.0.1", "127.0.0.1", "user", "pass", "a@b.c", "d@e.f");
		mail._internetconnected = true;
		mail._sendemail("subject", "body", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("nothing changes before the event", mail._internetconnected);

		mail.ba.setLastException(new Exception("no network"));
		mail.ba.raiseEvent(null, "ph_connectivitychanged", "WIFI", "DISCONNECTED", new IntentWrapper());
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(mail._internetconnected);
		assertEquals("no network", mail._latesterror);
	}
}
