/*
 * Offers two static ways to create an object: running a class's no-argument constructor, or
 * allocating it without running any constructor. Both turn every checked failure into an unchecked
 * exception that names the constructor or type in its message.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** The two ways Gson's ConstructorConstructor creates an object. */
public final class InstanceMaker {
    private InstanceMaker() {
    }

    // Calls a no-argument constructor.
    public static Object newInstance(Constructor constructor) {
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            // The class could not be instantiated, for example because it is abstract.
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The exception the constructor itself threw is reported as the cause, not the
            // reflection wrapper around it.
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            // An access failure comes out as a JSON I/O error rather than a plain runtime one.
            throw new JsonIOException("Unexpected IllegalAccessException occurred", e);
        }
    }

    // Creates an instance without running any constructor.
    public static Object allocate(Class type) {
        try {
            // No constructor or field initializer runs, so every field keeps its default value.
            return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception e) {
            // Any failure of the allocator, whatever its type, is wrapped with advice on making
            // the type constructible.
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
