/*
 * Tests whether an object is an instance of the stored class; kind 0 first casts it to
 * DIDLObject.Property and every other kind to TreeNode, so a non-null value of neither type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.jupnp.support.model.DIDLObject;

public final class ClassFilterPredicate implements Predicate
{
    public final Class type;
    public final int kind;

    public ClassFilterPredicate(Class cls, int index)
    {
        this.kind = index;
        this.type = cls;
    }

    @Override
    public final boolean test(Object obj)
    {
        Class cls = this.type;
        switch (this.kind)
        {
        case 0:
            return cls.isInstance((DIDLObject.Property) obj);
        default:
            return cls.isInstance((TreeNode) obj);
        }
    }
}
