// Stand-in for the B4A runtime (anywheresoftware.b4a): the marker interface of the program's activities.
package anywheresoftware.b4a;

public interface B4AActivity {
}
