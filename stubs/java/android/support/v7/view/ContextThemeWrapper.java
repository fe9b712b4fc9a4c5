// Stand-in for the old support library's ContextThemeWrapper, which the served jiaozivideoplayer 7.0.5 still names.
package android.support.v7.view;

/**
 * No context is one of these, so the player's checks for it fail and it takes its plain branch.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
