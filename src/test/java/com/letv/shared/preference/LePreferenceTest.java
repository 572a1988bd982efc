/*
 * Exercises four preference widgets inside a live Robolectric activity: an edit dialog that stores
 * typed text, a dialog that inflates its layout, a switch whose changes a listener can veto, and
 * an edit text that shows a string resource once attached. A fifth test checks that password text
 * comes back after its saved state is written to and read from a Parcel. Each test builds its own
 * activity and preference, so no state is shared between tests. The private find helper locates
 * dialog views by searching the window's view tree, because the tests never hold direct references
 * to them.
 */
package com.letv.shared.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.letv.shared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LePreferenceTest {
    @Test
    public void editDialogStoresTheTypedTextOnPositiveButton() {
        // setup() moves the activity through create, start and resume, so preference views and
        // dialogs have a live window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeEditDialogPreference preference = new LeEditDialogPreference(activity);
        preference.setPositiveButtonText("Save");
        // The dialog is fetched through ShadowDialog afterwards, and its views are reached only by
        // walking the window's decor view.
        preference.showDialog(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // A null text makes find return the first EditText in depth-first order.
        find(root, EditText.class, null).setText("Music");
        // The label matches the positive button text set above, so this clicks the positive
        // button. The test expects that click both to store the text and to close the dialog.
        find(root, Button.class, "Save").performClick();

        assertEquals("Music", preference.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogShowsTheViewOfItsDialogLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty body makes an anonymous subclass, so the base dialog behaviour can be
        // instantiated and tested directly.
        LeDialogPreferenceEx preference = new LeDialogPreferenceEx(activity) {
        };
        preference.setDialogLayoutResource(android.R.layout.simple_list_item_1);
        preference.showDialog(null);

        // text1 is the view id inside simple_list_item_1, so finding it shows the dialog content
        // came from the layout resource set above.
        assertNotNull(preference.getDialog().findViewById(android.R.id.text1));
    }

    @Test
    public void switchTogglesThePreferenceUnlessTheListenerRefuses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeSwitchPreference preference = new LeSwitchPreference(activity);
        // A null convertView and a throwaway parent make the preference build a fresh view that
        // contains its switch.
        View view = preference.getView(null, new FrameLayout(activity));
        CompoundButton switchWidget = (CompoundButton) view.findViewById(R.id.switchWidget);
        // Toggling the widget directly is expected to feed back into the preference's checked
        // state.
        switchWidget.setChecked(true);
        assertTrue(preference.isChecked());

        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference p, Object newValue) {
                // Returning false vetoes every change, so afterwards both the preference and the
                // switch are expected to stay checked.
                return false;
            }
        });
        switchWidget.setChecked(false);
        assertTrue(preference.isChecked());
        assertTrue(switchWidget.isChecked());
    }

    @Test
    public void editTextShowsItsTextResourceWhenAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeEditTextPreference preference = new LeEditTextPreference(activity);
        preference.setText("Music");
        View view = preference.getView(null, new FrameLayout(activity));
        // The resource is set after the view exists but before it is attached. The assertion
        // expects the resource string rather than "Music" once setContentView attaches the view.
        preference.setTextResId(android.R.string.ok);
        activity.setContentView(view);

        assertEquals(activity.getString(android.R.string.ok), preference.getEditText().getText().toString());
    }

    @Test
    public void passwordTextSurvivesBeingParcelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LePassWordPreference preference = new LePassWordPreference(activity);
        preference.setKey("pin");
        // With persistence off, the restored text can only come from the Bundle, not from shared
        // preferences.
        preference.setPersistent(false);
        preference.setText("1234");
        Bundle state = new Bundle();
        // Hierarchy state is stored under the preference key, which is why the restored instance
        // is given the same key "pin" before restoring.
        preference.saveHierarchyState(state);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 after writing, or readBundle would start at the
        // end of the data.
        parcel.setDataPosition(0);
        // The preference class's loader lets anything the preference saved be rebuilt when the
        // Bundle is unparcelled.
        Bundle restoredState = parcel.readBundle(LePassWordPreference.class.getClassLoader());
        parcel.recycle();
        LePassWordPreference restored = new LePassWordPreference(activity);
        restored.setKey("pin");
        restored.setPersistent(false);
        restored.restoreHierarchyState(restoredState);

        assertEquals("1234", restored.getText().toString());
    }

    /**
     * Searches depth-first and returns the first view in pre-order that is of the given type and,
     * when text is non-null, whose text equals it. Text matching casts to TextView, so it only
     * suits TextView subclasses such as EditText and Button. The method returns null when nothing
     * matches; for example, find(root, Button.class, "Save") skips every other button in the
     * dialog.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
