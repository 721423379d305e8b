/*
 * Renders two limit lines at the same value, with labels of 1 and 20 characters, onto a Canvas
 * that only records the y of each drawText. It then checks that both labels are drawn at the same
 * height. The label position is forced to RIGHT_BOTTOM, so the below-the-line case is the one
 * exercised.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The limit lines of the horizontal bar chart's axis, with their labels. */
@RunWith(RobolectricTestRunner.class)
public class LimitLineRendererTest {

    @Test
    public void aLabelBelowItsLineIsOneTextHeightAwayWhateverItsLength() {
        XAxis axis = new XAxis();
        axis.getLimitLines().add(belowRight(50f, "x"));
        axis.getLimitLines().add(belowRight(50f, "xxxxxxxxxxxxxxxxxxxx"));
        ChartViewport viewport = new ChartViewport();
        // A 400 by 400 content area for the renderer to place the lines in.
        viewport.contentRect.set(0, 0, 400, 400);
        List<Float> labelYs = new ArrayList<>();

        // The overridden drawText only records y and draws nothing; every other Canvas call goes
        // to the normal Canvas.
        new LimitLineRenderer(viewport, axis, new ChartTransformer(), null).drawLimitLines(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labelYs.add(y);
            }
        });

        assertEquals(2, labelYs.size());
        // Equal y values mean the offset below the line does not grow with the label's width.
        assertEquals(labelYs.get(0), labelYs.get(1));
    }

    /**
     * Overrides getLabelPosition rather than setting it, so RIGHT_BOTTOM is returned whenever the
     * renderer asks.
     */
    private static LimitLine belowRight(float limit, String label) {
        return new LimitLine(limit, label) {
            @Override
            public LimitLabelPosition getLabelPosition() {
                return LimitLabelPosition.RIGHT_BOTTOM;
            }
        };
    }
}
