// Stand-in for com.github.mikephil.charting.components.YAxis (the charting library, not served
// here). GrafikActivity turns both y axes off; the stand-in chart draws no y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
