// Stand-in for the B4A library ByteConverter (anywheresoftware.b4a.agraham.byteconverter): conversions between strings,
// hex text and byte arrays.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
	public void ArrayCopy(byte[] Src, int SrcOffset, byte[] Dest, int DestOffset, int Count) {
		System.arraycopy(Src, SrcOffset, Dest, DestOffset, Count);
	}

	public String HexFromBytes(byte[] Bytes) {
		StringBuilder sb = new StringBuilder(Bytes.length * 2);
		for (byte b : Bytes)
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		return sb.toString().toUpperCase();
	}

	public byte[] HexToBytes(String Hex) {
		byte[] r = new byte[Hex.length() / 2];
		for (int i = 0; i < r.length; i++)
			r[i] = (byte) Integer.parseInt(Hex.substring(2 * i, 2 * i + 2), 16);
		return r;
	}

	public String StringFromBytes(byte[] Bytes, String Encoding) throws UnsupportedEncodingException {
		return new String(Bytes, Encoding);
	}

	public byte[] StringToBytes(String Text, String Encoding) throws UnsupportedEncodingException {
		return Text.getBytes(Encoding);
	}
}
