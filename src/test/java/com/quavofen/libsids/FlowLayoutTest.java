package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /**
     * The layout's own spacing: 10 between children in a row, 4 between rows.
     */
    private final FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.horizontalSpacing, "10px")
                    .addAttribute(R.attr.verticalSpacing, "4px")
                    .build());

    /** A child 20 high, its layout params read from XML attributes as a layout file gives them. */
    private View add(int width, String breakLine, String spacing) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, width + "px")
                .addAttribute(android.R.attr.layout_height, "20px");
        if (breakLine != null) {
            attrs.addAttribute(R.attr.layout_breakLine, breakLine);
        }
        if (spacing != null) {
            attrs.addAttribute(R.attr.layout_horizontalSpacing, spacing);
        }
        View child = new View(RuntimeEnvironment.getApplication());
        // Params built from the attribute set, so the child's attributes are parsed as from a
        // layout file.
        flow.addView(child, flow.generateLayoutParams(attrs.build()));
        return child;
    }

    private void layout(int width) {
        flow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the measured height, so top and bottom padding are both checked.
        flow.layout(0, 0, width, flow.getMeasuredHeight());
    }

    @Test
    public void placesLeftToRightWithItsSpacingAndWrapsAtTheRightPadding() {
        // Left 5, top 3, right 10, bottom 2.
        flow.setPadding(5, 3, 10, 2);
        View first = add(20, null, null);
        View second = add(20, null, null);
        View third = add(30, null, null);
        // The third would end at 65 + 30 = 95: inside the width, past the right padding.
        layout(100);
        assertEquals(5, first.getLeft());
        assertEquals(3, first.getTop());
        // 5 + 20 + 10 = 35.
        assertEquals(35, second.getLeft());
        assertEquals(3, second.getTop());
        assertEquals(5, third.getLeft());
        assertEquals(3 + 20 + 4, third.getTop());
        // Top padding 3, two rows of 20, spacing 4, bottom padding 2: 49.
        assertEquals(3 + 20 + 4 + 20 + 2, flow.getMeasuredHeight());
    }

    @Test
    public void breakLineStartsANewRowAndAChildSpacingOverridesTheLayoutOne() {
        add(40, null, "0px");
        View second = add(40, "true", null);
        View third = add(40, null, null);
        layout(500);
        // 0 + 40 + the first child's own spacing of 0 instead of the layout's 10; breakLine leaves
        // the second child on the first row.
        assertEquals(40, second.getLeft());
        assertEquals(0, second.getTop());
        assertEquals(0, third.getLeft());
        // The row after the break: 20 + 4.
        assertEquals(24, third.getTop());
    }
}
