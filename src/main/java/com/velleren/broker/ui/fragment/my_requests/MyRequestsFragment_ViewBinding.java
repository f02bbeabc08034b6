/*
 * Connects the pager and tab bar fields of the requests host screen to their views by id, and sets
 * both back to null on unbind.
 */
package com.velleren.broker.ui.fragment.my_requests;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;
import com.google.android.material.tabs.TabLayout;

public class MyRequestsFragment_ViewBinding implements Unbinder {
  private MyRequestsFragment target;

  public MyRequestsFragment_ViewBinding(MyRequestsFragment target, View source) {
    this.target = target;

    // Throws when an id is missing from the layout or its view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyRequestsFragment target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
