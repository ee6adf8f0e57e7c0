// Stand-in for the data-binding runtime's build marker annotation.
package androidx.databinding;

public @interface BindingBuildInfo {
}
