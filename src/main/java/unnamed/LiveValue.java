/*
 * setValue runs inside the task handed to App.post, one task per call; LiveData allows setValue
 * only on the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.tornerix.android.tv.App;

/**
 * A view model's observable value. post may be called from any thread; unlike postValue, every
 * value posted is delivered, in order.
 */
public class LiveValue<T> extends MutableLiveData<T> {

    public void post(T value) {
        App.post(() -> setValue(value));
    }
}
