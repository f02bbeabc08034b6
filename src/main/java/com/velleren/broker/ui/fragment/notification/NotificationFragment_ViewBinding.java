/*
 * Connects NotificationFragment's three view fields to views in the inflated layout and later
 * clears them: the constructor looks up each view by id and type, and unbind nulls the fields.
 */
package com.velleren.broker.ui.fragment.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or the view has a
    // different type.
    target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'notificationsRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyNotificationTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_empty_notification, "field 'emptyNotificationTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsRecycler = null;
    target.swipeRefreshLayout = null;
    target.emptyNotificationTxtView = null;
  }
}
