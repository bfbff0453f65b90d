/*
 * Serves many typed array prototype functions from one Callable class by mapping a fixed index to
 * a method name. Each call resolves the receiver through target, then looks the named method up on
 * that object through ScriptableObject.callMethod and invokes it with the original arguments. The
 * caller's scope is not used, and the return value is whatever the named method returns.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.typedarrays.TypedArrayAccess;

/**
 * Routes a call to one of the typed array prototype methods chosen by index, so a single
 * Callable class can serve many functions. The indices follow the order in which Rhino's
 * NativeTypedArrayView.init defines the methods; target checks the receiver's type first.
 */
public final class NativeTypedArrayDispatcher implements Callable
{
	/**
	 * Chosen at construction; 0 to 28 pick explicit names and everything else picks values.
	 */
	public final int index;
	/**
	 * Supplies the object each named method is called on, given the incoming thisObj.
	 */
	public final TypedArrayAccess.RealThis target;

	public NativeTypedArrayDispatcher(TypedArrayAccess.RealThis target, int index)
	{
		this.index = index;
		this.target = target;
	}

	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The names run in alphabetical order from at to toString, so inserting a name shifts the
		// index of every later one, and callers passing indices must change with it.
		switch (this.index)
		{
		case 0:
			// callMethod fetches the property named here from the resolved object and calls it, so
			// the resolved object must expose a function under that name or the call fails in
			// Rhino.
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "at", args);
		case 1:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "copyWithin", args);
		case 2:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "entries", args);
		case 3:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "every", args);
		case 4:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "fill", args);
		case 5:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "filter", args);
		case 6:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "find", args);
		case 7:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "findIndex", args);
		case 8:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "findLast", args);
		case 9:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "findLastIndex", args);
		case 10:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "forEach", args);
		case 11:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "includes", args);
		case 12:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "indexOf", args);
		case 13:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "join", args);
		case 14:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "keys", args);
		case 15:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "lastIndexOf", args);
		case 16:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "map", args);
		case 17:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "reduce", args);
		case 18:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "reduceRight", args);
		case 19:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "reverse", args);
		case 20:
			// Index 20 maps to set, the one name here that writes into the array from args.
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "set", args);
		case 21:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "slice", args);
		case 22:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "some", args);
		case 23:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "sort", args);
		case 24:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "subarray", args);
		case 25:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "toLocaleString", args);
		case 26:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "toReversed", args);
		case 27:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "toSorted", args);
		case 28:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "toString", args);
		// Any index outside 0 to 28 lands here rather than failing, so a wrong index silently
		// calls values.
		default:
			return ScriptableObject.callMethod(context, this.target.realThis(thisObj), "values", args);
		}
	}
}
