/*
 * Builds the list once, at creation, from the running processes. Only processes whose names
 * resolve to installed packages are kept, each with its resident memory read from /proc, and the
 * list is shown in a ListView built in code. Tapping a row opens TaskCleanDialog with that row's
 * label and position and with this activity as its callback. onClean then kills that package's
 * background processes and drops the row. The processes list is the same object the adapter holds,
 * so removing from it and then calling notifyDataSetChanged is what updates the screen.
 */
package ram.booster.lite;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import ram.booster.lite.process.ProcessInfo;
import ram.booster.lite.process.ProcessListAdapter;

/** Lists the running apps; a tap on one offers to clean it through TaskCleanDialog. */
public class MainActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, CleanListener {
	private ActivityManager activityManager;
	/**
	 * The adapter is given this same list object, so changes here appear once notifyDataSetChanged
	 * runs.
	 */
	private ArrayList processes = new ArrayList();
	private ProcessListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		PackageManager packageManager = getPackageManager();
		for (RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			try {
				// Looks up the process name as a package name; a process whose name is not an
				// installed package throws and is skipped.
				ApplicationInfo appInfo = packageManager.getApplicationInfo(process.processName, 0);
				processes.add(new ProcessInfo(process, appInfo, packageManager
						.getApplicationLabel(appInfo).toString(), getMemory(process.pid)));
			} catch (PackageManager.NameNotFoundException notAnApp) {
				// Not an installed app, so not listed
			}
		}

		adapter = new ProcessListAdapter(this, processes);
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	// Memory in bytes from the VmRSS line (in kB) of /proc/<pid>/status, 0 when it can't be read.
	private long getMemory(int pid) {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The line is split on whitespace, so "VmRSS:   1234 kB" gives token 1 = 1234, and
				// 1234 * 1024 = 1263616 bytes.
				if (line.startsWith("VmRSS:"))
					return Long.parseLong(line.split("\\s+")[1]) * 1024;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		// Reached when the file can't be opened or has no VmRSS line.
		return 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TaskCleanDialog dialog = new TaskCleanDialog();
		dialog.setTitle(adapter.getProcess(position).getLabel());
		// This position comes back in onClean and is used there as an index into the same list.
		dialog.setPosition(position);
		dialog.setCallback(this);
		dialog.show(getSupportFragmentManager(), "clean");
	}

	@Override
	public void onClean(int position) {
		activityManager.killBackgroundProcesses(adapter.getProcess(position).getAppInfo().packageName);
		// The kill comes first because getProcess(position) has to look up the entry before it is
		// removed.
		processes.remove(position);
		adapter.notifyDataSetChanged();
	}
}
