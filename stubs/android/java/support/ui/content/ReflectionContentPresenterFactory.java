/*
 * Stand-in for the support-ui library (support.ui.content.ReflectionContentPresenterFactory): makes
 * ContentPresenters for a screen class marked with @RequiresContent.
 */
package support.ui.content;

public class ReflectionContentPresenterFactory {

  private final boolean mRequiresContent;

  private ReflectionContentPresenterFactory(boolean requiresContent) {
    mRequiresContent = requiresContent;
  }

  public static ReflectionContentPresenterFactory fromViewClass(Class<?> viewClass) {
    return new ReflectionContentPresenterFactory(viewClass.isAnnotationPresent(RequiresContent.class));
  }

  /** A new presenter, or null when the class is not marked with @RequiresContent. */
  public ContentPresenter createContentPresenter() {
    return mRequiresContent ? new ContentPresenter() : null;
  }
}
