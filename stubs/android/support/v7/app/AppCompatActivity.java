// Stand-in for the support library v7 (not served here): AppCompatActivity as a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
