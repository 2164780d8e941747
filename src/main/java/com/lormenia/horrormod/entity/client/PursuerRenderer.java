/*
 * Client renderer for PursuerEntity: PursuerModel is baked from its LAYER_LOCATION with a 0.5
 * shadow size, and a single shared texture is returned for every entity.
 */
package com.lormenia.horrormod.entity.client;

import com.lormenia.horrormod.entity.PursuerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PursuerRenderer extends MobRenderer<PursuerEntity, PursuerModel<PursuerEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("horrormod", "textures/entity/pursuer.png");

    public PursuerRenderer(EntityRendererProvider.Context context) {
        super(context, new PursuerModel<>(context.m_174023_(PursuerModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(PursuerEntity entity) {
        return TEXTURE;
    }
}
