/*
 * Request builder that maps Purchasable to a JSON-style object with a single boolean key,
 * is_in_stock. serialize and toPayload write into a new object through writeTo, while parse and
 * fromPayload build a StockItemAttributesImpl from that key.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class StockItemConverter extends AbstractRequestBuilder<Purchasable>
{
    public static ResponseObject toPayload( final Purchasable item )
    {
        return writeTo( item, ScratchConfiguration.getJsonFactory().createObject() );
    }

    public static ResponseObject writeTo( final Purchasable source, final MutableResponseObject destination )
    {
        // The destination is checked before the null-source test, so a null destination is
        // rejected even when the source is null.
        Preconditions.checkNotNull( destination );

        if ( source == null )
        {
            return null;
        }

        // The key is always written, because isPurchasable returns a primitive boolean, so a value
        // written this way never lacks is_in_stock.
        destination.setBoolean( "is_in_stock", source.isPurchasable() );

        return destination;
    }

    public static Purchasable fromPayload( final ResponseObject response )
    {
        if ( response == null )
        {
            return null;
        }

        final StockItemAttributesImpl item = new StockItemAttributesImpl();

        item.setAvailable( response.getBoolean( "is_in_stock" ) );

        // build() returns the same instance, so the freshly filled item is returned directly.
        return item.build();
    }

    @Override
    public Purchasable parse( final ParsedResponse response )
    {
        return fromPayload( response.getObject() );
    }

    @Override
    public String serialize( final Purchasable item )
    {
        return toPayload( item ).toString();
    }
}
