/*
 * Holds the list of service providers, built once when the class loads from a fixed array holding
 * one default provider.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class ServiceRegistry {

    public static final List providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            // Any failure while creating the providers is rethrown as a ServiceConfigurationError
            // with the same message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        providers = SequencesKt.toList(SequencesKt.asSequence(iterator));
    }
}
