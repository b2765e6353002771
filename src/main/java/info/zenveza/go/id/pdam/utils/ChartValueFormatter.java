/*
 * Holds the list it was given rather than a copy, so later changes to that list change the labels.
 */
package info.zenveza.go.id.pdam.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import info.zenveza.go.id.pdam.model.ResponseGrafikItem;

import java.util.List;

/**
 * X-axis formatter for GrafikActivity's chart. The x values are list positions, so each one is
 * turned back into the period (thbl) of the item at that position.
 */
public class ChartValueFormatter extends ValueFormatter {

    private final List<ResponseGrafikItem> items;

    public ChartValueFormatter(List<ResponseGrafikItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 2.7 labels as item 2 and -0.5 as item 0.
        int index = (int) value;
        // Any position outside the list gets a blank label instead of an
        // IndexOutOfBoundsException.
        if (index < 0 || index >= items.size()) {
            return "";
        }
        return items.get(index).getThbl();
    }
}
