// Stand-in for Minecraft's CyclingButtonWidget (class_5676) and its builder: a click moves to the next value.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final T[] values;
    private final Function<T, class_2561> toText;
    private final class_2561 label;
    private final class_5679<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder,
                       class_5679<T> callback) {
        super(x, y, width, height, label);
        this.values = builder.values;
        this.toText = builder.toText;
        this.label = label;
        this.callback = callback;
        // An initial value outside the list shows the first value here; Minecraft keeps showing
        // the given value.
        this.index = Math.max(0, Arrays.asList(values).indexOf(builder.initial));
        showValue();
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> toText) {
        return new class_5677<>(toText);
    }

    private void showValue() {
        method_25355(class_2561.method_43470(label + ": " + toText.apply(values[index])));
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Always steps forward; Minecraft's cycling button steps back when Shift is held.
        index = (index + 1) % values.length;
        showValue();
        callback.onValueChange(this, values[index]);
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static final class class_5677<T> {
        private final Function<T, class_2561> toText;
        private T[] values;
        private T initial;

        private class_5677(Function<T, class_2561> toText) {
            this.toText = toText;
        }

        public class_5677<T> method_32624(T[] values) {
            this.values = values;
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label,
                                          class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
