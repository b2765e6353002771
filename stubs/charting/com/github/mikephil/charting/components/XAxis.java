// Stand-in for com.github.mikephil.charting.components.XAxis (the charting library, not served
// here). Written from GrafikActivity. The stand-in LineChart uses the text size and the value
// formatter to write one label under each point; position, axis line, rotation, label count and
// granularity are accepted and not used.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private float textSize = 10f;
    private ValueFormatter valueFormatter;

    /**
     * Ignored: labels always sit under the plot in this stub, while the library's x axis puts them
     * on top unless told otherwise.
     */
    public void setPosition(XAxisPosition position) {
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setLabelCount(int count) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
