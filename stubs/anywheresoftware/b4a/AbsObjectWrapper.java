// Stand-in for the B4A runtime (anywheresoftware.b4a): base of the wrappers that hold one Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectWrapper)
			o = o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).object : ((ObjectWrapper<?>) o).getObject();
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
	}

	/** Puts the given object into the wrapper and returns the wrapper. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <W extends ObjectWrapper> W ConvertToWrapper(W wrapper, Object object) {
		if (object instanceof ObjectWrapper)
			object = ((ObjectWrapper) object).getObject();
		wrapper.setObject(object);
		return wrapper;
	}
}
