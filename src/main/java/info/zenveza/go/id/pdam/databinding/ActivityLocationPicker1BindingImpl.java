/*
 * Binds the activity_location_picker1 layout by passing its component and root straight to
 * ActivityLocationPickerBindingImpl, which does all view mapping and binding.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * activity_location_picker1 holds the same views under the same ids as activity_location_picker,
 * so its binding is that layout's binding.
 */
public class ActivityLocationPicker1BindingImpl extends ActivityLocationPickerBindingImpl {

    public ActivityLocationPicker1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
