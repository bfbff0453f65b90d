/*
 * One class with two uses. The four fields hold either the episode's identity strings or, from the
 * second constructor, the view-model store, factory and extras, with name left null. get casts the
 * fields back, so it works only on the three-argument form. toString uses the null name to tell
 * the two forms apart.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Two uses share this class. With four strings it identifies one episode of one source line:
 * site key, flag name, episode url and episode name, so that a play result can be matched with
 * the episode it was asked for. With a view-model store, factory and extras it is a view-model
 * provider: get returns the store's view model for a key, creating it with the factory.
 */
public final class EpisodeKey {
    public final Object site;
    public final Object flag;
    public final Object url;
    public final Object name;

    public EpisodeKey(String site, String flag, String url, String name) {
        this.site = site;
        this.flag = flag;
        this.url = url;
        this.name = name;
    }

    public EpisodeKey(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.site = store;
        this.flag = factory;
        this.url = extras;
        this.name = null;
    }

    public ViewModel get(KClass kClass, String key) {
        // A new provider on each call is enough, because the store keeps models by key and the
        // same key returns the same instance.
        ViewModelProvider provider = new ViewModelProvider((ViewModelStore) this.site, (ViewModelProvider.Factory) this.flag, (CreationExtras) this.url);
        return provider.get(key, JvmClassMappingKt.getJavaClass(kClass));
    }

    @Override
    public String toString() {
        // The four-string form prints site|flag|url|name; a null name prints just the class name.
        return this.name == null ? "EpisodeKey" : this.site + "|" + this.flag + "|" + this.url + "|" + this.name;
    }
}
