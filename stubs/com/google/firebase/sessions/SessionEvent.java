// Stand-in for a Firebase Sessions event.
package com.google.firebase.sessions;

public class SessionEvent {
}
