/*
 * Inflates activity_splash and keeps only its root view, exposing no children; inflate is the only
 * way to build it, and it attaches no parent.
 */
package com.app.source.fazayel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.app.source.fazayel.R;

/**
 * Written by hand in place of the view-binding generator.
 */
public final class ActivitySplashBinding {
  private final View rootView;

  private ActivitySplashBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
  }
}
