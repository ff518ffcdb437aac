/*
 * Models a zero-thickness guideline in a parent: horizontal for orientation 0 (top anchor, y) and
 * vertical for 1 (left anchor, x), with one anchor filling every anchor slot. addToSolver
 * positions that anchor by a fixed margin from setMargin, else a begin offset from the parent's
 * start, else an end offset from its end, else a fraction of its end; updateFromSolver copies the
 * solved value into x or y and spans the parent.
 */
package unnamed;

import java.util.Objects;

public final class GuidelineWidget extends LayoutWidget {
  /**
   * Set by setMargin and cleared once addToSolver has pinned the anchor to its final value.
   */
  public boolean dirty;
  /**
   * The -1 values mark percent, begin and end as unset; addToSolver tries begin, then end, then
   * percent.
   */
  public float percent = -1.0F;
  public int begin = -1;
  public int end = -1;
  public WidgetAnchor anchor;
  public int orientation;

  public GuidelineWidget() {
    this.anchor = this.topAnchor;
    this.orientation = 0;
    this.anchors.clear();
    this.anchors.add(this.anchor);
    int count = this.anchorArray.length;

    for (int index = 0; index < count; ++index) {
      this.anchorArray[index] = this.anchor;
    }

  }

  public final void setMargin(int i) {
    this.anchor.setFinalValue(i);
    this.dirty = true;
  }

  public final void setOrientation(int newOrientation) {
    // Nothing changes when orientation is the same; otherwise the single anchor switches between
    // left (1) and top (any other value) and every slot is repointed to it.
    if (this.orientation != newOrientation) {
      this.orientation = newOrientation;
      this.anchors.clear();
      WidgetAnchor selected;
      if (this.orientation == 1) {
        selected = this.leftAnchor;
        this.anchor = selected;
      } else {
        selected = this.topAnchor;
        this.anchor = selected;
      }

      this.anchors.add(selected);
      int i;
      WidgetAnchor[] slots = this.anchorArray;
      i = 0;
      int length = slots.length;

      while (i < length) {
        slots[i] = this.anchor;
        i++;
      }
    }

  }

  @Override
  public final void updateFromSolver(EquationSystem system, boolean optimize) {
    if (this.parent != null) {
      WidgetAnchor current = this.anchor;
      Objects.requireNonNull(system);
      int position = EquationSystem.getAnchorValue(current);
      if (this.orientation == 1) {
        this.x = position;
        this.y = 0;
        this.setHeight(this.parent.getHeight());
        this.setWidth(0);
      } else {
        this.x = 0;
        this.y = position;
        this.setWidth(this.parent.getWidth());
        this.setHeight(0);
      }
    }
  }

  @Override
  public final boolean allowedInBarrier() {
    return true;
  }

  @Override
  public final void addToSolver(EquationSystem system, boolean optimize) {
    LayoutWidget parent = this.parent;
    if (parent != null) {
      WidgetAnchor startAnchor = parent.getAnchor(2);
      WidgetAnchor parentEnd = this.parent.getAnchor(4);
      boolean keepInsideParent = false;
      LayoutWidget p = this.parent;
      WidgetAnchor endAnchor;
      // Bounds are kept only when the parent's behaviour for the relevant axis is 2; orientation 0
      // rechecks index 1 with parent anchors 3 and 5, other orientations use index 0 with anchors
      // 2 and 4.
      if (p != null && p.dimensionBehaviours[0] == 2) {
        keepInsideParent = true;
      }

      if (this.orientation == 0) {
        startAnchor = this.parent.getAnchor(3);
        endAnchor = this.parent.getAnchor(5);
        p = this.parent;
        keepInsideParent = p != null && p.dimensionBehaviours[1] == 2;
      } else {
        endAnchor = parentEnd;
      }

      // A dirty anchor with a final value wins: it is fixed there, bounded by the parent only when
      // begin or end is set, and dirty is cleared.
      if (this.dirty) {
        WidgetAnchor anchor = this.anchor;
        if (anchor.hasFinalValue) {
          SystemVariable guideVar = system.createVariable(anchor);
          system.addFixedValue(guideVar, this.anchor.getFinalValue());
          if (this.begin != -1) {
            if (keepInsideParent) {
              system.addGreaterThan(system.createVariable(endAnchor), guideVar, 0, 5);
            }
          } else if (this.end != -1 && keepInsideParent) {
            SystemVariable endVar = system.createVariable(endAnchor);
            system.addGreaterThan(guideVar, system.createVariable(startAnchor), 0, 5);
            system.addGreaterThan(endVar, guideVar, 0, 5);
          }

          this.dirty = false;
          return;
        }
      }

      if (this.begin != -1) {
        SystemVariable guideVar = system.createVariable(this.anchor);
        SystemVariable startVar = system.createVariable(startAnchor);
        // Example: begin 20 ties the guide to the parent's start anchor with offset 20 at strength
        // 8.
        system.addEquality(guideVar, startVar, this.begin, 8);
        if (keepInsideParent) {
          system.addGreaterThan(system.createVariable(endAnchor), guideVar, 0, 5);
          return;
        }

      } else {
        if (this.end != -1) {
          WidgetAnchor current = this.anchor;
          SystemVariable guideVar = system.createVariable(current);
          SystemVariable endVar = system.createVariable(endAnchor);
          // End is negated, so end 30 ties the guide to the parent's end anchor with offset -30.
          system.addEquality(guideVar, endVar, -this.end, 8);
          if (keepInsideParent) {
            system.addGreaterThan(guideVar, system.createVariable(startAnchor), 0, 5);
            system.addGreaterThan(endVar, guideVar, 0, 5);
            return;
          }

        } else {
          if (this.percent != -1.0F) {
            SystemVariable guideVar = system.createVariable(this.anchor);
            SystemVariable endVar = system.createVariable(endAnchor);
            float ratio = this.percent;
            // The row gives the guide coefficient -1 and the parent's end the fraction, e.g. 0.25.
            EquationRow row = system.createRow();
            row.variables.put(guideVar, -1.0F);
            row.variables.put(endVar, ratio);
            system.addConstraint(row);
          }

        }
      }
    }
  }

  @Override
  public final WidgetAnchor getAnchor(int type) {
    // Returns the guide anchor only for ordinals matching its orientation: 1 or 3 when vertical, 2
    // or 4 when horizontal; otherwise null.
    int ordinal = ItemUtil.ordinalOf(type);
    switch (ordinal) {
      case 1:
      case 3:
        if (this.orientation == 1) {
          return this.anchor;
        }
        break;
      case 2:
      case 4:
        if (this.orientation == 0) {
          return this.anchor;
        }
        break;
      default:
        break;
    }

    return null;
  }

  @Override
  public final boolean isVerticallyResolved() {
    return this.dirty;
  }

  @Override
  public final boolean isHorizontallyResolved() {
    return this.dirty;
  }
}
