/*
 * A base class whose methods are all empty, so subclasses override only the events they need, the
 * OkHttp ones included. kind is a tag fixed at construction.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * What a loader tells its caller: onStart, then onSuccess or onError; also an OkHttp callback.
 */
public abstract class TaskCallback implements Callback {

    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onError(String msg) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
