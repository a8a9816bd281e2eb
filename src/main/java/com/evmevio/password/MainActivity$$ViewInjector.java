/*
 * Binds MainActivity's list and toolbar fields for ButterKnife: inject looks up each id as a
 * required view in source and casts it into its field, and reset clears both fields so the views
 * can be released.
 */
package com.evmevio.password;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends com.evmevio.password.MainActivity>
    implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_wifi, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_wifi, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.toolbar = null;
  }
}
