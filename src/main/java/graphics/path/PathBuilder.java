/*
 * Records one subpath as a start point followed by line and arc segments, then replays them into
 * an android Path under a caller's Matrix. Segment coordinates are stored untransformed; during
 * draw each segment maps the path back into local space, appends itself and maps the path forward
 * again. currentX and currentY track where the last segment ends, so callers can chain further
 * segments from that point.
 */
package graphics.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {

    public void lineTo(float x, float y) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.endX = x;
        lineSegment.endY = y;
        segments.add(lineSegment);
        currentX = x;
        currentY = y;
    }

    /**
     * Clears all recorded segments, so each moveTo starts a fresh subpath and discards everything
     * recorded before it.
     */
    public void moveTo(float x, float y) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
        segments.clear();
    }

    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweepAngle;
        segments.add(arcSegment);

        // The end point lies on the oval at startAngle plus sweepAngle; for arcTo(0, 0, 100, 100,
        // 0, 90) the center is (50, 50), both radii are 50 and the end is (50, 100), since angles
        // run clockwise from the positive x axis on a y-down canvas.
        double endAngle = startAngle + sweepAngle;
        currentX = (left + right) * 0.5f + (right - left) / 2.0f * (float) Math.cos(Math.toRadians(endAngle));
        currentY = (top + bottom) * 0.5f + (bottom - top) / 2.0f * (float) Math.sin(Math.toRadians(endAngle));
    }

    private final List<PathSegment> segments = new ArrayList<>();

    public abstract static class PathSegment {
        public abstract void draw(Matrix transform, Path path);

        /**
         * Reused as scratch storage for the inverse of the draw matrix, so drawing allocates no
         * Matrix per segment.
         */
        protected final Matrix matrix = new Matrix();
    }

    public static class LineSegment extends PathSegment {

        private float endX;
        private float endY;

        @Override
        public void draw(Matrix transform, Path path) {
            // Undo the transform, add the line in local coordinates, then reapply it
            Matrix inverse = matrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(endX, endY);
            path.transform(transform);
        }
    }

    public static class ArcSegment extends PathSegment {
        public ArcSegment(float left, float top, float right, float bottom) {
            super();
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float left;
        public float top;
        public float right;
        public float bottom;
        public float startAngle;
        public float sweepAngle;

        /**
         * Shared by every ArcSegment and reset right before each use.
         */
        private static final RectF bounds = new RectF();

        @Override
        public void draw(Matrix transform, Path path) {
            // Undo the transform, add the arc in local coordinates, then reapply it
            Matrix inverse = matrix;
            transform.invert(inverse);
            path.transform(inverse);
            bounds.set(left, top, right, bottom);
            // With forceMoveTo false, Path.arcTo joins the arc to the previous point with a line
            // when the two differ.
            path.arcTo(bounds, startAngle, sweepAngle, false);
            path.transform(transform);
        }
    }

    public float startX;
    public float startY;
    public float currentX;
    public float currentY;

    public PathBuilder() {
        moveTo(0, 0);
    }

    /**
     * The path moves to the start point, then segments are replayed in the order they were added;
     * each of them gets the same matrix.
     */
    public void draw(Matrix transform, Path path) {
        float[] start = {startX, startY};
        transform.mapPoints(start);
        path.moveTo(start[0], start[1]);
        int size = segments.size();
        for (int i = 0; i < size; ++i) {
            segments.get(i).draw(transform, path);
        }
    }
}
