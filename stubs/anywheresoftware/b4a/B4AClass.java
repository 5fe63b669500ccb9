// Stand-in for the B4A runtime (anywheresoftware.b4a): base of the program's B4A classes.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		/** The BA that UI keywords use: the class's own BA, which carries the activity it was created in. */
		public BA getActivityBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
