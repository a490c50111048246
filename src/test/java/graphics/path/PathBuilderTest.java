package graphics.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics give a real Path, so computeBounds measures the drawn shape.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathBuilderTest {

    private static RectF bounds(PathBuilder builder, Matrix matrix) {
        Path path = new Path();
        builder.draw(matrix, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void replaysTheLinesAndArcsAfterTheLastMoveTo() {
        PathBuilder builder = new PathBuilder();
        // This line comes before any moveTo, so it is not replayed. The bounds never reach (−50,
        // −50).
        builder.lineTo(-50, -50);
        builder.moveTo(0, 0);
        builder.lineTo(100, 0);
        builder.arcTo(0, 0, 100, 100, 0, 90);
        // The arc ends at 90 degrees on its oval: the bottom middle.
        assertEquals(50, builder.currentX, 0.001);
        assertEquals(100, builder.currentY, 0.001);

        // The bounds come from (0,0), the line to (100,0), and the arc from (100,50) down to
        // (50,100).
        assertEquals(new RectF(0, 0, 100, 100), bounds(builder, new Matrix()));
        Matrix shift = new Matrix();
        shift.setTranslate(10, 20);
        // The start point and each segment are added in the matrix's space.
        assertEquals(new RectF(10, 20, 110, 120), bounds(builder, shift));

        // A path starts where the last moveTo put it.
        builder.moveTo(30, 40);
        builder.lineTo(100, 0);
        // Nothing before this moveTo is replayed, so only (30,40) to (100,0) is drawn.
        assertEquals(new RectF(30, 0, 100, 40), bounds(builder, new Matrix()));
    }

    @Test
    public void segmentHolderGivesBackTheLineItWasSet() {
        SegmentHolder holder = new SegmentHolder();
        LineStyle defaultLine = holder.getLine1();
        LineStyle line = new LineStyle();
        holder.setLine(line);
        assertSame(line, holder.getLine());
        // setLine leaves the separate line from getLine1 unchanged.
        assertNotSame(line, holder.getLine1());
        assertSame(defaultLine, holder.getLine1());
    }
}
