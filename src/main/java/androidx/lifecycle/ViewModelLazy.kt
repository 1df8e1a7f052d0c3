/*
 * Defers building a ViewModel until value is first read, then returns the cached instance on every
 * later read. The producers run only on a cache miss, so the store, factory and extras are not
 * resolved at construction.
 */
package androidx.lifecycle

import kotlin.Lazy
import kotlin.reflect.KClass

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Class that memoizes an instance of a [ViewModel].
 *
 * This delays the creation of a [ViewModel] until it is needed.
 */
public class ViewModelLazy<VM : ViewModel>(
    val viewModelClass: KClass<VM>,
    val storeProducer: () -> ViewModelStore,
    val factoryProducer: () -> ViewModelProvider.Factory,
    val extrasProducer: () -> CreationExtras
) : Lazy<VM> {
    var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                ViewModelProvider(
                    store,
                    factory,
                    extrasProducer()
                ).get(viewModelClass.java).also {
                    // The result is stored only after get returns, so a throwing factory leaves
                    // cached null and the next read retries.
                    cached = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
