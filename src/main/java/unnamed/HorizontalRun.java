/*
 * Horizontal half of a constraint solver's dependency pass for one widget. update tries to resolve
 * the widget's width and its left and right nodes from the nodes it depends on. applyToWidget
 * copies the resolved left position into the widget's x, and clear and resetState drop resolved
 * state. The width can come from a percent of the parent, from a dimension ratio shared with the
 * vertical run, or from the span between anchor targets; the ratio cases resolve the vertical
 * run's dimension too. update returns early whenever an input is not ready, which leaves the run
 * unresolved for that call.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalRun extends WidgetRun {
    /**
     * Static scratch array shared by every instance. computeDimensions writes the width to index 0
     * and the height to index 1, and update reads them back right after the call.
     */
    public static final int[] tempDimensions = new int[2];

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Fits a ratio-bound box into the horizontal span end-start and the vertical span max-size.
     * Type 0 keeps the full height and sets width to height*ratio. Type 1 keeps the full width and
     * sets height to width*ratio. With -1 it takes the first box that fits: for width 100, height
     * 80 and ratio 2, the ratio width 160 exceeds 100, so the ratio height 50 is used and the
     * result is 100x50. Any other type, or no fit, leaves the array unchanged.
     */
    public static void computeDimensions(int[] storedDimensions, int start, int end, int size, int max, float ratio, int matchConstraintsType) {
        int width = end - start;
        int height = max - size;
        if (matchConstraintsType != -1) {
            if (matchConstraintsType == 0) {
                storedDimensions[0] = (int) ((height * ratio) + 0.5f);
                storedDimensions[1] = height;
                return;
            }
            if (matchConstraintsType == 1) {
                storedDimensions[0] = width;
                storedDimensions[1] = (int) ((width * ratio) + 0.5f);
                return;
            }
        } else {
            int ratioWidth = (int) ((height * ratio) + 0.5f);
            int ratioHeight = (int) ((width / ratio) + 0.5f);
            if (ratioWidth <= width) {
                storedDimensions[0] = ratioWidth;
                storedDimensions[1] = height;
                return;
            }
            if (ratioHeight <= height) {
                storedDimensions[0] = width;
                storedDimensions[1] = ratioHeight;
            }
        }
    }

    @Override
    public final void update(Dependency dependency) {
        // Run type 3 is resolved directly between the left and right anchors.
        if (RunTypeHelper.ordinal(this.runType) == 3) {
            ConstraintWidget constraintWidget = this.widget;
            updateRunCenter(constraintWidget.left, constraintWidget.right, 0);
            return;
        }
        WidgetRun2 dimension = this.dimension;
        DependencyNode start = this.start;
        DependencyNode end = this.end;
        // The labelled block lets the ratio branches break out to the positioning step below,
        // while the other branches return early.
        measure:
        {
            // Measuring runs only while the width is unresolved and set to match constraints.
            // Default width 2 takes a percent of the parent's resolved width, and default width 3
            // uses the dimension ratio.
            if (!dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                ConstraintWidget constraintWidget2 = this.widget;
                int defaultWidth = constraintWidget2.matchConstraintDefaultWidth;
                if (defaultWidth == 2) {
                    ConstraintWidget parent = constraintWidget2.parent;
                    if (parent != null) {
                        DependencyNode parentDimension = parent.horizontalRun.dimension;
                        if (parentDimension.resolved) {
                            // For example, a parent width of 300 and a percent of 0.25 resolve to
                            // (int)(75+0.5) = 75. Nothing is resolved until the parent's width is
                            // resolved.
                            dimension.resolve((int) ((parentDimension.value * constraintWidget2.matchConstraintPercentWidth) + 0.5f));
                        }
                    }
                } else if (defaultWidth == 3) {
                    int defaultHeight = constraintWidget2.matchConstraintDefaultHeight;
                    // When the default height is neither 0 nor 3, the width follows from the
                    // vertical run's current dimension value. Side -1 or 1 multiplies by the ratio
                    // and side 0 divides, so a height of 50 with ratio 2 and side 1 gives 100. Any
                    // other side resolves the width to 0.
                    if (defaultHeight != 0 && defaultHeight != 3) {
                        int ratioSide = constraintWidget2.dimensionRatioSide;
                        int size;
                        if (ratioSide == -1 || ratioSide == 1) {
                            size = (int) ((constraintWidget2.verticalRun.dimension.value * constraintWidget2.dimensionRatio) + 0.5f);
                        } else if (ratioSide == 0) {
                            size = (int) ((constraintWidget2.verticalRun.dimension.value / constraintWidget2.dimensionRatio) + 0.5f);
                        } else {
                            size = 0;
                        }
                        dimension.resolve(size);
                    } else {
                        WidgetRun verticalRun = constraintWidget2.verticalRun;
                        DependencyNode verticalStart = verticalRun.start;
                        DependencyNode verticalEnd = verticalRun.end;
                        boolean hasLeft = constraintWidget2.left.target != null;
                        boolean hasTop = constraintWidget2.top.target != null;
                        boolean hasRight = constraintWidget2.right.target != null;
                        boolean hasBottom = constraintWidget2.bottom.target != null;
                        int ratioSide = constraintWidget2.dimensionRatioSide;
                        // With all four sides anchored, both sizes come from computeDimensions. It
                        // is tried with vertical nodes resolved and horizontal targets ready, then
                        // with horizontal nodes resolved and vertical targets ready, then with all
                        // four targets ready.
                        if (hasLeft && hasTop && hasRight && hasBottom) {
                            float ratio = constraintWidget2.dimensionRatio;
                            int[] dims = tempDimensions;
                            if (verticalStart.resolved && verticalEnd.resolved) {
                                if (start.readyToSolve && end.readyToSolve) {
                                    // Start positions add their margin and end positions subtract
                                    // theirs. A start target at 0 with margin 8 and an end target
                                    // at 200 with margin 8 give a span from 8 to 192.
                                    computeDimensions(dims, ((DependencyNode) start.targets.get(0)).value + start.margin,
                                            ((DependencyNode) end.targets.get(0)).value - end.margin,
                                            verticalStart.value + verticalStart.margin,
                                            verticalEnd.value - verticalEnd.margin, ratio, ratioSide);
                                    dimension.resolve(dims[0]);
                                    this.widget.verticalRun.dimension.resolve(dims[1]);
                                }
                                return;
                            }
                            if (start.resolved && end.resolved) {
                                if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                    return;
                                }
                                computeDimensions(dims, start.value + start.margin, end.value - end.margin,
                                        ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin,
                                        ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                                dimension.resolve(dims[0]);
                                this.widget.verticalRun.dimension.resolve(dims[1]);
                            }
                            if (!start.readyToSolve || !end.readyToSolve || !verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                return;
                            }
                            computeDimensions(dims, ((DependencyNode) start.targets.get(0)).value + start.margin,
                                    ((DependencyNode) end.targets.get(0)).value - end.margin,
                                    ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin,
                                    ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                            dimension.resolve(dims[0]);
                            this.widget.verticalRun.dimension.resolve(dims[1]);
                        } else if (hasLeft && hasRight) {
                            if (!start.readyToSolve || !end.readyToSolve) {
                                return;
                            }
                            float ratio = constraintWidget2.dimensionRatio;
                            int startPos = ((DependencyNode) start.targets.get(0)).value + start.margin;
                            int endPos = ((DependencyNode) end.targets.get(0)).value - end.margin;
                            // Side 1 divides the width by the ratio to get the height, side -1 or
                            // 0 multiplies, and any other side resolves nothing. For a span of
                            // 200, ratio 2 and side 1, the height is 100, and the width stays 200
                            // if neither limit applies.
                            if (ratioSide != -1 && ratioSide != 0) {
                                if (ratioSide == 1) {
                                    int width = getLimitedDimension(endPos - startPos, 0);
                                    int height = (int) ((width / ratio) + 0.5f);
                                    int limitedHeight = getLimitedDimension(height, 1);
                                    dimension.resolve(height != limitedHeight ? (int) ((limitedHeight * ratio) + 0.5f) : width);
                                    this.widget.verticalRun.dimension.resolve(limitedHeight);
                                }
                            } else {
                                int width = getLimitedDimension(endPos - startPos, 0);
                                int height = (int) ((width * ratio) + 0.5f);
                                int limitedHeight = getLimitedDimension(height, 1);
                                dimension.resolve(height != limitedHeight ? (int) ((limitedHeight / ratio) + 0.5f) : width);
                                this.widget.verticalRun.dimension.resolve(limitedHeight);
                            }
                        } else if (hasTop && hasBottom) {
                            if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                return;
                            }
                            float ratio = constraintWidget2.dimensionRatio;
                            int startPos = ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin;
                            int endPos = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    int height = getLimitedDimension(endPos - startPos, 1);
                                    int width = (int) ((height * ratio) + 0.5f);
                                    int limitedWidth = getLimitedDimension(width, 0);
                                    int resolvedHeight = width != limitedWidth ? (int) ((limitedWidth / ratio) + 0.5f) : height;
                                    dimension.resolve(limitedWidth);
                                    this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                    break measure;
                                }
                                if (ratioSide != 1) {
                                    break measure;
                                }
                            }
                            int height = getLimitedDimension(endPos - startPos, 1);
                            int width = (int) ((height / ratio) + 0.5f);
                            int limitedWidth = getLimitedDimension(width, 0);
                            int resolvedHeight = width != limitedWidth ? (int) ((limitedWidth * ratio) + 0.5f) : height;
                            dimension.resolve(limitedWidth);
                            this.widget.verticalRun.dimension.resolve(resolvedHeight);
                        }
                    }
                }
            }
        }
        // Positioning needs both start and end to be ready, and once all three nodes are resolved
        // there is nothing left to do.
        ArrayList startTargets = start.targets;
        if (!start.readyToSolve) {
            return;
        }
        ArrayList endTargets = end.targets;
        if (!end.readyToSolve) {
            return;
        }
        if (start.resolved && end.resolved && dimension.resolved) {
            return;
        }
        if (!dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget constraintWidget6 = this.widget;
            // With default width 0 outside a horizontal chain, the widget spans exactly between
            // its targets plus their margins. Targets 10 and 210 with margins 5 and -5 give start
            // 15, end 205 and width 190.
            if (constraintWidget6.matchConstraintDefaultWidth == 0 && !constraintWidget6.isInHorizontalChain()) {
                int startPos = ((DependencyNode) startTargets.get(0)).value + start.margin;
                int endPos = ((DependencyNode) endTargets.get(0)).value + end.margin;
                start.resolve(startPos);
                end.resolve(endPos);
                dimension.resolve(endPos - startPos);
                return;
            }
        }
        // For matchConstraintsType 1, the width is the smaller of the available span and
        // wrapValue, raised to matchConstraintMinWidth and capped by matchConstraintMaxWidth only
        // when that is positive. A span of 300, wrap 120, min 150 and max 0 gives 150.
        if (!dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.matchConstraintsType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
            int startPos = ((DependencyNode) startTargets.get(0)).value + start.margin;
            int available = Math.min(((DependencyNode) endTargets.get(0)).value + end.margin - startPos, dimension.wrapValue);
            ConstraintWidget constraintWidget7 = this.widget;
            int maxWidth = constraintWidget7.matchConstraintMaxWidth;
            int size = Math.max(constraintWidget7.matchConstraintMinWidth, available);
            dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, size) : size);
        }
        // Once the width is known, the free space is split by the horizontal bias. When both
        // anchors share one target node, bias 0.5 is forced and the margins are ignored, which
        // centres the widget on that node. For example, a span of 0 to 300 with width 100 and bias
        // 0.3 gives start (int)(60+0.5) = 60 and end 160.
        if (dimension.resolved) {
            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
            int startValue = startTarget.value;
            int startPos = start.margin + startValue;
            int endValue = endTarget.value;
            int endPos = end.margin + endValue;
            float bias = this.widget.horizontalBiasPercent;
            if (startTarget == endTarget) {
                bias = 0.5f;
            } else {
                startValue = startPos;
                endValue = endPos;
            }
            start.resolve((int) ((endValue - startValue - dimension.value) * bias + (startValue + 0.5f)));
            end.resolve(start.value + dimension.value);
        }
    }

    @Override
    public final void applyToWidget() {
        DependencyNode dependencyNode = this.start;
        // Only the left edge is written back, and an unresolved start leaves x as it was.
        if (dependencyNode.resolved) {
            this.widget.x = dependencyNode.value;
        }
    }

    @Override
    public final void clear() {
        // Unlike resetState, this also drops the run's group link and clears the dimension node
        // rather than only marking it unresolved.
        this.group = null;
        this.start.clear();
        this.end.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    @Override
    public final boolean supportsWrapComputation() {
        // Only a match-constraint width with default 0 takes part in wrap computation; every other
        // behaviour does.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.widget.matchConstraintDefaultWidth == 0;
        }
        return true;
    }

    /**
     * Keeps the group, clears start and end and also sets their resolved flags to false. The
     * dimension only loses its resolved flag, so its value stays.
     */
    public final void resetState() {
        this.resolved = false;
        DependencyNode dependencyNode = this.start;
        dependencyNode.clear();
        dependencyNode.resolved = false;
        DependencyNode dependencyNode2 = this.end;
        dependencyNode2.clear();
        dependencyNode2.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }
}
