// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords): Bit, the bitwise keywords.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int Or(int a, int b) {
		return a | b;
	}

	public static int Xor(int a, int b) {
		return a ^ b;
	}

	public static int Not(int a) {
		return ~a;
	}

	public static int ShiftRight(int a, int n) {
		return a >> n;
	}

	public static int UnsignedShiftRight(int a, int n) {
		return a >>> n;
	}

	public static void ArrayCopy(Object src, int srcOffset, Object dest, int destOffset, int count) {
		System.arraycopy(src, srcOffset, dest, destOffset, count);
	}
}
