/*
 * Tags a method parameter with a required string and an encoded flag that defaults to false, both
 * readable through reflection at runtime.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamValue {
    boolean encoded() default false;

    String value();
}
