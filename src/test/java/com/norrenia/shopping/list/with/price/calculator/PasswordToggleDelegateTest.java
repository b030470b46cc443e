/*
 * Checks the password end icon that PasswordToggleDelegate sets up on an EditText inside a
 * TextInputLayout. The helper wraps the field, builds the delegate and calls setUpEndIcon. The
 * tests then click the end icon found by the base class and read the field's transformation
 * method, its selection and the icon's checked state.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.passwordtoggle.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class PasswordToggleDelegateTest {

    /**
     * The field is added to the layout before the delegate is built, because the delegate's
     * constructor reads the layout's context and end icon view.
     */
    private static PasswordToggleDelegate delegateFor(EditText editText) {
        TextInputLayout layout = new TextInputLayout(editText.getContext());
        layout.addView(editText);
        PasswordToggleDelegate delegate = new PasswordToggleDelegate(layout);
        delegate.setUpEndIcon();
        return delegate;
    }

    private static EditText editText(int inputType) {
        // Wraps the application context in the app theme, so the Material layout can be created
        // from it.
        EditText editText = new EditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        editText.setInputType(inputType);
        return editText;
    }

    @Test
    public void endIconShowsAndMasksTheTextKeepingTheCursor() {
        // Only the password variation bit is set, and that alone makes the field start masked.
        EditText editText = editText(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        PasswordToggleDelegate delegate = delegateFor(editText);
        editText.setText("secret");
        editText.setSelection(3);
        assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The first click unmasks the field by removing the transformation, and the cursor stays
        // at 3.
        delegate.endIconView.performClick();
        assertNull(editText.getTransformationMethod());
        assertEquals(3, editText.getSelectionEnd());
        editText.append("!");
        // After typing, the icon still reads as checked.
        assertTrue(delegate.endIconView.isChecked());

        delegate.endIconView.performClick();
        assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void anUnlistedInputTypeStartsUnmasked() {
        // A plain text class with no password variation is left unmasked by the delegate.
        EditText editText = editText(InputType.TYPE_CLASS_TEXT);
        delegateFor(editText);
        assertFalse(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
