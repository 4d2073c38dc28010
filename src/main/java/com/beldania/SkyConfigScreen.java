/*
 * Builds a tabbed settings UI over the shared SkyConfig object and writes each change straight
 * back to it. method_25426 clears the row list, adds one button per tab, asks buildRowsForTab for
 * the rows of currentTab, then places each row's widget in a column on the right. method_25394
 * later draws the row labels on the left, using the same start height and spacing. Tab buttons,
 * the bottom preset cycler and the reset button call refresh, which reruns method_25426 so widgets
 * re-read the config. Rows save after each edit, and method_25419 saves once more before handing
 * control back.
 */
package com.beldania;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * The Sky Bound configuration screen. Settings are grouped into tabs;
 * each row shows a label on the left and its widget on the right.
 *
 * Row changes are applied live to {@link SkyConfig#get()} and persisted
 * immediately via {@link SkyConfig#save()}.
 */
public final class SkyConfigScreen extends class_437 {

    /**
     * Index order here must match the case numbers in buildRowsForTab, since a tab button stores
     * its array index into currentTab.
     */
    private static final String[] TABS = {
            "Sky", "Sun", "Moon", "Stars", "Weather", "Performance", "Compatibility"
    };

    private final class_437 parent;
    /**
     * Kept across refresh calls, so a rebuild stays on the same tab; a new instance always opens
     * on Sky, index 0.
     */
    private int currentTab = 0;
    /**
     * Filled by buildRowsForTab and read by both method_25426 and method_25394, so widget and
     * label positions come from the same list order.
     */
    private final List<Row> rows = new ArrayList<>();

    public SkyConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Sky Bound Configuration"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Without clearing, every refresh would append the current tab's rows again and both
        // columns would keep growing.
        rows.clear();
        SkyConfig cfg = SkyConfig.get();

        // Tabs share field_22789 minus a 20-unit margin on each side; with field_22789 of 420 that
        // is 380 / 7 = 54 by integer division, giving tabs at x 20, 74, 128 and so on, each 52
        // wide to leave a 2-unit gap.
        int tabW = (this.field_22789 - 40) / TABS.length;
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable i.
            final int ti = i;
            this.method_37063(class_4185.method_46430(class_2561.method_43470(TABS[i]),
                            b -> { currentTab = ti; refresh(); })
                    .method_46434(20 + i * tabW, 30, tabW - 2, 18)
                    .method_46431());
        }

        buildRowsForTab(cfg);

        // Widgets sit in a 200-wide column that ends 20 units from the right edge.
        int widgetX = this.field_22789 - 220;
        int widgetW = 200;
        // Start height 60 and step 24 must stay equal to the values in method_25394, or labels
        // drift away from their widgets.
        int y = 60;
        for (Row row : rows) {
            class_339 widget = row.build(widgetX, y, widgetW);
            // InfoRow returns null, so it adds no widget and only its label is drawn.
            if (widget != null) this.method_37063(widget);
            y += 24;
        }

        // Preset + reset + done
        this.method_37063(class_5676.<SkyConfig.QualityPreset>method_32606(p -> class_2561.method_43470(p.name()))
                .method_32624(SkyConfig.QualityPreset.values())
                .method_32619(cfg.qualityPreset)
                .method_32617(20, this.field_22790 - 28, 130, 20, class_2561.method_43470("Preset"),
                        (b, v) -> { cfg.applyPreset(v); refresh(); }));

        // Resetting changes the values behind the rows, so refresh rebuilds the widgets to show
        // them.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset to Defaults"),
                        b -> { cfg.resetToDefaults(); this.refresh(); })
                .method_46434(160, this.field_22790 - 28, 130, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                        b -> this.method_25419())
                .method_46434(this.field_22789 - 100, this.field_22790 - 28, 80, 20).method_46431());
    }

    /**
     * Adds the rows for currentTab, each wired to one field of cfg through a getter and setter
     * lambda; an index outside 0 to 6 matches no case and leaves the tab empty.
     */
    private void buildRowsForTab(SkyConfig cfg) {
        switch (currentTab) {
            case 0 -> { // Sky
                rows.add(new ToggleRow("Sky overhaul enabled", () -> cfg.skyEnabled, v -> { cfg.skyEnabled = v; }));
                rows.add(new ToggleRow("Smooth transitions", () -> cfg.smoothTransitions, v -> { cfg.smoothTransitions = v; }));
                rows.add(new ToggleRow("Horizon haze", () -> cfg.horizonHaze, v -> { cfg.horizonHaze = v; }));
                rows.add(new ToggleRow("Twilight glow", () -> cfg.twilightGlow, v -> { cfg.twilightGlow = v; }));
                rows.add(new SliderRow("Gradient strength", 0f, 1f, () -> cfg.skyGradientStrength, v -> { cfg.skyGradientStrength = v; }));
            }
            case 1 -> { // Sun
                rows.add(new ToggleRow("Sun enabled", () -> cfg.sunEnabled, v -> { cfg.sunEnabled = v; }));
                rows.add(new ToggleRow("Warm tint at horizon", () -> cfg.sunTintAtHorizon, v -> { cfg.sunTintAtHorizon = v; }));
                rows.add(new ToggleRow("Lens flare", () -> cfg.lensFlare, v -> { cfg.lensFlare = v; }));
                rows.add(new SliderRow("Sun size", 10f, 60f, () -> cfg.sunSize, v -> { cfg.sunSize = v; }));
                rows.add(new SliderRow("Sun brightness", 0f, 2f, () -> cfg.sunBrightness, v -> { cfg.sunBrightness = v; }));
                rows.add(new SliderRow("Sun glow", 0f, 2f, () -> cfg.sunGlow, v -> { cfg.sunGlow = v; }));
                rows.add(new SliderRow("Lens flare strength", 0f, 2f, () -> cfg.lensFlareStrength, v -> { cfg.lensFlareStrength = v; }));
            }
            case 2 -> { // Moon
                rows.add(new ToggleRow("Moon enabled", () -> cfg.moonEnabled, v -> { cfg.moonEnabled = v; }));
                rows.add(new ToggleRow("Moon phases", () -> cfg.moonPhases, v -> { cfg.moonPhases = v; }));
                rows.add(new SliderRow("Moon size", 8f, 40f, () -> cfg.moonSize, v -> { cfg.moonSize = v; }));
                rows.add(new SliderRow("Moon brightness", 0f, 2f, () -> cfg.moonBrightness, v -> { cfg.moonBrightness = v; }));
                rows.add(new SliderRow("Moon glow", 0f, 2f, () -> cfg.moonGlow, v -> { cfg.moonGlow = v; }));
            }
            case 3 -> { // Stars
                rows.add(new ToggleRow("Stars enabled", () -> cfg.starsEnabled, v -> { cfg.starsEnabled = v; }));
                rows.add(new ToggleRow("Shooting stars", () -> cfg.shootingStars, v -> { cfg.shootingStars = v; }));
                // Star density is an int field, so the slider works on a float copy and the setter
                // truncates: a slider position of 0.1234 gives 100 + 0.1234 × 3900 = 581.26,
                // stored as 581.
                rows.add(new SliderRow("Star density", 100f, 4000f, () -> (float) cfg.starDensity, v -> { cfg.starDensity = v.intValue(); }));
                rows.add(new SliderRow("Star brightness", 0f, 2f, () -> cfg.starBrightness, v -> { cfg.starBrightness = v; }));
                rows.add(new SliderRow("Star size", 0.5f, 3f, () -> cfg.starSize, v -> { cfg.starSize = v; }));
                rows.add(new SliderRow("Star twinkle", 0f, 1f, () -> cfg.starTwinkle, v -> { cfg.starTwinkle = v; }));
                rows.add(new SliderRow("Star glow", 0f, 2f, () -> cfg.starGlow, v -> { cfg.starGlow = v; }));
            }
            case 4 -> { // Weather
                rows.add(new ToggleRow("Weather-aware sky", () -> cfg.weatherAware, v -> { cfg.weatherAware = v; }));
                rows.add(new SliderRow("Weather darken", 0f, 1.5f, () -> cfg.weatherDarken, v -> { cfg.weatherDarken = v; }));
            }
            case 5 -> { // Performance
                rows.add(new ToggleRow("Cache geometry buffers", () -> cfg.cacheBuffers, v -> { cfg.cacheBuffers = v; }));
                rows.add(new ToggleRow("Throttle star updates", () -> cfg.throttleStarUpdates, v -> { cfg.throttleStarUpdates = v; }));
                // Choosing a value calls cfg.applyPreset through the CyclingRow setter and then
                // saves; no refresh follows here, unlike the bottom preset cycler.
                rows.add(new CyclingRow<>("Quality preset", SkyConfig.QualityPreset.values(), () -> cfg.qualityPreset, cfg::applyPreset));
            }
            case 6 -> { // Compatibility
                rows.add(new ToggleRow("Master enabled", () -> cfg.enabled, v -> { cfg.enabled = v; }));
                rows.add(new ToggleRow("Defer to shaders (Iris)", () -> cfg.deferToShaders, v -> { cfg.deferToShaders = v; }));
                rows.add(new ToggleRow("Disable conflicting features", () -> cfg.disableConflictingFeatures,
                        v -> { cfg.disableConflictingFeatures = v; }));
                // The summary text is read only when the row is built, so it changes only when the
                // tab is rebuilt.
                rows.add(new InfoRow("Status: " + CompatibilityManager.diagnosticSummary()));
            }
        }
    }

    /**
     * Rebuilds the whole widget set from currentTab and the current config values.
     */
    private void refresh() {
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The super call runs first, so the title and labels below are drawn over what it renders.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
        int y = 60;
        for (Row row : rows) {
            if (row.label != null) {
                // Drawn 6 units below the row top so the text sits beside the 20-high widget in
                // the same row.
                context.method_51439(this.field_22793, class_2561.method_43470(row.label), 20, y + 6, 0xCFCFCF, false);
            }
            y += 24;
        }
    }

    @Override
    public void method_25419() {
        // Saves on both close paths below.
        SkyConfig.save();
        // Switches to parent only while this instance is still field_1755 of field_22787;
        // otherwise the superclass method handles closing.
        if (this.field_22787 != null && this.field_22787.field_1755 == this) {
            this.field_22787.method_1507(parent);
        } else {
            super.method_25419();
        }
    }

    // --- Rows ---

    private abstract static class Row {
        /**
         * Also the only visible part of an InfoRow, which has no widget.
         */
        final String label;
        Row(String label) { this.label = label; }
        /**
         * Returns the row's widget placed at x, y with width w and height 20, or null when the row
         * has nothing to interact with.
         */
        abstract class_339 build(int x, int y, int w);
    }

    private final class ToggleRow extends Row {
        private final Supplier<Boolean> getter;
        private final Consumer<Boolean> setter;
        ToggleRow(String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            super(label);
            this.getter = getter; this.setter = setter;
        }
        @Override class_339 build(int x, int y, int w) {
            // The caption comes from the getter at build time; each press then inverts the current
            // value, saves, and relabels the same button from the getter, so the text follows the
            // stored value without a refresh.
            return class_4185.method_46430(class_2561.method_43470(getter.get() ? "On" : "Off"), b -> {
                        setter.accept(!getter.get());
                        SkyConfig.save();
                        b.method_25355(class_2561.method_43470(getter.get() ? "On" : "Off"));
                    })
                    .method_46434(x, y, w, 20)
                    .method_46431();
        }
    }

    private final class SliderRow extends Row {
        private final float min, max;
        private final Supplier<Float> getter;
        private final Consumer<Float> setter;
        SliderRow(String label, float min, float max, Supplier<Float> getter, Consumer<Float> setter) {
            super(label);
            this.min = min; this.max = max; this.getter = getter; this.setter = setter;
        }
        @Override class_339 build(int x, int y, int w) {
            // Clamping keeps an out-of-range stored value from giving a position outside 0 to 1;
            // for Sun size (10 to 60) a value of 35 gives norm (35 − 10) / 50 = 0.5.
            float cur = SkyMath.clamp(getter.get(), min, max);
            double norm = (cur - min) / (max - min);
            return new class_357(x, y, w, 20, class_2561.method_43473(), norm) {
                { method_25346(); }
                @Override protected void method_25346() {
                    // Maps field_22753 back to the setting range with two decimals; position 0.5
                    // on a 0 to 2 slider shows "1.00".
                    this.method_25355(class_2561.method_43470(String.format("%.2f", min + (float) this.field_22753 * (max - min))));
                }
                @Override protected void method_25344() {
                    // Uses the same mapping as the caption, so the stored value matches the
                    // display apart from rounding, and each change is saved at once.
                    setter.accept(min + (float) this.field_22753 * (max - min));
                    SkyConfig.save();
                }
            };
        }
    }

    private final class CyclingRow<T> extends Row {
        private final T[] values;
        private final Supplier<T> getter;
        private final Consumer<T> setter;
        CyclingRow(String label, T[] values, Supplier<T> getter, Consumer<T> setter) {
            super(label);
            this.values = values; this.getter = getter; this.setter = setter;
        }
        @Override class_339 build(int x, int y, int w) {
            // The current value becomes the initial choice; values sets the order the cycler steps
            // through.
            T current = getter.get();
            return class_5676.<T>method_32606(v -> class_2561.method_43470(String.valueOf(v)))
                    .method_32624(values)
                    .method_32619(current)
                    .method_32617(x, y, w, 20, class_2561.method_43470(label),
                            (b, v) -> { setter.accept(v); SkyConfig.save(); });
        }
    }

    private static class InfoRow extends Row {
        /**
         * Carries text only; build returns null, so method_25426 skips it.
         */
        InfoRow(String text) { super(text); }
        @Override class_339 build(int x, int y, int w) { return null; }
    }
}
