/*
 * Binds PasswordActivity's spinner, three text views and toolbar for ButterKnife: inject finds
 * each id as a required view in source and casts it into the matching field, so a layout lacking
 * any of these ids fails at injection time. reset nulls all five fields so the activity no longer
 * holds the views.
 */
package com.evmevio.password;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PasswordActivity$$ViewInjector<T extends PasswordActivity>
    implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.txt_pass_pass, "field 'txtPassword'");
    target.txtPassword = finder.castView(view, R.id.txt_pass_pass, "field 'txtPassword'");
    view = finder.findRequiredView(source, R.id.txt_pass_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_pass_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_pass_sec, "field 'txtSec'");
    target.txtSec = finder.castView(view, R.id.txt_pass_sec, "field 'txtSec'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.spinner = null;
    target.txtPassword = null;
    target.txtName = null;
    target.txtSec = null;
    target.toolbar = null;
  }
}
