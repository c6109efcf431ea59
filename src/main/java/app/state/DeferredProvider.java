/*
 * Returns a value on demand from get(). Kind 0 reads suppliedValue from a WordEditConfirmListener
 * source. Any other kind builds a new instance of the source Class through its public no-argument
 * constructor.
 */
package app.state;

public final class DeferredProvider implements Q4.i {
    public final int kind;
    public final Object source;

    public DeferredProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ((WordEditConfirmListener) source).suppliedValue;
            default:
                Class clazz = (Class) source;
                try {
                    return (w0.x_2) clazz.getConstructor().newInstance(null);
                } catch (Exception e) {
                    // Any reflection failure, such as a missing public constructor, is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
        }
    }
}
