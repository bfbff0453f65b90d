/*
 * Looks up view models by an explicit key, taking a Kotlin class and converting it to its Java
 * class for the standard provider.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A ViewModelProvider that takes the model's Kotlin class: the model kept under key in the store,
 * made by the factory on first use.
 */
public final class ViewModelProviderImpl extends ViewModelProvider {

    public ViewModelProviderImpl(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public ViewModel getViewModel(KClass modelClass, String key) {
        // Models are kept in the store under key rather than under the class name, so two keys
        // give two separate instances of the same class.
        return get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
