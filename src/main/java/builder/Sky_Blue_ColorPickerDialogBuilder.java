/*
 * Fluent builder for a colour-picker AlertDialog. with() creates a vertical container holding one
 * Sky_Blue_ColorPickerView, and the setters either forward to that view or to the
 * AlertDialog.Builder. Some settings are only recorded, and build() applies them, so the order
 * matters: finish configuring, then call build(). At click time the positive button reads the
 * colour from the same view instance, so the dialog and the builder share that view.
 */
package builder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import renderer.Sky_Blue_FlowerColorWheelRenderer;
import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_ColorPickerView;
import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_OnColorChangedListener;
import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_OnColorSelectedListener;

/**
 * Builds an AlertDialog holding a colour wheel and, optionally, a hex edit field.
 */
public class Sky_Blue_ColorPickerDialogBuilder {
	private final AlertDialog.Builder builder;
	private final LinearLayout pickerContainer;
	private final Sky_Blue_ColorPickerView colorPickerView;
	/**
	 * Read only in build(), so changing it after build() has no effect.
	 */
	private boolean isColorEditEnabled = false;
	/**
	 * Null means the edit field keeps its default text colour.
	 */
	private Integer colorEditTextColor;

	private Sky_Blue_ColorPickerDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
		pickerContainer = new LinearLayout(context);
		pickerContainer.setOrientation(LinearLayout.VERTICAL);
		// 16dp converted to pixels, for example 32px at density 2. There is no bottom padding, so
		// the edit field or the buttons sit flush below.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		pickerContainer.setPadding(padding, padding, padding, 0);
		colorPickerView = new Sky_Blue_ColorPickerView(context);
		pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static Sky_Blue_ColorPickerDialogBuilder with(Context context) {
		return new Sky_Blue_ColorPickerDialogBuilder(context);
	}

	public Sky_Blue_ColorPickerDialogBuilder setTitle(int titleId) {
		builder.setTitle(titleId);
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder initialColor(int color) {
		colorPickerView.setInitialColor(color);
		return this;
	}

	/**
	 * Only FLOWER selects a renderer. Any other value leaves the view's current renderer in place.
	 */
	public Sky_Blue_ColorPickerDialogBuilder wheelType(Sky_Blue_ColorPickerView.WHEEL_TYPE type) {
		switch (type) {
		case FLOWER:
			colorPickerView.setRenderer(new Sky_Blue_FlowerColorWheelRenderer());
			break;
		}
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder density(int density) {
		colorPickerView.setDensity(density);
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder setOnColorChangedListener(Sky_Blue_OnColorChangedListener listener) {
		colorPickerView.addOnColorChangedListener(listener);
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder setOnColorSelectedListener(Sky_Blue_OnColorSelectedListener listener) {
		colorPickerView.addOnColorSelectedListener(listener);
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder setPositiveButton(CharSequence text, Sky_Blue_ColorPickerClickListener listener) {
		// The caller's listener is wrapped so that it receives the picked colours instead of
		// Android's button index.
		builder.setPositiveButton(text, new PositiveClickListener(listener));
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
		isColorEditEnabled = showEdit;
		return this;
	}

	public Sky_Blue_ColorPickerDialogBuilder setColorEditTextColor(int color) {
		colorEditTextColor = color;
		return this;
	}

	/**
	 * The edit field is created here, so showColorEdit and setColorEditTextColor must be called
	 * before build().
	 */
	public AlertDialog build() {
		if (isColorEditEnabled) {
			EditText colorEdit = new EditText(pickerContainer.getContext());
			colorEdit.setSingleLine();
			if (colorEditTextColor != null)
				colorEdit.setTextColor(colorEditTextColor);
			pickerContainer.addView(colorEdit, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Linking the field makes it show the current colour as hex, and lets typed hex change
			// the pick.
			colorPickerView.setColorEdit(colorEdit);
		}
		builder.setView(pickerContainer);
		return builder.create();
	}

	/**
	 * Passes the dialog and the picked colours to the caller's listener.
	 */
	class PositiveClickListener implements DialogInterface.OnClickListener {
		private final Sky_Blue_ColorPickerClickListener listener;

		PositiveClickListener(Sky_Blue_ColorPickerClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With a null listener the click does nothing extra. AlertDialog's positive button
			// still dismisses the dialog.
			if (listener != null)
				listener.onClick(dialog, colorPickerView.getSelectedColor(), colorPickerView.getAllColors());
		}
	}
}
