// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (the charting library, not
// served here). Base of the project's utils.ChartValueFormatter, which XAxis.setValueFormatter
// takes. The stand-in LineChart asks it for the label of each point's x value.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
