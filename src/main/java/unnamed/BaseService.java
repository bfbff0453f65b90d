package unnamed;

import android.app.Service;

/**
 * Base class for the app's services.
 */
public abstract class BaseService extends Service {

    /**
     * Shared default constant for subclasses of this service base.
     */
    public static final int DEFAULT_VALUE = 0;

}
