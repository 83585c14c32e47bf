/*
 * Holds what one row needs: the platform's process record, its application info, a display label
 * and the resident memory in bytes. It also holds a checked flag that the row's checkbox sets.
 * Apart from the public memory field, only that flag changes after construction.
 */
package ram.booster.lite.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;

/** One running app in the list; memory is in bytes. */
public class ProcessInfo {
	public long memory;
	private RunningAppProcessInfo processInfo;
	private ApplicationInfo appInfo;
	private String label;
	/**
	 * Starts false for every entry, so a new list shows no rows ticked.
	 */
	private boolean checked = false;

	public ProcessInfo(RunningAppProcessInfo processInfo, ApplicationInfo appInfo,
			String label, long memory) {
		this.processInfo = processInfo;
		this.appInfo = appInfo;
		this.label = label;
		this.memory = memory;
	}

	public RunningAppProcessInfo getProcessInfo() {
		return processInfo;
	}

	public ApplicationInfo getAppInfo() {
		return appInfo;
	}

	public String getLabel() {
		return label;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
