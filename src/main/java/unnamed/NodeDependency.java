/*
 * Implementations react in update to the dependency passed in.
 */
package unnamed;

/**
 * A part of a layout's dependency graph that is told when a node it depends on is resolved.
 */
public interface NodeDependency {

    void update(NodeDependency dependency);
}
