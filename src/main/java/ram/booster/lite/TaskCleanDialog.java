/*
 * Shows a full-screen, untitled confirmation dialog with an icon, a title and clean and cancel
 * buttons, and reports a clean choice to a listener along with a stored list position. A caller
 * sets the position, title, icon and listener through the setters before the fragment is shown,
 * because onCreateDialog reads those fields once, when it builds the window.
 */
package ram.booster.lite;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ram.booster.lite.R;

public class TaskCleanDialog extends DialogFragment implements
		View.OnClickListener {
	private Dialog dialog = null;
	private TextView titleView;
	private ImageView iconView;
	private Button cleanButton;
	private Button cancelButton;
	private CleanListener callback;
	private String title;
	private int iconResId;
	/**
	 * List position passed back unchanged to the listener on clean; it stays 0 if never set.
	 */
	private int position = 0;

	public TaskCleanDialog() {
		
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCallback(CleanListener callback) {
		this.callback = callback;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The title feature request below must come before setContentView, since a window refuses
		// feature requests once its content is added.
		dialog = new Dialog(getActivity());

		// Enable dithering
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DITHER,
				WindowManager.LayoutParams.FLAG_DITHER);

		// Hide Dialog Title Bar
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// Set Fullscreen
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set Content View
		dialog.setContentView(R.layout.taskclean_dialog);

		// Set Background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Binding User Interface
		titleView = dialog.findViewById(R.id.txtTaskTitle);
		iconView = dialog.findViewById(R.id.imgTaskIcon);
		cleanButton = dialog.findViewById(R.id.btnTaskClean);
		cancelButton = dialog.findViewById(R.id.btnTaskCancel);
		cleanButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// A zero or unset resource id leaves whatever image the layout declares.
		if (iconResId > 0)
			iconView.setImageResource(iconResId);

		// A null or empty title falls back to the default dialog title string.
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		else
			titleView.setText(getActivity().getResources().getString(
					R.string.dialog_title));

		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTaskClean:
			// The listener must be set before a clean click; it receives the stored position
			// before the dialog closes.
			callback.onClean(position);
			dismiss();
			break;

		case R.id.btnTaskCancel:
			dismiss();
			break;

		default:
			break;
		}
	}

}
