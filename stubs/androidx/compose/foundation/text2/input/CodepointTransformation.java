// Stand-in for Compose's codepoint transformation of a text field.
package androidx.compose.foundation.text2.input;

public interface CodepointTransformation {
    int j(int codepointIndex, int codepoint);
}
