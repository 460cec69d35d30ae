/*
 * Maps points, and builds an item from an order and bounds.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

public interface BoundsMapper<T> {
  PointF transformPoint(PointF p);

  Object createItem(int order, RectF bounds);
}
