// Stand-in for com.github.mikephil.charting.components.AxisBase (the charting library, not served
// here): what GrafikActivity calls on both the x axis and the left axis. The stand-in chart draws
// no grid, so the grid flag is only accepted.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }
}
