/*
 * Fragment listing effect entries plus two extra links. onCreateView inflates the layout and binds
 * it, after which MoreFragment_ViewBinding routes taps to handleClick, startPushList and
 * startGuideQuestion. handleClick picks the editing activity from the tapped view's id, and each
 * start method launches that activity with an explicit Intent from the hosting activity.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.edit.EditClockActivity;
import com.norbetro.floatingwindow.activity.edit.EditColorMaskActivity;
import com.norbetro.floatingwindow.activity.edit.EditGifActivity;
import com.norbetro.floatingwindow.activity.edit.EditGravityParticleActivity;
import com.norbetro.floatingwindow.activity.edit.EditLoveActivity;
import com.norbetro.floatingwindow.activity.edit.EditRoundedCornerActivity;
import com.norbetro.floatingwindow.activity.edit.EditTextActivity;
import com.norbetro.floatingwindow.activity.edit.EditVerticalTraverseActivity;
import com.norbetro.floatingwindow.event.StateChangeEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment {

  /**
   * Inflated root, kept in a field after onCreateView returns it.
   */
  private View root;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.fragment_main_more, container, false);
    // Binding must follow inflation, since every view lookup searches root.
    ButterKnife.bind(this, root);
    return root;
  }

  // Bound to every effect entry by MoreFragment_ViewBinding
  void handleClick(View view) {
    // Ids not listed here fall through and do nothing. For example, a tap on tv_main_effect_clock
    // reaches the last branch and opens EditClockActivity.
    int id = view.getId();
    if (id == R.id.tv_main_effect_gif) {
      startEffectGif();
    } else if (id == R.id.tv_main_effect_vertical_traverse) {
      startVerticalTraverse();
    } else if (id == R.id.tv_main_effect_gravity_particle) {
      startGravityParticle();
    } else if (id == R.id.tv_main_effect_color_mask) {
      startColorMask();
    } else if (id == R.id.tv_main_effect_love) {
      startLove();
    } else if (id == R.id.tv_main_effect_text) {
      startText();
    } else if (id == R.id.tv_main_effect_rounded_corner) {
      startRoundedCorner();
    } else if (id == R.id.tv_main_effect_clock) {
      startClock();
    }
  }

  private void startEffectGif() {
    // getActivity() supplies the Intent's context, so each start method expects the fragment to be
    // attached.
    startActivity(new Intent(getActivity(), EditGifActivity.class));
  }

  private void startVerticalTraverse() {
    startActivity(new Intent(getActivity(), EditVerticalTraverseActivity.class));
  }


  private void startGravityParticle() {
    startActivity(new Intent(getActivity(), EditGravityParticleActivity.class));
  }

  private void startColorMask() {
    startActivity(new Intent(getActivity(), EditColorMaskActivity.class));
  }

  private void startLove() {
    startActivity(new Intent(getActivity(), EditLoveActivity.class));
  }

  private void startText() {
    startActivity(new Intent(getActivity(), EditTextActivity.class));
  }

  private void startRoundedCorner() {
    startActivity(new Intent(getActivity(), EditRoundedCornerActivity.class));
  }

  private void startClock() {
    startActivity(new Intent(getActivity(), EditClockActivity.class));
  }

  /**
   * Opens the push list, resets the unread count to zero, then posts a NOTIFICATION_STATE_CHANGE
   * event. The reset comes before the post, so a subscriber that reads the count on receipt
   * already sees zero.
   */
  void startPushList() {
    PushListActivity.start(getActivity());
    SettingConfig.setUnReadNotificationCount(0);
    EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.NOTIFICATION_STATE_CHANGE));
  }

  /**
   * Opens a web page whose address comes from the guide_question_url string resource, with a fixed
   * title string.
   */
  void startGuideQuestion() {
    WebViewActivity.startWebViewActivityWithAppName(getActivity(), "常见问题",
        getString(R.string.guide_question_url));
  }

}
