package unnamed;

import java.util.ArrayList;

/**
 * One position of a widget in the layout's dependency graph: the nodes it is computed from
 * (targets), the parts told once it is resolved (dependencies), and its value.
 */
public class AnchorNode implements NodeDependency {
    public final LayoutRun run;
    public final ArrayList<AnchorNode> targets = new ArrayList<>();
    public final ArrayList<NodeDependency> dependencies = new ArrayList<>();
    public int value;
    public int type;
    public boolean resolved;
    // Set when the run that owns this node computes it, rather than the node itself.
    public boolean delegateToRun;

    public AnchorNode(LayoutRun run) {
        this.run = run;
    }

    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (NodeDependency dependency : new ArrayList<>(this.dependencies)) {
            dependency.update(this);
        }
    }

    // Once every target is resolved, the owning run computes this node; a node that is not left
    // to its run and follows a single target takes that target's value.
    @Override
    public void update(NodeDependency dependency) {
        for (AnchorNode target : this.targets) {
            if (!target.resolved) {
                return;
            }
        }
        if (this.delegateToRun && this.run != null) {
            this.run.update(this);
        } else if (this.targets.size() == 1) {
            resolve(this.targets.get(0).value);
        }
    }

    public void clear() {
        this.targets.clear();
        this.dependencies.clear();
        this.resolved = false;
        this.value = 0;
    }
}
