/*
 * Animates one image that drops to the lowest point that keeps it inside its container, rises
 * back, and turns a full circle on each trip, repeating until cancelled. loadSrc sets the image
 * list and size and then restarts, display applies the speed and then restarts, and dismiss or
 * detaching stops the animator set. On each return trip the next image in the list is shown.
 */
package com.norbetro.core.display.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.DisplayResource;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseLayer;

public class VerticalTraverseLayer extends BaseLayer<VerticalTraverseLayer.VerticalTraverseView> {

    class VerticalTraverseView extends FrameLayout {

        private int[] resList = null;
        private int curIndex = 0;
        private float speedRate = 1f;
        private float currentSize;

        public VerticalTraverseView(Context context) {
            super(context);
            // Children are not clipped, so the rotating square's corners can draw outside the
            // image view's own bounds.
            setClipChildren(false);
            imageView = new AppCompatImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            minSize = context.getResources().getDimension(R.dimen.vt_min_size);
            maxSize = getFullWidth() / 6;

            maxSpped = context.getResources().getDimension(R.dimen.vt_max_speed);
            minSpeed = context.getResources().getDimension(R.dimen.vt_min_speed);

            // The first layout supplies the container height that resetAnimation needs, so this
            // listener starts the animation once and then removes itself.
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    removeOnLayoutChangeListener(this);
                    resetAnimation();
                }
            });
        }

        public void setResList(int[] resList) {
            this.resList = resList;
        }

        public void setSizePercent(float sizePercent) {
            // Side length is linear in the percent; the x offset is half the gap between diagonal
            // and side, so a side of 100 gives (141.4 - 100) / 2 ≈ 20.7, and the spinning corners
            // stay clear of the left edge.
            currentSize = minSize + (maxSize - minSize) * sizePercent;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) currentSize;
            layoutParams.height = (int) currentSize;
            imageView.setLayoutParams(layoutParams);
            imageView.setX((float) ((Math.sqrt(currentSize * currentSize + currentSize * currentSize) - currentSize) * 0.5));
        }

        public void setSpeedRate(float speedRate) {
            this.speedRate = speedRate;
        }

        private AppCompatImageView imageView;
        AnimatorSet set;

        private float minSize;
        private float maxSize;

        private final float maxSpped;
        private final float minSpeed;

        private void reloadImage() {
            curIndex = 0;
            loadNextImage();
            resetAnimation();
        }

        private void loadNextImage() {
            if (resList == null || resList.length == 0) {
                return;
            }
            // Post-increment with modulo cycles through the list; with three images the indexes
            // run 0, 1, 2, 0.
            int srcRes = resList[(curIndex++) % resList.length];
            imageView.setImageResource(srcRes);
        }

        /**
         * Armed while the image heads down and cleared once the image has been swapped on the way
         * up, so at most one swap happens per trip.
         */
        private boolean shouldChange;

        private void resetAnimation() {
            removeAnimation();
            set = new AnimatorSet();
            shouldChange = true;
            if (getContext() == null) {
                return;
            }
            // Lowest translation that keeps the rotating image (its diagonal) inside the view
            float targetTopMargin = (float) (((LayoutParams) VerticalTraverseLayer.this.mContentView.getLayoutParams()).height - currentSize - (Math.sqrt(currentSize * currentSize + currentSize * currentSize) - currentSize) * 0.5);
            // A container shorter than the rotated image leaves no room to move, so no animation
            // is started.
            if (targetTopMargin < 0) {
                return;
            }
            // Duration is distance divided by a speed that grows with the square of the rate,
            // times 1200; a distance of 1000 at a speed of 500 gives 2400 ms.
            int duration = (int) (targetTopMargin / (minSpeed + (maxSpped - minSpeed) * speedRate * speedRate) * 1200);
            // Keyframes 0, target, 0 take the image down and back in one cycle; the easing
            // listener forwards each step to onImageMove.
            ValueAnimator translationYAnim = Glider.glide(Skill.CubicEaseInOut, duration, ObjectAnimator.ofFloat(imageView, "translationY", 0, targetTopMargin, 0), new BaseEasingMethod.EasingListener() {
                @Override
                public void on(float time, float value, float start, float end, float overallDuration) {
                    onImageMove(value, start, end);
                }
            });
            translationYAnim.setRepeatMode(ValueAnimator.RESTART);
            translationYAnim.setRepeatCount(ValueAnimator.INFINITE);
            ValueAnimator rotationAnim = Glider.glide(Skill.CubicEaseInOut, duration, ObjectAnimator.ofFloat(imageView, "rotation", 0, 360), new BaseEasingMethod.EasingListener() {
                @Override
                public void on(float time, float value, float start, float end, float overallDuration) {

                }
            });
            rotationAnim.setRepeatMode(ValueAnimator.RESTART);
            rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
            set.playTogether(translationYAnim, rotationAnim);
            // Setting the duration on the set gives both animators the same length, so rotation
            // and travel stay in step.
            set.setDuration(duration);
            set.start();
        }

        private void onImageMove(float currentY, float start, float end) {
            // start is the first value of the keyframe interval in progress: 0 on the way down and
            // targetTopMargin on the way up, so the next image loads once as the return begins.
            if (start > 0 && shouldChange) {
                shouldChange = false;
                loadNextImage();
            } else if (start == 0) {
                shouldChange = true;
            }
        }


        void removeAnimation() {
            if (set != null) {
                set.cancel();
                set = null;
            }
            // Resets the drop offset so a restarted animation begins at the top.
            imageView.setTranslationY(0);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            removeAnimation();
        }


    }


    public VerticalTraverseLayer(Context context) {
        super(context, FloatingType.VerticalTraverse, MAX_ALPHA_FULL);
        mContentView = new VerticalTraverseView(context);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig data) {
        // Size must be set before reloadImage, because the restart it triggers reads currentSize.
        if (mContentView != null && data != null) {
            mContentView.setResList(getSrcResList(data.getDisplayResource()));
            mContentView.setSizePercent(data.getSizePercent());
            mContentView.reloadImage();
        }
    }

    @Override
    public void display(FloatingLayerConfig data) {
        super.display(data);
        if (mContentView != null && data != null) {
            mContentView.setSpeedRate(data.getSpeedPercent());
            // The speed only enters the duration computed in resetAnimation, so the animation has
            // to restart for the new speed to apply.
            mContentView.resetAnimation();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mContentView != null) {
            mContentView.removeAnimation();
        }
    }


    private int[] getSrcResList(int type) {
        // Each known resource type maps to a single drawable; any other value returns null, which
        // loadNextImage treats as nothing to show.
        int[] res = null;
        switch (type) {
            case DisplayResource.Fruit: {
                res = new int[]{R.drawable.gravity_fruit};
            }
            break;
            case DisplayResource.Star: {
                res = new int[]{R.drawable.gravity_star};
            }
            break;
            case DisplayResource.Chrismas: {
                res = new int[]{R.drawable.gravity_chrismas};
            }
            break;
            case DisplayResource.Girl: {
                res = new int[]{R.drawable.gravity_girl};
            }
            break;
        }
        return res;
    }


}
