// Stand-in for the data-binding runtime's binding component (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
