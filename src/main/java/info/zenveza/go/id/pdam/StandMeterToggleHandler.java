/*
 * Kotlin Function1 callback for StandMeterActivity: invoke casts its argument to ThemedButton,
 * passes it to onSelectTab and returns null, so any other argument type throws ClassCastException.
 */
package info.zenveza.go.id.pdam;

import kotlin.jvm.functions.Function1;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

public final class StandMeterToggleHandler implements Function1 {
    public final StandMeterActivity standMeterActivity;

    public StandMeterToggleHandler(StandMeterActivity standMeterActivity) {
        this.standMeterActivity = standMeterActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.standMeterActivity.onSelectTab((ThemedButton) obj);
        return null;
    }
}
