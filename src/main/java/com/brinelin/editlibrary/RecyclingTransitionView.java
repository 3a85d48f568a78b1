/*
 * A frame view that inflates a layout holding two stacked image views, an incoming and an outgoing
 * one, and loads one enter and one exit animation for them. setBitmapImage keeps both views
 * showing the same drawable and records it in imageRes.
 */
package com.brinelin.editlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.AnimRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class RecyclingTransitionView extends FrameLayout {
   public int defaultImageRes = DrawableRes.ic_filter_store_download;
   /**
    * Starts equal to the default, so setBitmapImage with the default resource returns early until
    * some other resource has been set.
    */
   public int imageRes = defaultImageRes;
   public ImageView inImageView;
   public ImageView outImageView;
   public Animation inAnimation;
   public Animation outAnimation;


   public RecyclingTransitionView(@NonNull Context context) {
      // Every constructor chains to the three-argument one, which does all the setup.
      this(context, null);
   }

   public void setBitmapImage(int res) {
      // A repeat of the current resource skips the two setImageResource calls; otherwise both
      // views get the same drawable, so in and out stay identical.
      if (res == imageRes) return;
      inImageView.setImageResource(res);
      outImageView.setImageResource(res);
      imageRes = res;
   }


   public RecyclingTransitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RecyclingTransitionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Passing this as root attaches the inflated children to this frame and returns this frame
      // itself, so the lookups below search its children.
      View view = LayoutInflater.from(context).inflate(LayoutRes.layout_recycling_transition, this);
      inImageView = view.findViewById(ViewIds.iv_in);
      outImageView = view.findViewById(ViewIds.iv_out);
      inAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_up_to_screen);
      outAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_screen_to_down);

   }

}
