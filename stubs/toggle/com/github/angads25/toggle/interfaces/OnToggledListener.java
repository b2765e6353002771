// Stand-in for com.github.angads25.toggle.interfaces.OnToggledListener (the toggle library, not
// served here). SettingActivity implements onSwitched(view, isOn); ToggleableView calls it when a
// click flips the switch.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
