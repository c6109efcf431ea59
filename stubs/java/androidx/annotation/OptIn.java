// Stand-in for androidx.annotation:annotation-experimental (AAR only here): OptIn.
package androidx.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks code that knowingly uses an API marked as needing opt-in. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD,
        ElementType.LOCAL_VARIABLE, ElementType.PACKAGE})
public @interface OptIn {
    Class<? extends Annotation>[] markerClass();
}
