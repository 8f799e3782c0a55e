/*
 * Converts a CartGiftCardTotal to and from a JSON-style response object, and serves as the request
 * builder for that type. toPayload and serialize write into a new object from the configured JSON
 * factory through writeTo, which copies only the fields that are not null. fromPayload and parse
 * read the same four keys back into a new CartGiftCardTotalSegment. The label is written under
 * "code" and the key under "title"; on reading, those keys are passed to setCode and setTitle.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CodeValueConverter extends AbstractRequestBuilder<CartGiftCardTotal>
{
    public static ResponseObject toPayload( final CartGiftCardTotal item )
    {
        return writeTo( item, ScratchConfiguration.getJsonFactory().createObject() );
    }

    public static ResponseObject writeTo( final CartGiftCardTotal source, final MutableResponseObject destination )
    {
        // The destination is checked before the null-source test, so a null destination is
        // rejected even when the source is null.
        Preconditions.checkNotNull( destination );

        if ( source == null )
        {
            return null;
        }

        // A null field leaves its key unset instead of writing a null entry, so the output holds
        // only the present values.
        if ( source.getExtensionAttributes() != null )
        {
            destination.setObject( "extension_attributes", GiftCardConverter.toResponseObject( source.getExtensionAttributes() ) );
        }

        if ( source.getLabel() != null )
        {
            destination.setString( "code", source.getLabel() );
        }

        if ( source.getKey() != null )
        {
            destination.setString( "title", source.getKey() );
        }

        if ( source.value() != null )
        {
            destination.setDouble( "value", source.value() );
        }

        return destination;
    }

    public static CartGiftCardTotal fromPayload( final ResponseObject response )
    {
        if ( response == null )
        {
            return null;
        }

        final CartGiftCardTotalSegment item = new CartGiftCardTotalSegment();

        // All four keys are read without any presence checks, so a missing key becomes whatever
        // the response object and GiftCardConverter return for it.
        item.setExtensionAttributes( GiftCardConverter.deserialize( response.getObject( "extension_attributes" ) ) );

        item.setCode( response.getText( "code" ) );

        item.setTitle( response.getText( "title" ) );

        item.setValue( response.getDouble( "value" ) );

        item.build();

        return item;
    }

    @Override
    public CartGiftCardTotal parse( final ParsedResponse response )
    {
        return fromPayload( response.getObject() );
    }

    @Override
    public String serialize( final CartGiftCardTotal item )
    {
        return toPayload( item ).toString();
    }
}
