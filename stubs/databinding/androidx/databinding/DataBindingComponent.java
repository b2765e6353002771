// Stands in for the androidx data binding runtime (androidx.databinding:databinding-runtime is not
// served): only what the project's binding classes call.
package androidx.databinding;

/**
 * Holder of binding adapters. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
