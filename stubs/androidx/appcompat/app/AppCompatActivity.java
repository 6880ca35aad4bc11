// Stand-in for androidx.appcompat's AppCompatActivity, which the registries here don't serve: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike androidx, where it extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
