/*
 * Holds a key, a stored coordinate array and two points on one row. Equality and hash code use
 * only the key, so instances with equal keys match in hash sets whatever their points.
 */
package detection;

import com.google.zxing.ResultPoint;

public final class KeyedSegments {

  public final int key;
  public final int[] indices;
  public final ResultPoint[] segments;

  public KeyedSegments(int key, int index1, int index2, int row, int[] coordinates) {
    this.key = key;
    this.indices = coordinates;
    this.segments = new ResultPoint[] {
        new ResultPoint(index1, row), new ResultPoint(index2, row)
    };
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof KeyedSegments)) {
      return false;
    }
    KeyedSegments other = (KeyedSegments) o;
    return key == other.key;
  }

  @Override
  public final int hashCode() {
    return key;
  }
}
