/*
 * Client renderer for WatcherEntity with a fixed texture and a 0.5 shadow size. It overrides
 * m_7546_ to scale the pose stack before handing off to the superclass, so each watcher draws
 * larger than its model layer defines.
 */
package com.lormenia.horrormod.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lormenia.horrormod.entity.WatcherEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WatcherRenderer extends MobRenderer<WatcherEntity, WatcherModel<WatcherEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("horrormod", "textures/entity/watcher.png");

    public WatcherRenderer(EntityRendererProvider.Context context) {
        super(context, new WatcherModel<>(context.m_174023_(WatcherModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(WatcherEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(WatcherEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scaling by 1.2 on all three axes before the superclass call makes the model 20 percent
        // larger in every direction, and later transforms from the superclass apply inside that
        // enlarged space.
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7546_(entity, poseStack, partialTickTime);
    }
}
