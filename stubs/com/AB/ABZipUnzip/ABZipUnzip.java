// Stand-in for the B4A library ABZipUnzip (com.AB.ABZipUnzip): zips a file or a whole folder with java.util.zip.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ABZipUnzip {
	/** Zips Dir/FileName into ZipFile (full path). */
	public void ABZipfile(String Dir, String FileName, String ZipFile) throws IOException {
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(ZipFile))) {
			add(z, new File(Dir, FileName), FileName);
		}
	}

	/** Zips every file under the folder into ZipFile; false when it fails. */
	public boolean ABZipDirectory(String DirPath, String ZipFile) {
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(ZipFile))) {
			addDir(z, new File(DirPath), "");
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void addDir(ZipOutputStream z, File dir, String prefix) throws IOException {
		File[] fs = dir.listFiles();
		if (fs == null)
			throw new IOException("Not a folder: " + dir);
		for (File f : fs) {
			if (f.isDirectory())
				addDir(z, f, prefix + f.getName() + "/");
			else
				add(z, f, prefix + f.getName());
		}
	}

	private static void add(ZipOutputStream z, File f, String name) throws IOException {
		z.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(f)) {
			byte[] b = new byte[65536];
			int n;
			while ((n = in.read(b)) > 0)
				z.write(b, 0, n);
		}
		z.closeEntry();
	}
}
