// Stand-in for the old support library's AppCompatActivity, which the served jiaozivideoplayer 7.0.5 still names.
package android.support.v7.app;

/**
 * No screen is one of these (the app's are androidx ones), so the player's checks for it fail and
 * it takes its plain Activity branch.
 */
public class AppCompatActivity extends android.app.Activity {
}
