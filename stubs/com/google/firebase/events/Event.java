// Stand-in for Firebase's event.
package com.google.firebase.events;

public class Event<T> {
}
