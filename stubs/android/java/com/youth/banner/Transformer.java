/*
 * Stand-in for the Banner library (com.youth.banner.Transformer): the page animations a Banner can
 * use, as ViewPager.PageTransformer classes.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class Transformer {

  public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

  private Transformer() {
  }

  /** Folds the leaving page towards its outer edge and unfolds the coming one. */
  public static class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
      page.setTranslationX(-page.getWidth() * position);
      page.setPivotX(position < 0 ? 0 : page.getWidth());
      page.setScaleX(position < -1 || position > 1 ? 0f : 1f - Math.abs(position));
    }
  }
}
