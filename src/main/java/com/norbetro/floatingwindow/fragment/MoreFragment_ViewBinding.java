/*
 * Connects MoreFragment's layout to its click handlers. The eight effect entries all call
 * handleClick with the tapped view, while the push list and guide question views each call their
 * own method. Each view is required, found by id in the source view, and stored in a field so
 * unbind can detach its listener. unbind may run only once after construction: it drops the
 * fragment reference and then clears every listener.
 */
package com.norbetro.floatingwindow.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private MoreFragment target;

  private View gifView;

  private View verticalTraverseView;

  private View gravityParticleView;

  private View colorMaskView;

  private View loveView;

  private View textView;

  private View roundedCornerView;

  private View clockView;

  private View pushListView;

  private View guideQuestionView;

  /**
   * Runs on the UI thread. An id absent from source fails the lookup with an error that quotes the
   * method named in the description string.
   */
  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_main_effect_gif, "method 'handleClick'");
    gifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, is what lets a single handler tell the entries apart by
        // id.
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_vertical_traverse, "method 'handleClick'");
    verticalTraverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_gravity_particle, "method 'handleClick'");
    gravityParticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_color_mask, "method 'handleClick'");
    colorMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_love, "method 'handleClick'");
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_text, "method 'handleClick'");
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_rounded_corner, "method 'handleClick'");
    roundedCornerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_effect_clock, "method 'handleClick'");
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The last two entries call dedicated methods and need no view argument.
    view = Utils.findRequiredView(source, R.id.push_list, "method 'startPushList'");
    pushListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPushList();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_question, "method 'startGuideQuestion'");
    guideQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGuideQuestion();
      }
    });
  }

  /**
   * Subclasses that override this must call super. No fragment fields are bound here, so only the
   * target reference and the listeners need clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    gifView.setOnClickListener(null);
    gifView = null;
    verticalTraverseView.setOnClickListener(null);
    verticalTraverseView = null;
    gravityParticleView.setOnClickListener(null);
    gravityParticleView = null;
    colorMaskView.setOnClickListener(null);
    colorMaskView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    textView.setOnClickListener(null);
    textView = null;
    roundedCornerView.setOnClickListener(null);
    roundedCornerView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    pushListView.setOnClickListener(null);
    pushListView = null;
    guideQuestionView.setOnClickListener(null);
    guideQuestionView = null;
  }
}
