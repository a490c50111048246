/*
 * Holds four arc styles and four line styles, all initially the same shared default instances,
 * because each field is copied from the one before it when the object is built. setLine replaces
 * only line; line1, line2 and line3 keep the default, and the arc fields have no setters.
 */
package graphics.path;

public class SegmentHolder {
    private static final ArcStyle DEFAULT_ARC = new ArcStyle();
    private static final LineStyle DEFAULT_LINE = new LineStyle();

    private ArcStyle arc1 = DEFAULT_ARC;
    private LineStyle line = DEFAULT_LINE;
    private ArcStyle arc2 = arc1;
    private LineStyle line1 = line;

    private ArcStyle arc3 = arc2;
    private LineStyle line2 = line1;

    private ArcStyle arc4 = arc3;
    private LineStyle line3 = line2;

    public void setLine(LineStyle line) {
        this.line = line;
    }

    public LineStyle getLine3() {
        return line3;
    }

    public ArcStyle getArc4() {
        return arc4;
    }

    public ArcStyle getArc3() {
        return arc3;
    }

    public LineStyle getLine2() {
        return line2;
    }

    public LineStyle getLine1() {
        return line1;
    }

    public ArcStyle getArc1() {
        return arc1;
    }

    public LineStyle getLine() {
        return line;
    }

    public ArcStyle getArc2() {
        return arc2;
    }
}
