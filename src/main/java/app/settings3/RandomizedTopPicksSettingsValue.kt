/*
 * Keeps one serialized value per store, e.g. storeId 42 gives key randomizedTopPicks_42.
 */
package app.settings3

import api.models.RandomizedTopPicks

class RandomizedTopPicksSettingsValue(storeId: String) :
    SerializableSettingsValue<RandomizedTopPicks>(RandomizedTopPicks.serializer()) {
    override val key: String = "randomizedTopPicks_$storeId"
}
