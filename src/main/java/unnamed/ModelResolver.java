/*
 * Lets Kotlin code fetch a keyed ViewModel by KClass.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A ViewModelProvider that looks models up by Kotlin class and key.
 */
public final class ModelResolver extends ViewModelProvider {

    public ModelResolver(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public ViewModel resolve(KClass modelClass, String key) {
        // The KClass is turned into its Java class for the keyed get, which returns the model
        // stored under key or has the factory create and store one.
        return get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
