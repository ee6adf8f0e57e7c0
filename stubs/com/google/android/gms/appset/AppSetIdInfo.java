// Stand-in for Google Play services' app set id.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
