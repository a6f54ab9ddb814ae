// Stand-in for the data-binding runtime's DataBindingComponent: the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
