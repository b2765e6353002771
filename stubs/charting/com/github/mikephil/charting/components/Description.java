// Stand-in for com.github.mikephil.charting.components.Description (the charting library, not
// served here). GrafikActivity only turns it off (LineChart.getDescription().setEnabled(false)).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
