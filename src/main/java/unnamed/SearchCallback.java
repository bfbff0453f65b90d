/*
 * Two callbacks of a multi-site search: one result per site, then a single completion call.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

/**
 * Told about a search across sites: each site's Result as it arrives (empty ones too), then once
 * that every site has answered. Both run on the main thread.
 */
public interface SearchCallback {

    void onResult(Result result);

    void onFinish();
}
