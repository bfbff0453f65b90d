/*
 * Abstract sheet base that adds no members to ViewHost.
 */
package unnamed;

public abstract class BaseSheet extends ViewHost {}
