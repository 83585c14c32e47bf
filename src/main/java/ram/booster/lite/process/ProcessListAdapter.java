/*
 * Binds a list of ProcessInfo entries to rows showing each process's app icon, label, memory, a
 * CPU figure and a checkbox. getView reuses row views through a ViewHolder kept in the row's tag,
 * and it computes the CPU figure on every bind by reading /proc/<pid>/stat in getCpuUsage. The
 * adapter is the click listener for every row's checkbox: the position stored in the checkbox tag
 * lets onClick write the new checked state back into the matching ProcessInfo, so rows show that
 * state when they are rebound.
 */
package ram.booster.lite.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.ram.booster.lite.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProcessListAdapter extends ArrayAdapter implements
		View.OnClickListener {
	private Context context;
	private ActivityManager activityManager = null;
	private boolean useCpu = false;
	private ArrayList processes = null;
	private PackageManager packageManager = null;

	public ProcessListAdapter(Context context, ArrayList processList) {
		super(context, R.layout.process_list_layout, processList);
		this.context = context;
		this.processes = processList;
		this.packageManager = context.getPackageManager();
		this.activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public ProcessInfo getProcess(int index) {
		return (ProcessInfo) processes.get(index);
	}

	/**
	 * Sums four tick counters from the process's stat line, then scales the total into a value of
	 * at most 10 for display. For example, a sum of 52340 becomes 52.34, then 5.234 after one
	 * division by ten; a sum of 5 becomes 0.005, which is nonzero and under 0.01, so it is raised
	 * to 0.05. If the stat file cannot be opened, 0 is returned.
	 */
	public double getCpuUsage(int pid) {
		double cpuPercent = 0d;

		String statFileName = "/proc/" + pid + "/stat";
		File statFile = new File(statFileName);

		DataInputStream dis = null;
		try {
			FileInputStream is = new FileInputStream(statFile);
			dis = new DataInputStream(is);
			String statValues = dis.readLine();
			// Splitting on runs of whitespace gives zero-based fields, of which 13 through 16 are
			// read below.
			String[] statSplittedValues = statValues.split("\\s+");

			// Sum utime, stime, cutime and cstime
			for (int i = 13; i < 17; i++) {
				cpuPercent += Integer.parseInt(statSplittedValues[i]);
			}
			cpuPercent /= 1000;
			while (cpuPercent > 10)
				cpuPercent /= 10;

			if (cpuPercent < 0.01) {
				if (cpuPercent != 0)
					cpuPercent *= 10;
			}
		} catch (FileNotFoundException fileNotFound) {
			fileNotFound.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (dis != null) {
					dis.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		return cpuPercent;
	}

	@Override
	public int getCount() {
		return processes.size();
	}

	@Override
	public Object getItem(int position) {
		return getProcess(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up and cached only when a row is first inflated; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.process_list_layout, parent, false);
			holder = new ViewHolder(this);
			holder.iconView = convertView
					.findViewById(R.id.imgTaskIcon);
			holder.titleView = convertView
					.findViewById(R.id.txtTaskTitle);
			holder.memoryView = convertView
					.findViewById(R.id.txtTaskMemory);
			holder.cpuView = convertView
					.findViewById(R.id.txtTaskCPU);
			holder.checkBox = convertView
					.findViewById(R.id.chkTaskChecked);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProcessInfo proc = (ProcessInfo) processes.get(position);
		Drawable icon = proc.getAppInfo().loadIcon(packageManager);
		
		holder.iconView.setImageDrawable(icon);

		// A zero memory value clears the memory text; the label, CPU and checkbox are set for
		// every row.
		holder.titleView.setText(proc.getLabel());
		if (proc.memory == 0) {
			holder.memoryView.setText("");
		} else {
			// Set Memory Usage
			holder.memoryView.setText("MEM: " + Formatter.formatFileSize(context, proc.memory));
		}

		// Set Cpu Usage
		DecimalFormat format = new DecimalFormat("#.##");
		int pid = proc.getProcessInfo().pid;
		holder.cpuView.setText("CPU: " + format.format(getCpuUsage(pid)) + "%");

		// Set Checkbox State
		holder.checkBox.setChecked(proc.isChecked());
		// The tag lets the shared listener find this row's process, and it is rewritten on every
		// bind because recycled checkboxes move between positions.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		// The position comes from the tag set in getView, so the click updates the process
		// currently bound to this row.
		int position = (Integer) checkBox.getTag();
		ProcessInfo proc = (ProcessInfo) processes.get(position);
		proc.setChecked(checkBox.isChecked());
	}

}
