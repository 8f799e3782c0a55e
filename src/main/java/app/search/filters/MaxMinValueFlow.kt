/*
 * Turns each upstream search result into one number taken from the first returned item. When the
 * field is the price key, the number is the item's final price amount; otherwise it is the named
 * attribute's value parsed as a double. A missing step anywhere gives null.
 */
package app.search.filters

import result.Result
import app.search.graphql.ProductSearchQuery
import result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.ProductAttribute

class MaxMinValueFlow(
    private val upstream: Flow<Result<ProductSearchQuery.Data, Throwable>>,
    private val field: String
) : Flow<Double?> {
    override suspend fun collect(collector: FlowCollector<Double?>) {
        upstream.collect(MaxMinValueCollector(collector, field))
    }

    private class MaxMinValueCollector(
        private val collector: FlowCollector<Double?>,
        private val field: String
    ) : FlowCollector<Result<ProductSearchQuery.Data, Throwable>> {
        override suspend fun emit(value: Result<ProductSearchQuery.Data, Throwable>) {
            val pvf = value.dataOrNull()
                ?.productSearch?.items?.firstOrNull()?.productView?.productViewFragment
            // For example, an attribute whose value prints as "12.5" yields 12.5, while text that
            // does not parse as a number yields null.
            val valueNum = when (field) {
                ProductAttribute.PRICE.key -> {
                    // Min/Max price
                    pvf?.price?.productViewPriceFragment?.final?.amount?.value
                }

                else -> {
                    // No Min/Max value can be derived if attributes is null
                    pvf?.productAttributesFragment?.attributes
                        ?.find { it?.name == field }
                        ?.value?.let { v -> v.toString().toDoubleOrNull() }
                }
            }
            // Emits exactly once per upstream value, nulls included, so downstream sees as many
            // values as upstream sends.
            collector.emit(valueNum)
        }
    }
}
