/*
 * Supplies a fresh, empty ArrayList on each apply call and ignores the input value. The switch on
 * kind returns the same kind of list in both branches.
 */
package app.subtitle.listeners;

import java.util.ArrayList;
import java.util.function.Function;

public final class EmptyListFunction implements Function {

    public final int kind;

    public EmptyListFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object value) {
        switch (kind) {
            case 0:
                return new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }
}
