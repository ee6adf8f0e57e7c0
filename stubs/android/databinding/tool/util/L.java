// Stand-in for the data binding compiler's logger.
package android.databinding.tool.util;

import javax.tools.Diagnostic;

public class L {
    public interface Client {
        void c(Diagnostic.Kind kind, String message);
    }

    public static void c(Diagnostic.Kind kind, String message) {
        System.err.println(kind + ": " + message);
    }
}
