package graphics.path;

/**
 * The style of a line segment; SegmentHolder keeps one per line.
 */
public class LineStyle {
}
