/*
 * Client renderer for NightmareEntity built on the humanoid mob renderer, with NightmareModel
 * baked from its layer and a 0.5 shadow size.
 */
package com.lormenia.horrormod.entity.client;

import com.lormenia.horrormod.entity.NightmareEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class NightmareRenderer extends HumanoidMobRenderer<NightmareEntity, NightmareModel<NightmareEntity>> {
    public NightmareRenderer(EntityRendererProvider.Context context) {
        super(context, new NightmareModel<>(context.m_174023_(NightmareModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(NightmareEntity entity) {
        // The texture location is built anew on each call instead of being held in a constant.
        return new ResourceLocation("horrormod", "textures/entity/nightmare.png");
    }
}
