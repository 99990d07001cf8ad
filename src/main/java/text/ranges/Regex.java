/*
 * Compiles the pattern string once, at construction, with java.util.regex.Pattern, so invalid
 * syntax throws a PatternSyntaxException there. toString returns the source text of the compiled
 * pattern.
 */
package text.ranges;

import java.io.Serializable;
import java.util.regex.Pattern;

import app.util.CommonUtilsKt;

public final class Regex implements Serializable {
    public final Pattern pattern;

    public Regex(String str) {
        Pattern compile = Pattern.compile(str);
        CommonUtilsKt.checkNotNullExpression(compile, "compile(pattern)");
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        String pattern2 = this.pattern.toString();
        CommonUtilsKt.checkNotNullExpression(pattern2, "nativePattern.toString()");
        return pattern2;
    }
}
