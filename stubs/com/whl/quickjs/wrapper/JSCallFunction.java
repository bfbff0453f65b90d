package com.whl.quickjs.wrapper;

/**
 * Stand-in for the QuickJS wrapper's host function: Java code the script calls.
 */
public interface JSCallFunction {
    Object call(Object... args);
}
