// Plain stand-in for AppCompat's AppCompatActivity: the real AAR can't be put on a Maven class path
// (its classes need R classes and theme resources that only Android's Gradle build generates), so
// the activities extend android.app.Activity through this class and the wrappers use the framework
// widgets.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
