/*
 * Model loader whose mode, fixed at construction, picks both the accepted model type and the
 * fetcher: byte arrays and data image strings get an InlineDataFetcher, files a FileFetcher, each
 * keyed by a ModelKey of the model.
 */
package unnamed;

import java.io.File;

/** Loader for byte arrays (mode 0), data image uris (mode 1) and files (other modes). */
public final class DataModelLoader implements ModelHandler {
    public final int mode;
    public final Object handler;

    @Override
    public final boolean handles(Object model) {
        switch (this.mode) {
            case 0:
                // Mode 0 accepts any model that casts to byte[]; another type throws
                // ClassCastException instead of returning false.
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                // Only the prefix is tested, so "data:image/png;base64,..." passes and
                // "data:text/plain,..." does not.
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final LoadEntry buildLoadData(Object model, int width, int height, LoadOptions options) {
        int mode = this.mode;
        Object handler = this.handler;
        switch (mode) {
            case 0:
                byte[] bytes = (byte[]) model;
                return new LoadEntry(new ModelKey(bytes), new InlineDataFetcher(bytes, (ActivityCallback) handler, 1));
            case 1:
                return new LoadEntry(new ModelKey(model), new InlineDataFetcher(model.toString(), (ActivityCallback) handler));
            default:
                File file = (File) model;
                return new LoadEntry(new ModelKey(file), new FileFetcher(file, (MultiTypeHandler) handler, 0));
        }
    }

    /**
     * The handler must be an ActivityCallback for modes 0 and 1 and a MultiTypeHandler otherwise,
     * or buildLoadData throws ClassCastException.
     */
    public DataModelLoader(Object obj, int i) {
        this.mode = i;
        this.handler = obj;
    }
}
