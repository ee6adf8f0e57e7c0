// Stand-in for Firebase Sessions' event logger: encodes an event to bytes.
package com.google.firebase.sessions;

public class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return String.valueOf(event).getBytes();
    }
}
