/*
 * Stand-ins for the AppMetrica SDK's billing parts (not served); billing is not rebuilt: the
 * updater only hands the billing info and config to the manager, which keeps them.
 */
package io.appmetrica.analytics.billingv4.impl

data class BillingConfig(val sendFrequencySeconds: Int)

class BillingInfoManager {
    var billingInfo: Map<*, *> = emptyMap<Any, Any>()
    var config: BillingConfig? = null
}

class UtilsProvider(val billingInfoManager: BillingInfoManager)

class BillingComponent(var billingConfig: BillingConfig, val utilsProvider: UtilsProvider)

object BillingInfoUpdater {
    fun updateBillingInfo(history: Map<*, *>, newBillingInfo: Map<*, *>, config: BillingConfig, manager: BillingInfoManager) {
        manager.billingInfo = history + newBillingInfo
        manager.config = config
    }
}
