/*
 * Supplies a value through Function0 that depends on kind. Kind 0 finds SQLiteDatabase's hidden
 * getThreadSession method and makes it accessible. Kind 1 takes the method held by
 * ReflectNames.lazyFirst and finds beginTransaction on its return type, with int, listener, int
 * and CancellationSignal parameters. Either lookup returns null on any Throwable or missing piece.
 * Kinds 2 and 3 return Unit, and any other kind returns true.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReflectionLookup implements Function0 {
    public final int kind;

    public ReflectionLookup(int kind) {
        this.kind = kind;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Method method = null;
        switch (kind) {
            case 0:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 1:
                try {
                    String[] names = ReflectNames.EMPTY_STRINGS;
                    // A null lazy value yields null without further lookups.
                    Method threadSession = (Method) ReflectNames.lazyFirst.getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable unused2) {
                }
                return method;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return Boolean.TRUE;
        }
    }

    /**
     * The provider argument is not kept; only kind decides the result.
     */
    public ReflectionLookup(Provider provider, int kind) {
        this.kind = kind;
    }
}
