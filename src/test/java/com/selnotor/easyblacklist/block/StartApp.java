/*
 * Launches an activity in Robolectric, using native graphics on a 360x640 dp xhdpi screen. It
 * prints the visible view tree and saves the drawn window as a PNG.
 */
package com.selnotor.easyblacklist.block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher does (not a test: surefire's default includes skip it):
 *   mvn -B -q test -Dtest=StartApp
 * Launches the manifest's MAIN/LAUNCHER activity, prints the texts on screen and saves
 * target/screenshots/start.png. -Dstart.activity=<class> starts another activity instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    String override = System.getProperty("start.activity");
    // The override keeps this package and replaces only the activity class name.
    if (override != null && !override.isEmpty()) launch.setClassName(app, override);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup()) {
      ShadowLooper.idleMainLooper();
      Activity a = c.get();
      System.out.println("=== started " + cls.getName() + " (application " + a.getApplication().getClass().getName() + ")");
      View decor = a.getWindow().getDecorView();
      dump(decor, "");
      // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either side
      // is zero.
      Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bmp));
      File png = new File("target/screenshots/start.png");
      // Creates target/screenshots if it does not exist yet.
      png.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
  }

  static void dump(View v, String indent) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (v.getId() != View.NO_ID) {
      // Falls back to the numeric id when the resource name cannot be looked up.
      try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = " #" + v.getId(); }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text
        + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
