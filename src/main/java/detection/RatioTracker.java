package detection;

import com.google.zxing.oned.OneDReader;

/**
 * Base for trackers keeping fixed-size arrays; lowCounts and highCounts each hold half the bucket
 * count, four entries each.
 */
public abstract class RatioTracker extends OneDReader {

  public final int[] counts = new int[4];
  public final int[] buckets = new int[8];
  public final float[] scores = new float[4];
  public final float[] weights = new float[4];

  public final int[] lowCounts = new int[buckets.length / 2];
  public final int[] highCounts = new int[buckets.length / 2];

  // decrement the bucket at the index of the smallest value
  public static void decrementMin(float[] arr, int[] buckets) {
    int minIndex = 0;
    float minValue = arr[0];
    // The strict comparison means that on ties the earliest index is chosen.
    for (int i = 1; i < buckets.length; i++) {
      if (arr[i] < minValue) {
        minIndex = i;
        minValue = arr[i];
      }
    }
    buckets[minIndex]--;
  }

  // increment the bucket at the index of the largest value
  public static void incrementMax(float[] arr, int[] buckets) {
    int maxIndex = 0;
    float maxValue = arr[0];
    for (int i = 1; i < buckets.length; i++) {
      if (arr[i] > maxValue) {
        maxIndex = i;
        maxValue = arr[i];
      }
    }
    buckets[maxIndex]++;
  }

  // true if the first two buckets hold the expected share of the total
  // and no bucket is ten or more times the smallest one
  public static boolean isBalanced(int[] buckets) {
    int lowSum = buckets[0] + buckets[1];
    int highSum = buckets[2] + buckets[3];
    int total = lowSum + highSum;
    // If all four are zero the ratio is NaN, which fails the range test. Example: lowSum 85 of 100
    // gives 0.85, in range.
    float ratio = (float) lowSum / total;
    if (!(ratio >= 0.7916667F && ratio <= 0.89285713F)) {
      return false;
    }
    int max = Integer.MIN_VALUE;
    int min = Integer.MAX_VALUE;
    for (int i : buckets) {
      if (i > max) {
        max = i;
      }
      if (i < min) {
        min = i;
      }
    }
    // A zero bucket fails this whenever the largest value is zero or more.
    if (max >= 10 * min) {
      return false;
    }
    return true;
  }
}
