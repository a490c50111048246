package graphics.path;

/**
 * The style of an arc segment; SegmentHolder keeps one per arc.
 */
public class ArcStyle {
}
