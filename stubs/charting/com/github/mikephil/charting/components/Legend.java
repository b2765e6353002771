// Stand-in for com.github.mikephil.charting.components.Legend (the charting library, not served
// here). GrafikActivity only turns it off (setEnabled(false)); the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
