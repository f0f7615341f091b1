/*
 * Binding for FeedbackActivity that assigns commentType from a view tree and clears it again on
 * unbind.
 */
package com.alrolix.supervise.gty.special201806.feedback;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.commentType = Utils.findRequiredViewAsType(source, R.id.comment_type, "field 'commentType'", SingleSelectElement.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentType = null;
  }
}
