/*
 * Runs MainActivity under Robolectric against a fake process table. The table holds two installed
 * packages and one process that matches no package. The test checks that only the two packages are
 * listed. It then taps the second row, presses Clean in the dialog, and checks three things: that
 * the package went to killBackgroundProcesses, that the adapter is one row shorter, and that the
 * dialog has closed.
 */
package ram.booster.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ram.booster.lite.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Installs the name as a package, so getApplicationInfo in MainActivity finds it, and returns
	 * a process record with the same name; pid -1 has no /proc entry, so its memory reads as 0.
	 */
	private RunningAppProcessInfo install(String name) {
		PackageInfo app = new PackageInfo();
		app.packageName = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		return new RunningAppProcessInfo(name, -1, null);
	}

	private String title(View view) {
		return ((TextView) view.findViewById(R.id.txtTaskTitle)).getText().toString();
	}

	@Test
	public void listsRunningAppsAndCleansTheTappedOne() {
		ShadowActivityManager activityManager = shadowOf(RuntimeEnvironment.getApplication()
				.getSystemService(ActivityManager.class));
		activityManager.setProcesses(Arrays.asList(install("a.one"), install("a.two"),
				new RunningAppProcessInfo("not.an.app", -1, null)));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Creates the row views so that getChildCount and the title lookup below can see them.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// findViewById returns the first txtTaskTitle in the tree, which belongs to the first row.
		assertEquals("a.one", title(list));

		shadowOf(list).performItemClick(1);
		// Idling the main looper lets the dialog fragment's show transaction run before the dialog
		// is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("a.two", title(dialog.getWindow().getDecorView()));
		dialog.findViewById(R.id.btnTaskClean).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getBackgroundPackage reports the last package passed to killBackgroundProcesses.
		assertEquals("a.two", activityManager.getBackgroundPackage());
		// The count is read from the adapter because the list's child views are not created again
		// after the data changes.
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(dialog.isShowing());
	}
}
