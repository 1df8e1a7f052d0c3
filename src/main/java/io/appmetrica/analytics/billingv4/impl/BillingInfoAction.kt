/*
 * Defers a billing-info update: when invoked, it passes both maps, the owner's billing config and
 * its billing-info manager to BillingInfoUpdater, reading the owner's fields at call time.
 */
package io.appmetrica.analytics.billingv4.impl

internal class BillingInfoAction(
    private val owner: BillingComponent,
    private val sourceMap: Map<*, *>,
    private val targetMap: Map<*, *>,
) : Function0<Unit> {
    override fun invoke() {
        BillingInfoUpdater.updateBillingInfo(
            sourceMap,
            targetMap,
            owner.billingConfig,
            owner.utilsProvider.billingInfoManager
        )
    }
}
