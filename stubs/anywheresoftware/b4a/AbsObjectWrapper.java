// Stand-in for the framework's base of every wrapper: it holds one object of the wrapped type.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Returns the given wrapper, now holding raw. */
	@SuppressWarnings("unchecked")
	public static <W> W ConvertToWrapper(W emptyWrapper, Object raw) {
		((AbsObjectWrapper<Object>) emptyWrapper).setObject(raw);
		return emptyWrapper;
	}
}
