/*
 * Binds the input_new_name layout, a LinearLayout root holding an EditText and a TextView, into a
 * holder of final fields. inflate inflates the layout and forwards the root to bind. bind looks up
 * both children by ID before building the holder through the private constructor.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class InputNewNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final TextView messageContent;

  private InputNewNameBinding(@NonNull LinearLayout rootView, @NonNull EditText fileName,
      @NonNull TextView messageContent) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputNewNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned View stays the
    // LinearLayout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.input_new_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNewNameBinding bind(@NonNull View rootView) {
    String missingId;
    // fileName is checked first, so if both IDs are absent the message names fileName. bind never
    // inspects the text inside either view.
    missingId: {
      EditText fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        missingId = "fileName";
        break missingId;
      }
      TextView messageContent = rootView.findViewById(R.id.message_content);
      if (messageContent == null) {
        missingId = "messageContent";
        break missingId;
      }
      return new InputNewNameBinding((LinearLayout) rootView, fileName, messageContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
