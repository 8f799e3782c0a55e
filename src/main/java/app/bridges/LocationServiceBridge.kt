/*
 * Turns the location service's coordinate stream into a flow of known locations, and measures
 * distances by delegating to the same service. flowOfDistances converts the observable to a Flow
 * and wraps it in DeviceLocationCollector, whose emitter maps each Coordinates to a GeoPoint and
 * emits it as SomeLocation, so nothing here emits an absent location. distanceBetween converts
 * both points back to Coordinates before asking the service.
 */
package app.bridges

import app.model4.Coordinates
import app.privacy.PricingDataSource
import app.store2.FlowWrapper
import app.store2.Location as GeoPoint
import app.store2.LocationDistanceSource
import app.store2.OptionalLocation
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the device location as a flow of known locations and
 * measures the distance between two points through the location service.
 */

class LocationServiceBridge(
    private val locationService: PricingDataSource,
) : LocationDistanceSource {

    override fun flowOfDistances(): FlowWrapper<OptionalLocation> {
        val observable = locationService.observeProducts()
        val coordinatesFlow = observable.toFlow()
        val locationFlow = DeviceLocationCollector(coordinatesFlow)
        return locationFlow.toFlowWrapper()
    }

    override fun distanceBetween(pointA: GeoPoint, pointB: GeoPoint): Float {
        return locationService.comparePrice(
            Coordinates(pointA.latitude, pointA.longitude),
            Coordinates(pointB.latitude, pointB.longitude),
        )
    }

    /**
     * The upstream is collected only when this flow is collected, once per collector, and values
     * keep the upstream order.
     */
    private class DeviceLocationCollector(
        private val upstream: Flow<Coordinates>,
    ) : Flow<OptionalLocation.SomeLocation> {
        override suspend fun collect(collector: FlowCollector<OptionalLocation.SomeLocation>) {
            upstream.collect(DeviceLocationEmitter(collector))
        }

        private class DeviceLocationEmitter(
            private val collector: FlowCollector<OptionalLocation.SomeLocation>,
        ) : FlowCollector<Coordinates> {
            /**
             * Suspends until the downstream collector has taken the value, so a slow collector
             * also slows the upstream.
             */
            override suspend fun emit(value: Coordinates) {
                val geoPoint = ViewDataMapper.toLocation(value)
                collector.emit(OptionalLocation.SomeLocation(geoPoint))
            }
        }
    }
}
