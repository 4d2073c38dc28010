// Stand-in for the game's part: loads Sky Bound from its fabric.mod.json, renders a sky frame, opens the config screen.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_1041;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_8251;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

/**
 * Arguments, all optional, as {@code key=value}: {@code time} (ticks, default 6000), {@code rain} and
 * {@code thunder} (0..1), {@code mods} (optional mods to treat as installed, such as {@code iris,sodium})
 * and {@code shaders} ({@code on}: an Iris shader pack is in use).
 */
public final class SkyBoundExample {
    /** A camera looking straight up. */
    public static final Matrix4f LOOK_UP = new Matrix4f().rotateX((float) (-Math.PI / 2));

    private SkyBoundExample() {}

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (String arg : args) {
            String[] kv = arg.split("=", 2);
            opts.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        start(opts.getOrDefault("mods", "").split(","));
        IrisApi.getInstance().setShaderPackInUse("on".equals(opts.get("shaders")));

        long time = Long.parseLong(opts.getOrDefault("time", "6000"));
        List<class_286.Draw> draws = renderFrame(time, Float.parseFloat(opts.getOrDefault("rain", "0")),
                Float.parseFloat(opts.getOrDefault("thunder", "0")), LOOK_UP);
        System.out.printf("Sky frame at %d ticks, looking up: %d draws%n", time, draws.size());
        for (class_286.Draw d : draws) {
            List<float[]> v = d.vertices();
            System.out.printf("  %s%s, %d vertices, first %s, last %s%n", d.format(),
                    d.texture() == null ? "" : " " + d.texture() + (d.textureFound() ? "" : " (missing)"),
                    v.size(), v.isEmpty() ? "-" : argb(v.get(0)), v.isEmpty() ? "-" : argb(v.get(v.size() - 1)));
        }

        class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
        class_437 screen = openConfigScreen(parent);
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        System.out.println("Config screen, texts drawn (widgets' messages first):");
        context.texts.forEach(t -> System.out.println("  " + t));
        press(screen, "Done");
        System.out.println("Pressed Done: saved " + FabricLoader.getInstance().getConfigDir().resolve("beldania.json")
                + ", back at the parent screen: " + (class_310.method_1551().field_1755 == parent));
    }

    /** Marks the mod in fabric.mod.json and {@code mods} loaded, and calls its {@code client} entrypoints. */
    public static void start(String... mods) throws Exception {
        FabricLoader.getInstance().markLoaded(modJson().get("id").getAsString());
        for (String id : mods) {
            if (!id.isBlank()) {
                FabricLoader.getInstance().markLoaded(id.trim());
            }
        }
        for (ClientModInitializer entrypoint : entrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
    }

    /** Renders one overworld sky frame through the registered renderer and returns its draws. */
    public static List<class_286.Draw> renderFrame(long time, float rain, float thunder, Matrix4f camera) {
        class_1041 window = class_310.method_1551().method_22683();
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70),
                (float) window.method_4486() / window.method_4502(), 0.05f, 512f);
        RenderSystem.setProjectionMatrix(projection, class_8251.field_43361);
        class_286.LOG.clear();
        DimensionRenderingRegistry.getSkyRenderer(class_1937.field_25179).render(new WorldRenderContext(
                new class_638(time, rain, thunder), new class_9779(0f), camera, projection));
        return List.copyOf(class_286.LOG);
    }

    /** Opens the mod's config screen as Mod Menu does, over {@code parent}. */
    public static class_437 openConfigScreen(class_437 parent) throws Exception {
        class_310 client = class_310.method_1551();
        client.method_1507(parent);
        client.method_1507(entrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent));
        return client.field_1755;
    }

    /** Clicks the first widget of {@code screen} whose message is {@code message}. */
    public static void press(class_437 screen, String message) {
        class_339 widget = screen.method_25396().stream()
                .filter(w -> w.method_25369().toString().equals(message)).findFirst().orElseThrow();
        widget.method_25348(widget.method_46426(), 0);
    }

    private static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        // A key with no entry throws here, where Fabric Loader gives an empty list.
        for (JsonElement name : modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            // Only plain class names with a no-argument constructor work here; Fabric also takes
            // Class::member entries and adapter objects.
            found.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return found;
    }

    private static JsonObject modJson() throws Exception {
        try (Reader in = new InputStreamReader(SkyBoundExample.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String argb(float[] v) {
        return String.format("#%02X%02X%02X%02X", Math.round(v[8] * 255), Math.round(v[5] * 255),
                Math.round(v[6] * 255), Math.round(v[7] * 255));
    }
}
