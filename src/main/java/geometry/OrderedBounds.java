/*
 * Pairs an order number with a rectangle and offers a static helper that widens a rectangle so it
 * covers a given point.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

public final class OrderedBounds implements Comparable {

  public final int order;
  public final RectF bounds;

  public OrderedBounds(int order, RectF bounds) {
    this.bounds = bounds;
    this.order = order;
  }

  public static void expandBounds(RectF bounds, PointF point) {
    bounds.left = Math.min(bounds.left, point.x);
    bounds.top = Math.min(bounds.top, point.y);
    bounds.right = Math.max(bounds.right, point.x);
    bounds.bottom = Math.max(bounds.bottom, point.y);
  }

  @Override
  public final int compareTo(Object other) {
    OrderedBounds second = (OrderedBounds) other;
    // Negating the ascending comparison sorts larger orders first; for example, order 5 sorts
    // before order 3.
    return -Integer.valueOf(this.order).compareTo(second.order);
  }
}
