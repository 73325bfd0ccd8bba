// Stand-in for the framework's activity interface: the menu items that Activity.AddMenuItem adds.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
