// Stand-in for the support library's AppCompatActivity (android.support.v7 is not served by any registry here):
// a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
