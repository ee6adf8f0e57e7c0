// Stand-in for Firebase Messaging's event extension.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    public byte[] toByteArray() {
        return toString().getBytes();
    }
}
