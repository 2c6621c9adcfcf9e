package config

import android.os.Build

/**
 * Brand and model of this device as the system reports them.
 */
class DeviceInfo(@JvmField val brand: String, @JvmField val model: String)

/**
 * Builds a new DeviceInfo on every call, reading Build.BRAND and Build.MODEL exactly as the system
 * gives them.
 */
fun deviceInfo() = DeviceInfo(Build.BRAND, Build.MODEL)

/**
 * Device brands with special handling on the Mine page: a device whose brand equals the first
 * entry has its feedback row hidden. The brand name is not known in this tree, so the entry is
 * empty and matches no device.
 */
val brands: List<String> = listOf("")
