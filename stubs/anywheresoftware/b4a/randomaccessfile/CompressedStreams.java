// Stand-in for the B4A runtime (anywheresoftware.b4a.randomaccessfile.CompressedStreams): compresses and decompresses byte
// arrays with java.util.zip, "zlib" (Deflater) or "gzip".
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {
	public byte[] CompressBytes(byte[] Data, String CompressMethod) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		OutputStream o = gzip(CompressMethod) ? new GZIPOutputStream(bo) : new DeflaterOutputStream(bo);
		o.write(Data);
		o.close();
		return bo.toByteArray();
	}

	public byte[] DecompressBytes(byte[] CompressedData, String CompressMethod) throws IOException {
		ByteArrayInputStream bi = new ByteArrayInputStream(CompressedData);
		InputStream in = gzip(CompressMethod) ? new GZIPInputStream(bi) : new InflaterInputStream(bi);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			bo.write(buf, 0, n);
		in.close();
		return bo.toByteArray();
	}

	private static boolean gzip(String method) {
		if (method.equalsIgnoreCase("gzip"))
			return true;
		if (method.equalsIgnoreCase("zlib"))
			return false;
		throw new IllegalArgumentException("Unknown compression method: " + method);
	}
}
