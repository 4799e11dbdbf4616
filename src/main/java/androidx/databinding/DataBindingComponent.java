package androidx.databinding;

/**
 * What the Android build tools generate for an app that has no instance binding adapters: an
 * empty component interface, which the data-binding runtime refers to.
 */
public interface DataBindingComponent {
}
