// Stand-in for a Firebase component.
package com.google.firebase.components;

public class Component<T> {
}
