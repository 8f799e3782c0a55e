/*
 * Converts ScanSnapshot values, singly and as lists, to and from JSON-style response objects and
 * arrays. toPayload and fromPayload handle lists by calling the per-item methods for each element
 * in order; parse and serialize handle one item. Writing sets productSku and momentOfScan only
 * when they are not null. Reading builds a ScanSnapshotImpl and returns the result of its
 * validate().
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class ScanItemConverter extends AbstractRequestBuilder<ScanSnapshot>
{
    public static ResponseArray toPayload( final List<ScanSnapshot> scanOperations )
    {
        // A null list gives null rather than an empty array.
        if ( scanOperations == null )
        {
            return null;
        }

        final MutableResponseArray response = ScratchConfiguration.getJsonFactory().createArray();

        for ( final ScanSnapshot scanOperation : scanOperations )
        {
            // Output elements keep the input order; a null element reaches setObject as the null
            // that toPayloadItem returns for it.
            response.setObject( toPayloadItem( scanOperation ) );
        }

        return response;
    }

    public static ResponseObject toPayloadItem( final ScanSnapshot item )
    {
        return writeItem( item, ScratchConfiguration.getJsonFactory().createObject() );
    }

    public static ResponseObject writeItem( final ScanSnapshot item, final MutableResponseObject toil )
    {
        // The destination, named toil, is checked before the null-item test, so a null destination
        // is rejected even when the item is null.
        Preconditions.checkNotNull( toil );

        if ( item == null )
        {
            return null;
        }

        if ( item.getProductSku() != null )
        {
            toil.setString( "productSku", item.getProductSku() );
        }

        // The date is written with setDate only when present; a null moment leaves the key unset.
        if ( item.getMomentOfScan() != null )
        {
            toil.setDate( "momentOfScan", item.getMomentOfScan() );
        }

        return toil;
    }

    public static List<ScanSnapshot> fromPayload( final ResponseArray response )
    {
        if ( response == null )
        {
            return null;
        }

        final List<ScanSnapshot> scanOperations = new ArrayList<>();

        // Reads by index from 0 to size()-1, so the list has the same length and order as the
        // array.
        for ( int toil = 0; toil < response.size(); ++toil )
        {
            scanOperations.add( fromPayloadItem( response.getObject( toil ) ) );
        }

        // The result is unmodifiable, so callers that try to add or remove elements get
        // UnsupportedOperationException.
        return Collections.unmodifiableList( scanOperations );
    }

    public static ScanSnapshot fromPayloadItem( final ResponseObject response )
    {
        if ( response == null )
        {
            // A null object in the array becomes a null element in the returned list.
            return null;
        }

        final ScanSnapshotImpl ScanSnapshot = new ScanSnapshotImpl();

        ScanSnapshot.setProductSku( response.getText( "productSku" ) );

        ScanSnapshot.setMomentOfScan( response.getDate( "momentOfScan" ) );

        // build() is called, but its return value is ignored, and validate() runs on the same
        // instance; whatever validate returns is what the caller gets.
        ScanSnapshot.build();

        return ScanSnapshot.validate();
    }

    @Override
    public ScanSnapshot parse( final ParsedResponse response )
    {
        return fromPayloadItem( response.getObject() );
    }

    @Override
    public String serialize( final ScanSnapshot item )
    {
        return toPayloadItem( item ).toString();
    }
}
