package app.passwordtoggle;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.norrenia.shopping.list.with.price.calculator.R;

/**
 * Sets up the end icon of a TextInputLayout; subclasses give the icon its look and behaviour.
 */
public abstract class EndIconDelegate {
  public final TextInputLayout textInputLayout;
  public final Context context;
  public final CheckableImageButton endIconView;

  public EndIconDelegate(TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
    this.context = textInputLayout.getContext();
    this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
  }

  public abstract void setUpEndIcon();
}
