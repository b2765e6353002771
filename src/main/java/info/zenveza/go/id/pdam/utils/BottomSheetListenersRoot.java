/*
 * Declares one abstract method, so a lambda or method reference can implement it.
 */
package info.zenveza.go.id.pdam.utils;

/**
 * Implemented by the activity that hosts a bottom sheet; the sheet reports the label of the action
 * the user tapped.
 */
public interface BottomSheetListenersRoot {

    void onClicked(String text);
}
