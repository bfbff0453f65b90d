/*
 * One apply call per loaded value, and the null check is the whole mapping: a found value passes
 * through untouched, while an empty load yields a new CommandResult(-3) each time.
 */
package unnamed;

import java.util.function.Function;

/**
 * Kind 0 turns a loaded library item into the answer for its controller: the item itself, or a
 * bad-value result (-3) when nothing was found.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final int kind;
    public final SessionStub owner;

    public ResultMapper(SessionStub owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(Object value) {
        return value == null ? new CommandResult(-3) : value;
    }
}
