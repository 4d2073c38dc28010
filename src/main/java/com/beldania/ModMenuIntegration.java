/*
 * Registers a config screen factory with Mod Menu that builds a SkyConfigScreen.
 */
package com.beldania;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SkyConfigScreen::new;
    }
}
