// Stand-in for Firebase's dependency provider.
package com.google.firebase.inject;

public interface Provider<T> {
}
