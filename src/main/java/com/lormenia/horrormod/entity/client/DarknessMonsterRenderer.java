/*
 * Client renderer for DarknessMonsterEntity: builds DarknessMonsterModel from the baked layer at
 * its LAYER_LOCATION, passes a 0.5 shadow size, and returns one fixed texture for every entity.
 */
package com.lormenia.horrormod.entity.client;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DarknessMonsterRenderer extends MobRenderer<DarknessMonsterEntity, DarknessMonsterModel<DarknessMonsterEntity>> {
    /**
     * Created once and returned by every texture lookup.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("horrormod", "textures/entity/darkness_monster.png");

    public DarknessMonsterRenderer(EntityRendererProvider.Context context) {
        super(context, new DarknessMonsterModel<>(context.m_174023_(DarknessMonsterModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(DarknessMonsterEntity entity) {
        return TEXTURE;
    }
}
