/*
 * Kotlin Function1 callback for TagihanActivity: invoke casts its argument to ThemedButton, passes
 * it to onTabSelected and returns null, so any other argument type throws ClassCastException.
 */
package info.zenveza.go.id.pdam;

import kotlin.jvm.functions.Function1;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

public final class TagihanToggleHandler implements Function1 {
    public final TagihanActivity tagihanActivity;

    public TagihanToggleHandler(TagihanActivity tagihanActivity) {
        this.tagihanActivity = tagihanActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.tagihanActivity.onTabSelected((ThemedButton) obj);
        return null;
    }
}
