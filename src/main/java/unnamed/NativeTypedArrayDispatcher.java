package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

/**
 * Routes a call to one of the static NativeTypedArrayView entry points chosen by index, so a
 * single Callable class can serve many functions.
 */
public final class NativeTypedArrayDispatcher implements Callable
{
	/**
	 * Selects the target method in call; 0 to 28 map to distinct methods and every other value,
	 * including negatives, falls to the default branch.
	 */
	public final int index;
	public final NativeTypedArrayView.RealThis target;

	public NativeTypedArrayDispatcher(NativeTypedArrayView.RealThis target, int index)
	{
		this.index = index;
		this.target = target;
	}

	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Reordering these cases changes which function each existing index invokes, so indices
		// already handed out must keep their meaning.
		switch (this.index)
		{
		case 0:
			return NativeTypedArrayView.Q(this.target, context, scope, thisObj, args);
		case 1:
			return NativeTypedArrayView.v(this.target, context, scope, thisObj, args);
		case 2:
			return NativeTypedArrayView.w(this.target, context, scope, thisObj, args);
		case 3:
			return NativeTypedArrayView.s(this.target, context, scope, thisObj, args);
		case 4:
			return NativeTypedArrayView.z(this.target, context, scope, thisObj, args);
		case 5:
			return NativeTypedArrayView.t(this.target, context, scope, thisObj, args);
		case 6:
			return NativeTypedArrayView.k(this.target, context, scope, thisObj, args);
		case 7:
			return NativeTypedArrayView.h(this.target, context, scope, thisObj, args);
		case 8:
			return NativeTypedArrayView.I(this.target, context, scope, thisObj, args);
		case 9:
			return NativeTypedArrayView.M(this.target, context, scope, thisObj, args);
		case 10:
			return NativeTypedArrayView.D(this.target, context, scope, thisObj, args);
		case 11:
			return NativeTypedArrayView.A(this.target, context, scope, thisObj, args);
		case 12:
			return NativeTypedArrayView.m(this.target, context, scope, thisObj, args);
		case 13:
			return NativeTypedArrayView.H(this.target, context, scope, thisObj, args);
		case 14:
			return NativeTypedArrayView.i(this.target, context, scope, thisObj, args);
		case 15:
			return NativeTypedArrayView.N(this.target, context, scope, thisObj, args);
		case 16:
			return NativeTypedArrayView.p(this.target, context, scope, thisObj, args);
		case 17:
			return NativeTypedArrayView.E(this.target, context, scope, thisObj, args);
		case 18:
			return NativeTypedArrayView.u(this.target, context, scope, thisObj, args);
		case 19:
			return NativeTypedArrayView.o(this.target, context, scope, thisObj, args);
		case 20:
			return NativeTypedArrayView.F(this.target, context, scope, thisObj, args);
		case 21:
			return NativeTypedArrayView.q(this.target, context, scope, thisObj, args);
		case 22:
			return NativeTypedArrayView.y(this.target, context, scope, thisObj, args);
		case 23:
			return NativeTypedArrayView.j(this.target, context, scope, thisObj, args);
		case 24:
			return NativeTypedArrayView.K(this.target, context, scope, thisObj, args);
		case 25:
			return NativeTypedArrayView.R(this.target, context, scope, thisObj, args);
		case 26:
			return NativeTypedArrayView.L(this.target, context, scope, thisObj, args);
		case 27:
			return NativeTypedArrayView.G(this.target, context, scope, thisObj, args);
		case 28:
			return NativeTypedArrayView.O(this.target, context, scope, thisObj, args);
		// Any index outside 0 to 28 lands here rather than failing, so a wrong index silently
		// calls C.
		default:
			return NativeTypedArrayView.C(this.target, context, scope, thisObj, args);
		}
	}
}
