package com.whl.quickjs.wrapper;

import java.util.Map;

/**
 * Stand-in for the QuickJS wrapper's map factory.
 */
public interface MapCreator {
    Map<String, Object> get();
}
