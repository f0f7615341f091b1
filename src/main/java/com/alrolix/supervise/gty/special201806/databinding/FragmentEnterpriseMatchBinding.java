/*
 * Binds the fragment_enterprise_match layout, whose root is itself a RecyclerView, and exposes a
 * RecyclerView found by the rootlist ID. inflate builds the view and calls bind, which performs
 * the lookup and constructs the holder.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class FragmentEnterpriseMatchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rootlist;

  private FragmentEnterpriseMatchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rootlist) {
    this.rootView = rootView;
    this.rootlist = rootlist;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned View the RecyclerView root. When
    // attachToParent is true, a non-null parent must be given for the addView call.
    View root = inflater.inflate(R.layout.fragment_enterprise_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseMatchBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // findViewById checks the view it is called on before its children. So if the root
      // RecyclerView carries the rootlist ID, rootlist and the root are the same object.
      RecyclerView rootlist = rootView.findViewById(R.id.rootlist);
      if (rootlist == null) {
        missingId = "rootlist";
        break missingId;
      }
      return new FragmentEnterpriseMatchBinding((RecyclerView) rootView, rootlist);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
