// Stand-in for the framework's list wrapper, written from the app's calls: a java.util.List of
// objects, with sorting of user-type objects by one of their public fields.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** A new list holding the items of the given one. */
	public void Initialize2(List items) {
		setObject(new ArrayList<Object>(items.getObject()));
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List items) {
		getObject().addAll(items.getObject());
	}

	public void Clear() {
		getObject().clear();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	/** The index of the first item equal to value, or -1. */
	public int IndexOf(Object value) {
		return getObject().indexOf(value);
	}

	/** Sorts user-type objects by the public field of that name (numbers by value, texts in order). */
	public void SortType(String fieldName, boolean ascending) {
		sortByField(fieldName, ascending, false);
	}

	/** Like SortType, texts compared ignoring case. */
	public void SortTypeCaseInsensitive(String fieldName, boolean ascending) {
		sortByField(fieldName, ascending, true);
	}

	private void sortByField(final String fieldName, boolean ascending, final boolean ignoreCase) {
		java.util.List<Object> items = getObject();
		if (items.isEmpty())
			return;
		final Field f = findField(items.get(0).getClass(), fieldName);
		Comparator<Object> c = new Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				Object va = value(f, a), vb = value(f, b);
				if (va == null || vb == null)
					return va == vb ? 0 : va == null ? -1 : 1;
				if (va instanceof Number && vb instanceof Number)
					return Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
				if (ignoreCase)
					return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(va), String.valueOf(vb));
				if (va instanceof Comparable && va.getClass() == vb.getClass())
					return ((Comparable) va).compareTo(vb);
				return String.valueOf(va).compareTo(String.valueOf(vb));
			}
		};
		Collections.sort(items, ascending ? c : Collections.reverseOrder(c));
	}

	private static Field findField(Class<?> cls, String name) {
		try {
			return cls.getField(name);
		} catch (NoSuchFieldException e) {
			for (Field f : cls.getFields()) {
				if (f.getName().equalsIgnoreCase(name))
					return f;
			}
			throw new RuntimeException("The type " + cls.getName() + " has no field " + name + ".");
		}
	}

	private static Object value(Field f, Object o) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
