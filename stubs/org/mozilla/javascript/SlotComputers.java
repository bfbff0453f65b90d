package org.mozilla.javascript;

/**
 * The slot-making lambdas of Rhino's ScriptableObject (its private ensureAccessorSlot,
 * ensureLambdaSlot and ensureLazySlot, and the plain value slot), for the app's SlotMap.SlotComputer
 * (ThrowHelper). It sits in Rhino's package because Rhino's slot constructors are package-private.
 * Each computation keeps an existing slot of its kind, turns another slot into its kind (name,
 * index, attributes and value carried over), or makes a new one.
 */
public final class SlotComputers {

    private SlotComputers() {
    }

    public static Slot valueSlot(Object key, int index, Slot existing) {
        return existing != null ? existing : newSlot(key, index);
    }

    public static Slot accessorSlot(Object key, int index, Slot existing) {
        if (existing instanceof AccessorSlot) {
            return existing;
        }
        return new AccessorSlot(existing != null ? existing : newSlot(key, index));
    }

    public static Slot lambdaSlot(Object key, int index, Slot existing) {
        if (existing instanceof LambdaSlot) {
            return existing;
        }
        return new LambdaSlot(existing != null ? existing : newSlot(key, index));
    }

    public static Slot lazyLoadSlot(Object key, int index, Slot existing) {
        if (existing instanceof LazyLoadSlot) {
            return existing;
        }
        return new LazyLoadSlot(existing != null ? existing : newSlot(key, index));
    }

    // As Rhino's slot maps do: a named slot holds its name's hash, an indexed one its index.
    private static Slot newSlot(Object key, int index) {
        return new Slot(key, key != null ? key.hashCode() : index, 0);
    }
}
