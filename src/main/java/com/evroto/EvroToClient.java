/*
 * Sets up the client side at startup by putting each of the mod's blocks on the same render layer
 * and binding a renderer constructor to each of their block entity types. It then hooks every
 * class_492 screen as it initializes, adding an after-render listener that draws a re-roll button
 * with a tooltip and an after-click listener that turns a left click on that button into a
 * RerollPayload sent to the server. Both listeners compute the button's square from the scaled
 * width and height captured when that screen initialized, so what is drawn and what is clickable
 * stay in the same place. The tooltip's emerald cost is read from EvroToConfig each time it is
 * shown.
 */
package com.evroto;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.ModBlockEntities;
import com.evroto.config.EvroToConfig;
import com.evroto.network.RerollPayload;
import com.evroto.renderer.BarterFarmRenderer;
import com.evroto.renderer.BlazeFarmRenderer;
import com.evroto.renderer.BreederRenderer;
import com.evroto.renderer.ButcherFarmRenderer;
import com.evroto.renderer.CreeperFarmRenderer;
import com.evroto.renderer.CropFarmRenderer;
import com.evroto.renderer.CureStationRenderer;
import com.evroto.renderer.EndermanFarmRenderer;
import com.evroto.renderer.GoldFarmRenderer;
import com.evroto.renderer.IronFarmRenderer;
import com.evroto.renderer.PhantomFarmRenderer;
import com.evroto.renderer.ShulkerFarmRenderer;
import com.evroto.renderer.SkeletonFarmRenderer;
import com.evroto.renderer.SlimeFarmRenderer;
import com.evroto.renderer.TreeFarmRenderer;
import com.evroto.renderer.VillagerCageBlockEntityRenderer;
import com.evroto.renderer.VillagerIncubatorRenderer;
import com.evroto.renderer.WitchFarmRenderer;
import com.evroto.renderer.WitherFarmRenderer;
import com.evroto.renderer.WitherSkeletonFarmRenderer;
import com.evroto.renderer.WoolFarmRenderer;
import com.evroto.renderer.ZombieFarmRenderer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_492;

import org.lwjgl.glfw.GLFW;

/**
 * Limits this initializer to the client environment, since everything it registers concerns
 * rendering, screens or client networking.
 */
@Environment(EnvType.CLIENT)
public class EvroToClient implements ClientModInitializer {
    /**
     * The render layer list and the renderer list below each name the same 22 block kinds, so a
     * new block that needs both has to be added in both places.
     */
    @Override
    public void onInitializeClient() {
        // ===== Block Render Layers (cutout for transparent textures) =====
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.VILLAGER_CAGE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.VILLAGER_INCUBATOR, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CURE_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.IRON_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GOLD_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WITCH_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BREEDER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WOOL_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BUTCHER_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CROP_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WITHER_SKELETON_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WITHER_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLAZE_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SKELETON_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ZOMBIE_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHULKER_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ENDERMAN_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SLIME_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PHANTOM_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CREEPER_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BARTER_FARM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TREE_FARM, class_1921.method_23581());

        // ===== Block Entity Renderers =====
        BlockEntityRendererRegistry.register(ModBlockEntities.VILLAGER_CAGE_BLOCK_ENTITY,
                VillagerCageBlockEntityRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.VILLAGER_INCUBATOR_BLOCK_ENTITY,
                VillagerIncubatorRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.CURE_STATION_BLOCK_ENTITY,
                CureStationRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.IRON_FARM_BLOCK_ENTITY,
                IronFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.GOLD_FARM_BLOCK_ENTITY,
                GoldFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.WITCH_FARM_BLOCK_ENTITY,
                WitchFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.BREEDER_BLOCK_ENTITY,
                BreederRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.WOOL_FARM_BLOCK_ENTITY,
                WoolFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.BUTCHER_FARM_BLOCK_ENTITY,
                ButcherFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.CROP_FARM_BLOCK_ENTITY,
                CropFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.WITHER_SKELETON_FARM_BLOCK_ENTITY,
                WitherSkeletonFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.WITHER_FARM_BLOCK_ENTITY,
                WitherFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.BLAZE_FARM_BLOCK_ENTITY,
                BlazeFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.SKELETON_FARM_BLOCK_ENTITY,
                SkeletonFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.ZOMBIE_FARM_BLOCK_ENTITY,
                ZombieFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.SHULKER_FARM_BLOCK_ENTITY,
                ShulkerFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.ENDERMAN_FARM_BLOCK_ENTITY,
                EndermanFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.SLIME_FARM_BLOCK_ENTITY,
                SlimeFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.PHANTOM_FARM_BLOCK_ENTITY,
                PhantomFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.CREEPER_FARM_BLOCK_ENTITY,
                CreeperFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.BARTER_FARM_BLOCK_ENTITY,
                BarterFarmRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.TREE_FARM_BLOCK_ENTITY,
                TreeFarmRenderer::new);

        // ===== Villager Trade Re-roll Button =====
        // Listeners are registered per merchant screen instance after it initializes.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Any screen that is not a class_492 returns here without listeners, so the button and
            // its per-frame work appear only on that screen type.
            if (!(screen instanceof class_492)) return;

            // The button is placed relative to a 276 by 166 box centered in the window; changing
            // these moves the button in both the drawing and the click test, because both lambdas
            // read the same constants.
            final int SCREEN_W = 276;
            final int SCREEN_H = 166;
            final int BTN_SIZE = 20;

            // Render the button
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, tickDelta) -> {
                // Worked example with a scaled window of 480 by 270: screenX = (480 - 276) / 2 =
                // 102 and screenY = (270 - 166) / 2 = 52, so the button's corner is at ax = 202,
                // ay = 88. Integer division drops the half pixel for odd differences, so a width
                // of 481 still gives 102.
                int screenX = (scaledWidth - SCREEN_W) / 2;
                int screenY = (scaledHeight - SCREEN_H) / 2;
                int ax = screenX + 100;
                int ay = screenY + 36;

                // Both ends of the range are inclusive, so the hover area runs from ax to ax + 20,
                // which is 21 integer positions on each axis; the click test below uses the same
                // bounds.
                boolean hovered = mouseX >= ax && mouseX <= ax + BTN_SIZE
                        && mouseY >= ay && mouseY <= ay + BTN_SIZE;

                // The colours are opaque ARGB values, and every colour choice in this lambda
                // depends on the same hovered flag, so the fill, border, glyph and tooltip change
                // together.
                int bgColor = hovered ? 0xFF555500 : 0xFF333333;
                context.method_25294(ax, ay, ax + BTN_SIZE, ay + BTN_SIZE, bgColor);
                context.method_49601(ax, ay, BTN_SIZE, BTN_SIZE,
                        hovered ? 0xFFFFAA00 : 0xFF888888);

                context.method_51448().method_22903();
                context.method_51448().method_46416(ax + 2, ay + 2, 0.0f);
                context.method_51448().method_22905(1.6f, 1.6f, 1.0f);
                int txtColor = hovered ? 0xFFFFDD00 : 0xFFCCCCCC;
                context.method_51433(client.field_1772, "\u21BA", 0, 0, txtColor, true);
                context.method_51448().method_22909();

                // The tooltip is built only while the pointer is over the button, and it is drawn
                // last so that it appears on top of the button just drawn.
                if (hovered) {
                    List<class_2561> tooltip = new ArrayList<>();
                    tooltip.add(class_2561.method_43470("\u00A7eRe-roll Trades"));
                    // The config is read on every hovered frame rather than once at init, so a
                    // changed cost shows up without reopening the screen. With rerollCostEmeralds
                    // = 3 the second line reads "Cost: 3 emerald(s)"; any value of 0 or below,
                    // including a negative one, takes the other branch and shows the free line.
                    int cost = EvroToConfig.get().rerollCostEmeralds;
                    if (cost > 0) {
                        tooltip.add(class_2561.method_43470("\u00A77Cost: \u00A7a" + cost + " emerald(s)"));
                    } else {
                        tooltip.add(class_2561.method_43470("\u00A77Free!"));
                    }
                    context.method_51434(client.field_1772, tooltip, mouseX, mouseY);
                }
            });

            // Send a re-roll request when the button on this screen is left-clicked.
            ScreenMouseEvents.afterMouseClick(screen).register((s, mouseX, mouseY, button) -> {
                // Right, middle and other mouse buttons are ignored, so only the left button can
                // send a request.
                if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;
                // This repeats the position calculation from the render listener; if one copy
                // changes without the other, the visible button and the clickable area no longer
                // line up.
                int screenX = (scaledWidth - SCREEN_W) / 2;
                int screenY = (scaledHeight - SCREEN_H) / 2;
                int ax = screenX + 100;
                int ay = screenY + 36;
                // mouseX and mouseY are fractional here, so any position from ax up to ax + 20.0
                // inclusive counts as a hit, which matches the hover test drawn above.
                if (mouseX >= ax && mouseX <= ax + BTN_SIZE
                        && mouseY >= ay && mouseY <= ay + BTN_SIZE) {
                    // The payload is built with no arguments, so this side sends nothing about the
                    // trade, the villager or the cost. Each click inside the square sends one
                    // payload, and repeated clicks send one each.
                    ClientPlayNetworking.send(new RerollPayload());
                }
            });
        });

        // The message goes through the common initializer's logger, so client and server lines
        // share the mod id as their logger name.
        EvroToMod.LOGGER.info("Easy Villager client initialized.");
    }
}
