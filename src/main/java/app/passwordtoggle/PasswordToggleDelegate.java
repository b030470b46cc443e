/*
 * Adds a show/hide password end icon to a TextInputLayout. setUpEndIcon sets the icon's drawable,
 * content description and click handler, registers the attach and end-icon-change listeners, and
 * masks the field at once if its input type is a password type. A field counts as hidden exactly
 * when its EditText's transformation method is a PasswordTransformationMethod, and the icon's
 * checked state is always set to the opposite of that. Clicking switches between masked and plain
 * text. The text watcher keeps the checked state in step before each edit. When another end icon
 * replaces this one, the field is masked again and the watcher is removed.
 */
package app.passwordtoggle;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.shopping.list.with.price.calculator.R;

public class PasswordToggleDelegate extends EndIconDelegate {

  /**
   * Before every text change, sets the icon's checked state from the field's current
   * transformation method, so the icon never shows "visible" while the text is masked.
   */
  public final TextWatcher toggleTextWatcher =
      new TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
          endIconView.setChecked(!isPasswordHidden(PasswordToggleDelegate.this));
        }
      };

  /**
   * Runs whenever an EditText is attached. It shows the icon, makes it checkable, and syncs its
   * checked state before the first edit.
   */
  public final TextInputLayout.OnEditTextAttachedListener endIconAttachListener =
      new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout layout) {
          EditText editText = layout.getEditText();

          layout.setEndIconVisible(true);
          layout.setEndIconCheckable(true);
          endIconView.setChecked(!isPasswordHidden(PasswordToggleDelegate.this));

          // Removing before adding keeps one registration of the watcher. TextView allows
          // duplicate listeners, so attaching the same EditText again would otherwise fire the
          // watcher twice per edit.
          editText.removeTextChangedListener(toggleTextWatcher);
          editText.addTextChangedListener(toggleTextWatcher);
        }
      };

  public final TextInputLayout.OnEndIconChangedListener endIconChangeListener =
      new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout layout, int previousIcon) {
          EditText editText = layout.getEditText();

          // The previous end icon was the password toggle
          if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The watcher is removed later, from the view's message queue, not inside this
            // callback.
            editText.post(
                new Runnable() {
                  @Override
                  public void run() {
                    editText.removeTextChangedListener(toggleTextWatcher);
                  }
                });
          }
        }
      };

  public PasswordToggleDelegate(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void setUpEndIcon() {
    textInputLayout.setEndIconDrawable(
        AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
    textInputLayout.setEndIconContentDescription(
        textInputLayout.getResources().getText(R.string.password_toggle_content_description));
    textInputLayout.setEndIconOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EditText editText = textInputLayout.getEditText();

            if (editText == null) {
              return;
            }

            // getSelectionEnd gives -1 when there is no selection, which the check below skips.
            // Any other value is restored after the transformation changes, so the cursor stays
            // where the user left it.
            int selection = editText.getSelectionEnd();

            // When hidden, passing null shows plain text. When shown, the password method masks
            // it. The next isPasswordHidden call then returns the flipped value.
            editText.setTransformationMethod(
                isPasswordHidden(PasswordToggleDelegate.this)
                    ? null
                    : PasswordTransformationMethod.getInstance());

            if (selection >= 0) {
              editText.setSelection(selection);
            }

            // Lets the end icon's drawable update to the new checked or unchecked state.
            textInputLayout.refreshEndIconDrawableState();
          }
        });
    textInputLayout.addOnEditTextAttachedListener(endIconAttachListener);
    textInputLayout.addOnEndIconChangedListener(endIconChangeListener);

    // isPasswordInputType returns false for a null EditText, so a layout with no field yet gets no
    // transformation here.
    EditText editText = textInputLayout.getEditText();
    if (isPasswordInputType(editText)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /** Returns true if the password is currently hidden, false otherwise. */
  public static boolean isPasswordHidden(PasswordToggleDelegate delegate) {
    // Returns false when the layout has no EditText, so the icon then reads as "not hidden".
    EditText editText = delegate.textInputLayout.getEditText();
    return editText != null
        && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
  }

  /** Returns true if the input type is one of the number, text, visible or web password types. */
  private static boolean isPasswordInputType(EditText editText) {
    return editText != null
        && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
  }
}
