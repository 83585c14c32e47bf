/*
 * Calls ProcessListAdapter.getView directly with a throwaway ListView as parent, without an
 * activity. The first test checks the title, memory and CPU text of a row. It then checks that the
 * row's checkbox writes to that row's ProcessInfo and is reset from the model when the row is
 * rebound. The second test reuses a row made for another item and checks that zero memory and the
 * new label replace the old text. Negative pids keep any memory lookup from finding real data.
 */
package ram.booster.lite.process;

import static org.junit.Assert.*;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ram.booster.lite.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessListAdapterTest {
	private Context context = RuntimeEnvironment.getApplication();
	/**
	 * The parent passed to getView, which rows may need when they are inflated.
	 */
	private ListView parent = new ListView(context);

	// Negative pids have no /proc entry.
	private ProcessInfo process(String label, int pid, long memory) {
		// Every entry shares the test app's own ApplicationInfo, so only the label, pid and memory
		// differ.
		return new ProcessInfo(new RunningAppProcessInfo(label, pid, null),
				context.getApplicationInfo(), label, memory);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowShowsProcessAndItsCheckboxMarksIt() {
		ProcessInfo first = process("First", -1, 2048);
		ProcessInfo second = process("Second", -2, 4096);
		ProcessListAdapter adapter = new ProcessListAdapter(context,
				new ArrayList(Arrays.asList(first, second)));

		View row = adapter.getView(1, null, parent);
		assertEquals("Second", text(row, R.id.txtTaskTitle));
		// Only the "MEM: " prefix is asserted, which leaves the number's format open.
		assertTrue(text(row, R.id.txtTaskMemory).startsWith("MEM: "));
		assertEquals("CPU: 0%", text(row, R.id.txtTaskCPU));

		CheckBox checkBox = row.findViewById(R.id.chkTaskChecked);
		checkBox.performClick();
		assertTrue(second.isChecked());
		assertFalse(first.isChecked());
		// Rebinding the ticked row to position 0 must clear the box from First's flag, and
		// rebinding it to position 1 must tick it again; the box follows the item, not the view.
		adapter.getView(0, row, parent);
		assertFalse(checkBox.isChecked());
		adapter.getView(1, row, parent);
		assertTrue(checkBox.isChecked());
	}

	@Test
	public void zeroMemoryRowStillShowsItsOwnLabel() {
		ProcessInfo gone = process("Gone", -2, 0);
		ProcessListAdapter adapter = new ProcessListAdapter(context,
				new ArrayList(Arrays.asList(process("First", -1, 2048), gone)));
		// The row made for First is reused for Gone, so any stale title or memory text left from
		// First would fail the checks below.
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		assertEquals("Gone", text(row, R.id.txtTaskTitle));
		// Zero memory leaves the memory text empty instead of showing a MEM: line.
		assertEquals("", text(row, R.id.txtTaskMemory));
		row.findViewById(R.id.chkTaskChecked).performClick();
		// The click marks Gone, not First, so the reused checkbox is wired to its new item.
		assertTrue(gone.isChecked());
	}
}
