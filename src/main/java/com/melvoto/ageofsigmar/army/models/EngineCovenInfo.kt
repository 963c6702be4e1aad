/*
 * Enumerates engine covens and maps each, through exhaustive when expressions, to a display name
 * and a points value.
 */
package com.melvoto.ageofsigmar.army.models

enum class EngineCovenInfo {
    whyrlbladeThreshik,
    arkhsparkVoltik,
    gascloudChokelung,
    rattlegaugeWarplock,
    gautfyreSkorch;

    val printName get() = when (this) {
        EngineCovenInfo.whyrlbladeThreshik -> "Whyrlblade Threshik"
        EngineCovenInfo.arkhsparkVoltik -> "Arkhspark Voltik"
        EngineCovenInfo.gascloudChokelung -> "Gascloud Chokelung"
        EngineCovenInfo.rattlegaugeWarplock -> "Rattlegauge Warplock"
        EngineCovenInfo.gautfyreSkorch -> "Gautfyre Skorch"
    }

    val points get() = when (this) {
        EngineCovenInfo.whyrlbladeThreshik -> 80
        EngineCovenInfo.arkhsparkVoltik -> 60
        // Chokelung and Warplock share this branch, so both cost 70; a new constant needs a branch
        // in both getters or compilation fails.
        EngineCovenInfo.gascloudChokelung,
        EngineCovenInfo.rattlegaugeWarplock -> 70
        EngineCovenInfo.gautfyreSkorch -> 90
    }
}
