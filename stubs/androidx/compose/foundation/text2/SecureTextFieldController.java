// Stand-in for Compose's secure text field controller: holds the index of the codepoint shown in clear.
package androidx.compose.foundation.text2;

public class SecureTextFieldController {
    public final Obfuscation a = new Obfuscation();

    public static class Obfuscation {
        public final RevealIndex b = new RevealIndex();
    }

    public static class RevealIndex {
        public int value = -1;

        public int g() {
            return value;
        }
    }
}
