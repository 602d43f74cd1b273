/*
 * Stand-in for the support-ui library (support.ui.content.RequiresContent): marks a screen that
 * shows its content through a ContentPresenter.
 */
package support.ui.content;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresContent {
}
