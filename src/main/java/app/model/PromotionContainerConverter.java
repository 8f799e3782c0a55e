/*
 * Request builder for ItemGroup. serialize and toPayload write into a new object from the
 * configured JSON factory through writeTo. parse and fromPayload read the promotions array back
 * into a MutablePromotionContainer. Reading runs ensureDefaults before validate, so a missing
 * array first gets a default list, and validation throws only if the list is still null.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

/**
 * Maps ItemGroup to a single promotions array; ProductSummaryMapper converts the entries.
 */
public class PromotionContainerConverter extends AbstractRequestBuilder<ItemGroup>
{
    public static ResponseObject toPayload( final ItemGroup item )
    {
        return writeTo( item, ScratchConfiguration.getJsonFactory().createObject() );
    }

    public static ResponseObject writeTo( final ItemGroup source, final MutableResponseObject destination )
    {
        // The destination is checked before the null-source test, so a null destination is
        // rejected even when the source is null.
        Preconditions.checkNotNull( destination );

        if ( source == null )
        {
            return null;
        }

        // A null list leaves the promotions key unset instead of writing an empty array.
        if ( source.getItems() != null )
        {
            destination.setArray( "promotions", ProductSummaryMapper.toRequestList( source.getItems() ) );
        }

        return destination;
    }

    public static ItemGroup fromPayload( final ResponseObject response )
    {
        if ( response == null )
        {
            return null;
        }

        final MutablePromotionContainer item = new MutablePromotionContainer();

        // The array is read without a presence check; what ProductSummaryMapper returns for a
        // missing key decides whether ensureDefaults has to fill the list.
        item.setPromotions( ProductSummaryMapper.fromArray( response.getArray( "promotions" ) ) );

        return item.ensureDefaults()
                   .validate();
    }

    @Override
    public ItemGroup parse( final ParsedResponse response )
    {
        return fromPayload( response.getObject() );
    }

    @Override
    public String serialize( final ItemGroup item )
    {
        return toPayload( item ).toString();
    }
}
