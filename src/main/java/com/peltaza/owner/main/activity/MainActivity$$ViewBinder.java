/*
 * Binds MainActivity's cycleView field to the required view with that id in the inflated layout,
 * and unbind sets the field back to null.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cycleView, "field 'cycleView'");
    target.cycleView = finder.castView(view, R.id.cycleView, "field 'cycleView'");
  }

  @Override public void unbind(T target) {
    target.cycleView = null;
  }
}
