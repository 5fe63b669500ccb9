// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.streams): File, the file keywords; the assets
// folder ("AssetsDir") is read through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class File {
	private static final String ASSETS = "AssetsDir";

	private static Context ctx() {
		return BA.applicationContext;
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return ctx().getFilesDir().getPath();
	}

	public static String getDirInternalCache() {
		return ctx().getCacheDir().getPath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getDirDefaultExternal() {
		java.io.File f = ctx().getExternalFilesDir(null);
		if (f == null)
			return getDirInternal();
		f.mkdirs();
		return f.getPath();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).getPath();
	}

	/** The asset's real name: the exact one, else one that differs only in case. */
	private static String assetName(String fileName) throws IOException {
		java.io.File f = new java.io.File(fileName);
		String parent = f.getParent() == null ? "" : f.getParent();
		String[] names = ctx().getAssets().list(parent);
		String found = null;
		for (String n : names) {
			if (n.equals(f.getName()))
				return fileName;
			if (n.equalsIgnoreCase(f.getName()))
				found = n;
		}
		return found == null ? null : (parent.length() == 0 ? found : parent + "/" + found);
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return assetName(fileName) != null;
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static long Size(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir)) {
			InputStream in = openIn(dir, fileName);
			long n = 0;
			try {
				while (in.read() != -1)
					n++;
			} finally {
				in.close();
			}
			return n;
		}
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static List ListFiles(String dir) throws IOException {
		List l = new List();
		l.Initialize();
		String[] names = ASSETS.equals(dir) ? ctx().getAssets().list("") : new java.io.File(dir).list();
		if (names != null)
			for (String n : names)
				l.Add(n);
		return l;
	}

	private static InputStream openIn(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir)) {
			String n = assetName(fileName);
			return ctx().getAssets().open(n == null ? fileName : n, AssetManager.ACCESS_STREAMING);
		}
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(openIn(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = openIn(dirSource, fileSource);
		try {
			OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
			try {
				Copy2(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** Copies on a worker thread; raises "complete" (success) with the returned object as sender. */
	public static Object Copy2Async(final BA ba, final InputStream in, final OutputStream out) {
		final Object sender = new Object();
		new Thread(new Runnable() {
			public void run() {
				boolean ok;
				try {
					Copy2(in, out);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
					ok = false;
				}
				final boolean success = ok;
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(sender, "complete", success);
					}
				});
			}
		}).start();
		return sender;
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = openIn(dir, fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Copy2(in, out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	private static ArrayList<String> readLines(String dir, String fileName) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(openIn(dir, fileName), StandardCharsets.UTF_8));
		try {
			ArrayList<String> lines = new ArrayList<String>();
			String s;
			while ((s = r.readLine()) != null)
				lines.add(s);
			return lines;
		} finally {
			r.close();
		}
	}

	private static void writeLines(String dir, String fileName, Iterable<String> lines) throws IOException {
		BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8));
		try {
			for (String s : lines) {
				w.write(s);
				w.write("\n");
			}
		} finally {
			w.close();
		}
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List l = new List();
		l.setObject(new ArrayList<Object>(readLines(dir, fileName)));
		return l;
	}

	public static void WriteList(String dir, String fileName, List list) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		for (Object o : list.getObject())
			lines.add(BA.ObjectToString(o));
		writeLines(dir, fileName, lines);
	}

	// Maps are stored one "key=value" a line, in the escapes of a properties file, in their order.
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '\\' || c == '=' || c == ':' || c == '#' || c == '!')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else
				sb.append(c);
		}
		return sb.toString();
	}

	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			lines.add(escape(BA.ObjectToString(e.getKey())) + "=" + escape(BA.ObjectToString(e.getValue())));
		writeLines(dir, fileName, lines);
	}

	public static Map ReadMap(String dir, String fileName) throws IOException {
		Map m = new Map();
		m.Initialize();
		for (String line : readLines(dir, fileName)) {
			if (line.length() == 0 || line.charAt(0) == '#' || line.charAt(0) == '!')
				continue;
			StringBuilder key = new StringBuilder(), cur = key, value = new StringBuilder();
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\\' && i + 1 < line.length()) {
					char n = line.charAt(++i);
					cur.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 't' ? '\t' : n);
				} else if ((c == '=' || c == ':') && cur == key) {
					cur = value;
				} else {
					cur.append(c);
				}
			}
			m.Put(key.toString(), value.toString());
		}
		return m;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 1)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
