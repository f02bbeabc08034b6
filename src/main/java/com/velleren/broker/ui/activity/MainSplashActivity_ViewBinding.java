/*
 * Binds and clears the three view fields of MainSplashActivity in the ButterKnife pattern. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType throws if
 * an id is absent or of the wrong type. unbind nulls the fields once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.velleren.broker.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class MainSplashActivity_ViewBinding implements Unbinder {
  private MainSplashActivity target;

  public MainSplashActivity_ViewBinding(MainSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSplashActivity_ViewBinding(MainSplashActivity target, View source) {
    this.target = target;

    target.splashImgView = Utils.findRequiredViewAsType(source, R.id.imgview_splash, "field 'splashImgView'", ImageView.class);
    target.splashPlaceholderImgView = Utils.findRequiredViewAsType(source, R.id.imgview_splash_placeholder, "field 'splashPlaceholderImgView'", ImageView.class);
    target.mainSplashView = Utils.findRequiredView(source, R.id.layout_main_splash, "field 'mainSplashView'");
  }

  @Override
  public void unbind() {
    MainSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImgView = null;
    target.splashPlaceholderImgView = null;
    target.mainSplashView = null;
  }
}
