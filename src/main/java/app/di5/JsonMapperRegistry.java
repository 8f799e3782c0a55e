/*
 * Maps a model class to the converter for it, using a fixed table of four entries built when the
 * registry is created. provide looks up the exact Class object, so a subclass or any unlisted
 * class throws RuntimeException. Each call for a class returns the same converter instance.
 */
package app.di5;

import app.attribute.ItemList;
import app.converter.OfferListConverter;
import app.converter.PromotionsConverter;
import app.converter.IxneLixConverter;
import app.converter.WrappedListConverter;
import app.statistics.IxneLix;
import app.util2.MapBuilder;
import catalog.country.CountryList;
import http.AbstractRequestBuilder;
import injection.ServiceProvider;
import promotions2.PromotionsResponse;

import java.util.Map;

public class JsonMapperRegistry implements ServiceProvider {
    private final Map<Class, AbstractRequestBuilder> mappers = MapBuilder.<Class, AbstractRequestBuilder>builder()
            .put(ItemList.class, new WrappedListConverter())
            .put(CountryList.class, new OfferListConverter())
            .put(IxneLix.class, new IxneLixConverter())
            .put(PromotionsResponse.class, new PromotionsConverter())
            .build();

    @Override
    public <T> AbstractRequestBuilder<T> provide(final Class<T> clazz) {
        final AbstractRequestBuilder jsonMapper = mappers.get(clazz);

        if (jsonMapper == null) {
            throw new RuntimeException("SAQJsonMapperRegistry: Unmapped model class");
        }

        return jsonMapper;
    }
}
