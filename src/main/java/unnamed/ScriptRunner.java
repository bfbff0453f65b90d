/*
 * Both methods fetch a global scope from the given Context with ScriptRuntime.getGlobal and
 * execute the script in it; neither enters or leaves a Context itself.
 */
package unnamed;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

/**
 * The bodies of Rhino's OptRuntime.main and JavaAdapter.runScript, for callers that already hold
 * a Context.
 */
public final class ScriptRunner {
    private ScriptRunner() {
    }

    // Runs a compiled main script in a fresh global scope with the arguments as "arguments".
    public static Object runMain(String[] args, Script script, Context cx) {
        ScriptableObject global = ScriptRuntime.getGlobal(cx);
        // The String arguments are copied into an Object array because newArray takes Object[].
        Object[] argsCopy = new Object[args.length];
        System.arraycopy(args, 0, argsCopy, 0, args.length);
        Scriptable argsObj = cx.newArray(global, argsCopy);
        // DONTENUM hides arguments from for-in enumeration over the global scope.
        global.defineProperty("arguments", argsObj, ScriptableObject.DONTENUM);
        script.exec(cx, global);
        // Always returns null; the script's own result is not returned.
        return null;
    }

    // Runs the script in a fresh global scope and returns that scope.
    public static ScriptableObject runScript(Script script, Context cx) {
        ScriptableObject global = ScriptRuntime.getGlobal(cx);
        script.exec(cx, global);
        return global;
    }
}
