/*
 * Kotlin Function1 callback for KeluhanActivity: invoke casts its argument to ThemedButton, passes
 * it to onTabSelected and returns null, so any other argument type throws ClassCastException.
 */
package info.zenveza.go.id.pdam;

import kotlin.jvm.functions.Function1;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

public final class KeluhanToggleHandler implements Function1 {
    public final KeluhanActivity keluhanActivity;

    public KeluhanToggleHandler(KeluhanActivity keluhanActivity) {
        this.keluhanActivity = keluhanActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.keluhanActivity.onTabSelected((ThemedButton) obj);
        return null;
    }
}
