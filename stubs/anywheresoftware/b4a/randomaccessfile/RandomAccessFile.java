// Stand-in for the B4A runtime (anywheresoftware.b4a.randomaccessfile.RandomAccessFile): positioned reads and writes on
// a file (java.io.RandomAccessFile), numbers little endian; CurrentPosition follows each call.
package anywheresoftware.b4a.randomaccessfile;

import java.io.File;
import java.io.IOException;

public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile raf;

	public void Initialize(String Dir, String FileName, boolean ReadOnly) throws IOException {
		raf = new java.io.RandomAccessFile(new File(Dir, FileName), ReadOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public int ReadBytes(byte[] Buffer, int StartOffset, int Length, long Position) throws IOException {
		raf.seek(Position);
		int total = 0;
		while (total < Length) {
			int n = raf.read(Buffer, StartOffset + total, Length - total);
			if (n < 0)
				break;
			total += n;
		}
		CurrentPosition = Position + total;
		return total;
	}

	public void WriteBytes(byte[] Buffer, int StartOffset, int Length, long Position) throws IOException {
		raf.seek(Position);
		raf.write(Buffer, StartOffset, Length);
		CurrentPosition = Position + Length;
	}

	public int ReadInt(long Position) throws IOException {
		raf.seek(Position);
		int v = Integer.reverseBytes(raf.readInt());
		CurrentPosition = Position + 4;
		return v;
	}

	public void WriteInt(int Value, long Position) throws IOException {
		raf.seek(Position);
		raf.writeInt(Integer.reverseBytes(Value));
		CurrentPosition = Position + 4;
	}

	public void Close() throws IOException {
		if (raf != null)
			raf.close();
		raf = null;
	}
}
