// Stand-in for the common base of the charting library's chart components (library not served
// here). Holds the enabled flag that GrafikActivity sets on the description, legend and axes.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
