// Stand-in for Remote Config's fetched values container.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
