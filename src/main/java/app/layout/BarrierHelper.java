/*
 * Places a barrier line in a constraint layout from the edges of the widgets it references.
 * barrierType picks the side: types 0 and 1 take the minimum left or maximum right edge, and types
 * 2 and 3 take the minimum top or maximum bottom edge, each shifted by margin. addToSolver first
 * tries updateBarrier. If that places the barrier, both of its sides are pinned there; otherwise
 * solver rows and weighted equalities link the barrier to every counted widget. Widgets are
 * counted only when allowsGoneWidgets is true or the widget is itself a barrier.
 */
package app.layout;

import builders.StringBuilders;
import solver.EquationSystem;
import solver.Row;
import solver.Variable;
import strings.StringConcat;

public final class BarrierHelper extends HelperWidget {

    /**
     * 0 is left, 1 right, 2 top and 3 bottom, as read in updateBarrier; any other value gives
     * getOrientation -1 and makes addToSolver create only the anchor variables.
     */
    private int barrierType = 0;
    /**
     * When false, only widgets that are themselves barriers take part in placement, solver rows
     * and resetChildConstraints.
     */
    private boolean allowsGoneWidgets = true;
    /**
     * Added to the chosen edge in updateBarrier and used as the offset in every solver row.
     */
    private int margin = 0;

    /**
     * Set by a successful updateBarrier and reported by both isResolved and isMeasured, so a
     * barrier that references this one can tell that it is placed; addToSolver clears it again
     * after pinning.
     */
    boolean resolved = false;

    // Places the barrier directly once every counted widget is resolved along the barrier's axis.
    public boolean updateBarrier() {
        // Horizontal types need each counted widget resolved and vertical types need it measured;
        // a single failing widget stops direct placement.
        boolean allResolved = true;
        for (int i = 0; i < this.widgetsCount; i++) {
            Widget widget = this.widgets[i];
            if (this.allowsGoneWidgets || widget.isBarrier()) {
                if ((barrierType == 0 || barrierType == 1) && !widget.isResolved()) {
                    allResolved = false;
                } else if ((barrierType == 2 || barrierType == 3) && !widget.isMeasured()) {
                    allResolved = false;
                }
            }
        }
        // With no widgets, or with any widget not ready, false is returned and addToSolver falls
        // back to solver rows.
        if (allResolved && widgetsCount > 0) {
            boolean first = true;
            int result = 0;
            for (int i = 0; i < this.widgetsCount; i++) {
                Widget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.isBarrier()) {
                    // The first counted widget seeds result, so min and max compare real edges
                    // rather than 0; if no widget is counted, result stays 0 and the barrier lands
                    // at margin.
                    if (first) {
                        first = false;
                        if (this.barrierType == 0) {
                            result = widget.getAnchor(Anchor.Type.LEFT).getFinalValue();
                        } else if (this.barrierType == 1) {
                            result = widget.getAnchor(Anchor.Type.RIGHT).getFinalValue();
                        } else if (this.barrierType == 2) {
                            result = widget.getAnchor(Anchor.Type.TOP).getFinalValue();
                        } else if (this.barrierType == 3) {
                            result = widget.getAnchor(Anchor.Type.BOTTOM).getFinalValue();
                        }
                    }
                    if (this.barrierType == 0) {
                        result = Math.min(result, widget.getAnchor(Anchor.Type.LEFT).getFinalValue());
                    } else if (this.barrierType == 1) {
                        result = Math.max(result, widget.getAnchor(Anchor.Type.RIGHT).getFinalValue());
                    } else if (this.barrierType == 2) {
                        result = Math.min(result, widget.getAnchor(Anchor.Type.TOP).getFinalValue());
                    } else if (this.barrierType == 3) {
                        result = Math.max(result, widget.getAnchor(Anchor.Type.BOTTOM).getFinalValue());
                    }
                }
            }
            // For type 1 with right edges 120 and 200 and margin 8, result is 200 + 8 = 208 and
            // both horizontal ends are set to 208, giving a zero-width line.
            result += this.margin;
            if (this.barrierType == 0 || this.barrierType == 1) {
                this.setFinalHorizontal(result, result);
            } else {
                this.setFinalVertical(result, result);
            }
            resolved = true;
            return true;
        }
        return false;
    }

    public boolean getAllowsGoneWidgets() {
        return this.allowsGoneWidgets;
    }

    public int getBarrierType() {
        return this.barrierType;
    }

    public int getMargin() {
        return this.margin;
    }

    public int getOrientation() {
        if (this.barrierType == 0 || this.barrierType == 1) {
            return 0;
        } else if (this.barrierType == 2 || this.barrierType == 3) {
            return 1;
        }
        return -1;
    }

    @Override
    public boolean isResolved() {
        return resolved;
    }

    /**
     * Flags each counted widget as inside a barrier on orientation 0 or 1, matching
     * getOrientation; a type outside 0 to 3 flags nothing.
     */
    protected void resetChildConstraints() {
        for (int i = 0; i < this.widgetsCount; i++) {
            Widget widget = this.widgets[i];
            if (!(this.allowsGoneWidgets || widget.isBarrier())) {
                continue;
            }
            if (this.barrierType == 0 || this.barrierType == 1) {
                widget.markInBarrier(0, true);
            } else if (this.barrierType == 2 || this.barrierType == 3) {
                widget.markInBarrier(1, true);
            }
        }
    }

    @Override
    public boolean isMeasured() {
        return this.resolved;
    }

    public void setAllowsGoneWidgets(boolean allowsGoneWidgets) {
        this.allowsGoneWidgets = allowsGoneWidgets;
    }
    public void setBarrierType(int barrierType) {
        this.barrierType = barrierType;
    }

    @Override
    public void addToSolver(EquationSystem system, boolean optimize) {
        // Fills anchors so that the index equals barrierType (0 left, 1 right, 2 top, 3 bottom);
        // anchors[barrierType] below relies on this order.
        Anchor[] anchors = this.anchors;
        anchors[0] = left;
        anchors[2] = top;
        anchors[1] = right;
        anchors[3] = bottom;
        // Every anchor gets a solver variable, even when the type is out of range or the barrier
        // is already placed.
        for (int i = 0; i < anchors.length; ++i) {
            Anchor anchor = anchors[i];
            anchor.solverVariable = system.createVariable(anchor);
        }
        if (this.barrierType >= 0 && this.barrierType < 4) {
            Anchor barrierConstraint = anchors[this.barrierType];
            // Direct placement is tried first so that no rows are added when every referenced edge
            // is already known.
            if (!this.resolved) {
                this.updateBarrier();
            }
            if (!this.resolved) {
                // A counted widget that is match-constraint along the barrier's axis and attached
                // at both ends can still resize, so finding one stops the search.
                boolean hasMatchConstraintWidgets = false;
                for (int i = 0; i < this.widgetsCount; ++i) {
                    Widget widget = this.widgets[i];
                    if (!this.allowsGoneWidgets && !widget.isBarrier()) {
                        continue;
                    }
                    int n = this.barrierType;
                    Widget.DimensionMode matchConstraintType = Widget.DimensionMode.MATCH_CONSTRAINT;
                    if ((n == 0 || n == 1) && widget.dimensionModes[0] == matchConstraintType
                            && widget.left.target != null && widget.right.target != null
                            || (n == 2 || n == 3) && widget.dimensionModes[1] == matchConstraintType
                            && widget.top.target != null && widget.bottom.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
                boolean horizontalConnected = left.isConnected() || right.isConnected();
                boolean verticalConnected = top.isConnected() || bottom.isConnected();
                // The pull toward the widgets gets strength 5 only when no such widget exists and
                // the barrier's own anchors on its axis are connected; otherwise it is 4.
                boolean applyStrongerStrength = false;
                if (!hasMatchConstraintWidgets) {
                    int n = this.barrierType;
                    if (n == 0 && horizontalConnected || n == 2 && verticalConnected
                            || n == 1 && horizontalConnected || n == 3 && verticalConnected) {
                        applyStrongerStrength = true;
                    }
                }
                int strength = applyStrongerStrength ? 5 : 4;
                for (int i = 0; i < this.widgetsCount; ++i) {
                    Widget widget = this.widgets[i];
                    if (!this.allowsGoneWidgets && !widget.isBarrier()) {
                        continue;
                    }
                    Variable widgetVariable = system.createVariable(widget.anchors[this.barrierType]);
                    Anchor[] widgetAnchors = widget.anchors;
                    int type = this.barrierType;
                    Anchor widgetConstraint = widgetAnchors[type];
                    widgetConstraint.solverVariable = widgetVariable;
                    // Only a margin towards this barrier counts.
                    int widgetMargin;
                    if (widgetConstraint.target != null && widgetConstraint.target.owner == this) {
                        widgetMargin = widgetConstraint.margin;
                    } else {
                        widgetMargin = 0;
                    }
                    // Left and top barriers use defineLowerThan with offset margin minus
                    // widgetMargin, and right and bottom barriers use defineGreaterThan with
                    // margin plus widgetMargin; with margin 8 and widgetMargin 3 these offsets are
                    // 5 and 11.
                    if (type == 0 || type == 2) {
                        Variable barrierVariable = barrierConstraint.solverVariable;
                        Row row = system.createRow();
                        Variable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.defineLowerThan(barrierVariable, widgetVariable, slack, this.margin - widgetMargin);
                        system.addRow(row);
                    } else {
                        Variable barrierVariable = barrierConstraint.solverVariable;
                        Row row = system.createRow();
                        Variable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.defineGreaterThan(barrierVariable, widgetVariable, slack, this.margin + widgetMargin);
                        system.addRow(row);
                    }
                    // Each counted widget also gets an equality at the chosen strength, offset by
                    // margin plus widgetMargin for all four types.
                    system.addEquality(barrierConstraint.solverVariable, widgetVariable, this.margin + widgetMargin, strength);
                }
                int n = this.barrierType;
                // Each type ties its two sides together at strength 8, then links its left or top
                // side to the parent's edges on that axis: at strength 4 to the edge opposite the
                // barrier side, and at strength 0 to the other edge.
                if (n == 0) {
                    system.addEquality(right.solverVariable, left.solverVariable, 0, 8);
                    system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 4);
                    system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 0);
                } else if (n == 1) {
                    system.addEquality(left.solverVariable, right.solverVariable, 0, 8);
                    system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 4);
                    system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 0);
                } else if (n == 2) {
                    system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                    system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 4);
                    system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 0);
                } else if (n == 3) {
                    system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                    system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 4);
                    system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 0);
                }
            } else {
                // Both sides are fixed at the current x or y, and resolved is cleared so that the
                // next addToSolver calls updateBarrier again.
                this.resolved = false;
                int n = this.barrierType;
                if (n != 0 && n != 1) {
                    if (n == 2 || n == 3) {
                        system.fixValue(top.solverVariable, y);
                        system.fixValue(bottom.solverVariable, y);
                    }
                } else {
                    system.fixValue(left.solverVariable, x);
                    system.fixValue(right.solverVariable, x);
                }
            }
        }
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Returning true lets another barrier count this one even when that barrier's
     * allowsGoneWidgets is false.
     */
    @Override
    public boolean isBarrier() {
        return true;
    }

    @Override
    public String toString() {
        // Lists every referenced widget, counted or not, in the form "[Barrier] name {a, b}".
        String debugName = "[Barrier] " + getDebugName() + " {";
        for (int i = 0; i < this.widgetsCount; ++i) {
            Widget widget = this.widgets[i];
            if (i > 0) {
                debugName = StringConcat.concat(debugName, ", ");
            }
            debugName = StringBuilders.startWith(debugName).append(widget.getDebugName()).toString();
        }
        debugName = StringConcat.concat(debugName, "}");
        return debugName;
    }
}
