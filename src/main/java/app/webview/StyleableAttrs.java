/*
 * Holds attribute id arrays for custom views, each paired with index constants that give the
 * position of one attribute within its array. Code that reads styled attributes with one of these
 * arrays looks up each value by the matching index. The arrays and the index constants must
 * therefore stay in step.
 */
package app.webview;

public final class StyleableAttrs {
    /**
     * The index constants below must match the entry order: BoundedView_boundedHeight at 0 is the
     * first entry and BoundedView_boundedWidth at 1 is the second.
     */
    public static final int[] BoundedView = new int[] {
            2130968687,
            2130968688
    };

    public static final int BoundedView_boundedHeight = 0;

    public static final int BoundedView_boundedWidth = 1;

    public static final int[] CheckableRelativeLayout = new int[] {
            2130968793
    };

    public static final int CheckableRelativeLayout_checkable = 0;

    /**
     * Six entries, indexed 0 through 5 by the FlowLayout_ constants in the same order; inserting
     * an entry shifts every later index.
     */
    public static final int[] FlowLayout = new int[] {
            2130968937,
            2130969093,
            2130969141,
            2130969238,
            2130969379,
            2130969716
    };

    public static final int FlowLayout_debugDraw = 0;

    public static final int FlowLayout_horizontalSpacing = 1;

    public static final int FlowLayout_itemSpacing = 2;

    public static final int FlowLayout_lineSpacing = 3;

    public static final int FlowLayout_orientation = 4;

    public static final int FlowLayout_verticalSpacing = 5;

    /**
     * Three entries, indexed 0 through 2 by the FlowLayoutLayoutParams_ constants below.
     */
    public static final int[] FlowLayoutLayoutParams = new int[] {
            2130969159,
            2130969161,
            2130969162
    };

    public static final int FlowLayoutLayoutParams_layoutHorizontalSpacing = 0;

    public static final int FlowLayoutLayoutParams_layoutNewLine = 1;

    public static final int FlowLayoutLayoutParams_layoutVerticalSpacing = 2;

    /**
     * Nine entries, so ProgressWheel_spinSpeed at 8 is the last valid index.
     */
    public static final int[] ProgressWheel = new int[] {
            2130968660,
            2130968662,
            2130968663,
            2130968825,
            2130969022,
            2130969428,
            2130969480,
            2130969481,
            2130969527
    };

    public static final int ProgressWheel_barColor = 0;

    public static final int ProgressWheel_barSpinCycleTime = 1;

    public static final int ProgressWheel_barWidth = 2;

    public static final int ProgressWheel_circleRadius = 3;

    public static final int ProgressWheel_fillRadius = 4;

    public static final int ProgressWheel_progressIndeterminate = 5;

    public static final int ProgressWheel_rimColor = 6;

    public static final int ProgressWheel_rimWidth = 7;

    public static final int ProgressWheel_spinSpeed = 8;
}
