// Stand-in for the framework's wrapper of any view, written from the app's calls: a ViewWrapper
// that a View is converted to (AbsObjectWrapper.ConvertToWrapper) to reach its position, size
// and background.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
