/*
 * Plays a one-shot burst. When particleCount is positive, it publishes 30 particles to the shared
 * state, waits 1.5 seconds, then clears the list. Each particle expires 0 to 200 ms after the
 * start.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ParticleAnimator(
    private val particleCount: Int,
    private val particles: MutableState<List<Particle>>
) {
    suspend fun run() {
        if (particleCount <= 0) return

        val now = System.currentTimeMillis()
        // 30 个粒子沿圆周均匀分布，半径随机
        val generated = List(30) { index ->
            val angle = index / 30.0 * PI * 2
            val radius = (80..200).random().toFloat()
            // Positions are offsets from a centre at (0.5, 0.33): a radius of 80–200 divided by
            // 800 gives 0.1 to 0.25, so index 0 with radius 200 lands at (0.75, 0.33).
            Particle(
                x = (cos(angle) * radius / 800.0).toFloat() + 0.5f,
                y = (sin(angle) * radius / 800.0).toFloat() + 0.33f,
                radius = (6..14).random(),
                color = listOf(
                    AppColors.accent,
                    AppColors.highlight,
                    AppColors.highlightAlt,
                    AppColors.accentAlt,
                    Color(0xFFD4A0FF)
                ).random(),
                expiresAt = now + (0..200).random()
            )
        }
        particles.value = generated
        delay(1500)
        particles.value = emptyList()
    }
}
