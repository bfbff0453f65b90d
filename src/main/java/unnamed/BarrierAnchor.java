/*
 * Implements the layout run for a barrier widget, which resolves to the outermost edge of the
 * widgets it references. apply() links the barrier's start node to one edge of each referenced
 * widget: horizontal start, horizontal end, vertical start or vertical end for barrier types 0 to
 * 3. It collects those edges in start.targets and links the barrier's own run nodes to start. Once
 * the targets are resolved, update() picks the minimum or maximum edge value plus the margin.
 * applyToWidget() then copies that value into the widget's x or y coordinate.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierAnchor extends LayoutRun {
    public BarrierAnchor(LayoutWidget barrier) {
        super(barrier);
    }

    @Override
    public final void update(NodeDependency dependency) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        ArrayList<AnchorNode> override = this.start.targets;
        // max starts at 0 and min uses -1 to mean unset, so with no targets the node resolves to
        // margin - 1 or margin, depending on the type. With targets 10 and 40 and a margin of 5,
        // type 0 or 2 resolves to 15 and type 1 or 3 resolves to 45.
        int max = 0;
        int min = -1;
        for (AnchorNode element : override) {
            int targetValue = element.value;
            if (min == -1 || targetValue < min) {
                min = targetValue;
            }
            max = Math.max(max, targetValue);
        }
        // Types 0 and 2 follow the start edges of their widgets, so they take the smallest value;
        // the two end-edge types take the largest.
        if (barrierType == 0 || barrierType == 2) {
            this.start.resolve(min + barrier.margin);
        } else {
            this.start.resolve(max + barrier.margin);
        }
    }

    @Override
    public final void apply() {
        // Does nothing unless the widget is a BarrierWidget, whereas update() casts without
        // checking.
        AnchorNode barrierAnchor;
        LayoutWidget starter = this.widget;
        if (starter instanceof BarrierWidget) {
            BarrierWidget barrier = (BarrierWidget) starter;
            this.start.delegateToRun = true;
            ArrayList override = this.start.targets;
            int barrierType = barrier.barrierType;
            boolean allowViewDependencies = barrier.allowsGone;
            // Each branch registers start in the chosen edge's dependencies and adds that edge to
            // start.targets, the list update() scans. Barrier types 0, 1, 2 and 3 set start.type
            // to 4, 5, 6 and 7 respectively.
            int index = 0;
            // Visibility 8 is View.GONE; gone widgets are skipped unless the barrier allows them.
            if (barrierType != 0) {
                if (barrierType == 1) {
                    this.start.type = 5;
                    for (index = 0; index < barrier.widgetCount; index++) {
                        LayoutWidget dependency = barrier.widgets[index];
                        if (!allowViewDependencies && dependency.visibility == 8) {
                            continue;
                        }
                        barrierAnchor = dependency.horizontalRun.end;
                        barrierAnchor.dependencies.add(this.start);
                        override.add(barrierAnchor);
                    }
                    // Horizontal barriers link the barrier's own horizontal run nodes to start;
                    // the vertical branches link the vertical run nodes instead.
                    connect(this.widget.horizontalRun.start);
                    connect(this.widget.horizontalRun.end);
                } else if (barrierType == 2) {
                    this.start.type = 6;
                    for (index = 0; index < barrier.widgetCount; index++) {
                        LayoutWidget dependency = barrier.widgets[index];
                        if (!allowViewDependencies && dependency.visibility == 8) {
                            continue;
                        }
                        barrierAnchor = dependency.verticalRun.start;
                        barrierAnchor.dependencies.add(this.start);
                        override.add(barrierAnchor);
                    }
                    connect(this.widget.verticalRun.start);
                    connect(this.widget.verticalRun.end);
                } else if (barrierType == 3) {
                    this.start.type = 7;
                    for (index = 0; index < barrier.widgetCount; index++) {
                        LayoutWidget dependency = barrier.widgets[index];
                        if (!allowViewDependencies && dependency.visibility == 8) {
                            continue;
                        }
                        barrierAnchor = dependency.verticalRun.end;
                        barrierAnchor.dependencies.add(this.start);
                        override.add(barrierAnchor);
                    }
                    connect(this.widget.verticalRun.start);
                    connect(this.widget.verticalRun.end);
                }
            } else {
                this.start.type = 4;
                for (index = 0; index < barrier.widgetCount; index++) {
                    LayoutWidget dependency = barrier.widgets[index];
                    if (!allowViewDependencies && dependency.visibility == 8) {
                        continue;
                    }
                    barrierAnchor = dependency.horizontalRun.start;
                    barrierAnchor.dependencies.add(this.start);
                    override.add(barrierAnchor);
                }
                connect(this.widget.horizontalRun.start);
                connect(this.widget.horizontalRun.end);
            }
        }
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget target = this.widget;
        if (target instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) target).barrierType;
            // Types 0 and 1 link horizontal edges, so the resolved value is a horizontal position;
            // types 2 and 3 write y.
            if (barrierType == 0 || barrierType == 1) {
                this.widget.x = this.start.value;
            } else {
                this.widget.y = this.start.value;
            }
        }
    }

    @Override
    public final void clear() {
        // Drops the group reference and resets the start node, so apply() must run again before
        // the next resolution.
        this.group = null;
        this.start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    /**
     * Links in the opposite direction from the loops in apply(): the given node goes into start's
     * dependencies and start goes into that node's targets.
     */
    public final void connect(AnchorNode dependency) {
        this.start.dependencies.add(dependency);
        dependency.targets.add(this.start);
    }
}
