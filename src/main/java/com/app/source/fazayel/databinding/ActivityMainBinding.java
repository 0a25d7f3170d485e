/*
 * Inflates activity_main and resolves its six child views once, in the constructor, so the
 * activity reads them as plain final fields. Only the static inflate creates an instance.
 */
package com.app.source.fazayel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.app.source.fazayel.R;

/**
 * Written by hand in place of the view-binding generator.
 */
public final class ActivityMainBinding {
  private final View rootView;
  public final EditText text;
  public final EditText keyValues;
  public final EditText parliament;
  public final EditText categories;
  public final Button search;
  public final ListView list;

  private ActivityMainBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout lacks an id, which leaves that field null.
    text = rootView.findViewById(R.id.text);
    keyValues = rootView.findViewById(R.id.keyValues);
    parliament = rootView.findViewById(R.id.parliament);
    categories = rootView.findViewById(R.id.categories);
    search = rootView.findViewById(R.id.search);
    list = rootView.findViewById(R.id.list);
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout parameters are not applied;
    // setContentView attaches the view later.
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
  }
}
