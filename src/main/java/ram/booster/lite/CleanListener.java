/*
 * Carries the list position of the task to clean from a cleaning dialog back to the screen that
 * owns the list.
 */
package ram.booster.lite;

/**
 * Told by TaskCleanDialog which task to clean, by the position that the dialog was given.
 */
public interface CleanListener {
	public void onClean(int position);
}
