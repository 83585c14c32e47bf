/*
 * Shows TaskCleanDialog in a bare FragmentActivity with an empty title, an icon resource and a
 * callback that records any position it receives. The test checks that the empty title is replaced
 * by the dialog_title string and that the icon comes from the given resource. It then checks that
 * Cancel closes the dialog without calling onClean.
 */
package ram.booster.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ram.booster.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCleanDialogTest {

	@Test
	public void emptyTitleFallsBackAndCancelOnlyCloses() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// An array, so that the anonymous callback can write to it; -1 remains if onClean never
		// runs.
		final int[] cleaned = { -1 };
		TaskCleanDialog taskDialog = new TaskCleanDialog();
		taskDialog.setTitle("");
		taskDialog.setIconResId(android.R.drawable.ic_delete);
		taskDialog.setCallback(new CleanListener() {
			public void onClean(int position) {
				cleaned[0] = position;
			}
		});
		taskDialog.show(activity.getSupportFragmentManager(), null);
		// Runs the show transaction now, so that getDialog returns the created dialog.
		activity.getSupportFragmentManager().executePendingTransactions();

		Dialog dialog = taskDialog.getDialog();
		TextView title = dialog.findViewById(R.id.txtTaskTitle);
		assertEquals(activity.getString(R.string.dialog_title), title.getText().toString());
		ImageView icon = dialog.findViewById(R.id.imgTaskIcon);
		assertEquals(android.R.drawable.ic_delete, shadowOf(icon.getDrawable()).getCreatedFromResId());

		dialog.findViewById(R.id.btnTaskCancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Still -1, proving that Cancel never reached the callback.
		assertEquals(-1, cleaned[0]);
	}
}
