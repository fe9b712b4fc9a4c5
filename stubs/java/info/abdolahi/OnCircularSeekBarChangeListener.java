// Replacement for the circular music progress bar library: listener of CircularMusicProgressBar.
package info.abdolahi;

/**
 * Reports value changes (fromUser is true for a drag), taps and long presses on the bar.
 */
public interface OnCircularSeekBarChangeListener {
    void onProgressChanged(CircularMusicProgressBar circularBar, int progress, boolean fromUser);

    void onClick(CircularMusicProgressBar circularBar);

    void onLongPress(CircularMusicProgressBar circularBar);
}
