// Stand-in for com.github.mikephil.charting.data.Entry (the charting library, not served here):
// one chart point, built by GrafikActivity as new Entry(index, value).
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
