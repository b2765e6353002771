package info.zenveza.go.id.pdam;

import kotlin.jvm.functions.Function1;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

/**
 * Kotlin Function1 that forwards a selected ThemedButton to GrafikActivity.handleToggleSelected and
 * returns null.
 */
public final class GrafikToggleHandler implements Function1 {
    public final GrafikActivity grafikActivity;

    public GrafikToggleHandler(GrafikActivity grafikActivity) {
        this.grafikActivity = grafikActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.grafikActivity.handleToggleSelected((ThemedButton) obj);
        return null;
    }
}
