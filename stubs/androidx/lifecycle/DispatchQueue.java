// Stand-in for lifecycle-runtime-ktx's DispatchQueue (not served).
package androidx.lifecycle;

public class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {
    }
}
