/*
 * Groups one row's icon, title, memory, CPU and checkbox views as public fields that the list
 * adapter fills and reads back.
 */
package ram.booster.lite.process;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one process row, kept in the row's tag. */
public class ViewHolder {
	public ImageView iconView;
	public TextView titleView;
	public TextView memoryView;
	public TextView cpuView;
	public CheckBox checkBox;

	public ViewHolder(ProcessListAdapter adapter) {
	}
}
