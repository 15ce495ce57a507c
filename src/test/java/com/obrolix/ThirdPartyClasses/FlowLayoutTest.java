/*
 * Inflates the flow_unit layout as a FlowLayout and fills it with three fixed-size children. After
 * measuring at an exact width and laying out, it checks where each child lands and how large the
 * layout measures.
 */
package com.obrolix.ThirdPartyClasses;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.obrolix.AppHost;
import com.obrolix.magazinecentral.Layout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /** flow_unit gives 8 px of padding and of spacing both ways at the default density. */
    @Test
    public void flowUnitWrapsChildrenIntoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = (FlowLayout) LayoutInflater.from(activity).inflate(Layout.flow_unit, null);
        View[] children = new View[3];
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(activity) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // A fixed 40 by 20 size, whatever the spec, keeps the arithmetic exact.
                    setMeasuredDimension(40, 20);
                }
            };
            flow.addView(children[i], new FlowLayoutParams(40, 20));
        }
        // 100 px inside the padding: two 40 px children and one spacing fit, the third wraps.
        flow.measure(MeasureSpec.makeMeasureSpec(116, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // The first row starts at the 8 px padding, and the second child sits at 8 + 40 + 8 = 56.
        assertEquals(8, children[0].getLeft());
        assertEquals(8, children[0].getTop());
        assertEquals(56, children[1].getLeft());
        assertEquals(8, children[1].getTop());
        // The third child would span 104 to 144, past the inner right edge at 116 - 8 = 108, so it
        // wraps to top 8 + 20 + 8 = 36.
        assertEquals(8, children[2].getLeft());
        assertEquals(36, children[2].getTop());
        // EXACTLY keeps the width at 116; the height works out to 8 + 20 + 8 + 20 + 8 = 64.
        assertEquals(116, flow.getMeasuredWidth());
        // two rows and the spacing between them, inside the padding
        assertEquals(64, flow.getMeasuredHeight());
    }

    @After
    public void end() throws Exception {
        AppHost.end();
    }
}
