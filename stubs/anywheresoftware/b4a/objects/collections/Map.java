// Stand-in for the framework's map wrapper, written from the app's calls: a map that keeps the
// insertion order (LinkedHashMap), so items can also be read by position.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	/** A repeated key keeps its place and takes the new value. */
	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	/** The value at that position in insertion order. */
	public Object GetValueAt(int index) {
		if (index < 0 || index >= getObject().size())
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + getObject().size());
		Iterator<Object> it = getObject().values().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}
}
