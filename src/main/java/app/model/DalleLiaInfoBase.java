/*
 * Abstract base for the card and points data, with six abstract accessors and several values
 * derived from them. The list of active cards is built from the listing items, and the two points
 * figures are read from the points response, falling back to 0. Subclasses such as DalleLiaInfo
 * supply the stored values. CardItem is the serializable interface for the cards it returns.
 */
package app.model;

import app.util2.CollectionUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class DalleLiaInfoBase implements Serializable
{
    public List<CardItem> getActiveCards()
    {
        final List<CardItem> cards = new ArrayList<>();

        // Returns null, not an empty list, when there is no listing or the listing has no item
        // list.
        if ( getDalleLiaResponse() == null || getDalleLiaResponse().getItems() == null )
        {
            return null;
        }

        for ( final ProductListing.Item i : getDalleLiaResponse().getItems() )
        {
            // Each item's value becomes the card number, its code becomes the status and its label
            // becomes the type.
            cards.add( DalleLiaInfo.ActiveCard.builder()
                                 .withCardNumber( i.getValue() )
                                 .withStatus( i.getCode() )
                                 .withType( i.getLabel() )
                                 .build() );
        }

        // An item list with no entries also yields null, so callers only need to test for null.
        if ( cards.isEmpty() )
        {
            return null;
        }
        else
        {
            return cards;
        }
    }

    public double getPointsBalance()
    {
        // Gives 0 when no points response is present, so callers cannot tell a zero balance from a
        // missing response.
        return getInspirePointsResponse() != null ? getInspirePointsResponse().getPoints() : 0;
    }

    public double getPointsEarned()
    {
        return getInspirePointsResponse() != null ? getInspirePointsResponse().getPointsDollars() : 0;
    }

    public String joinCardNumbers()
    {
        // Passes the card number list to CollectionUtils.firstOrNull; no strings are concatenated
        // here.
        return CollectionUtils.firstOrNull( getCardNumbers() );
    }

    public abstract boolean isUnableToFetch();

    public abstract boolean isHasBeenFetched();

    public abstract ProductListing getDalleLiaResponse();

    public abstract List<String> getCardNumbers();

    public abstract String getCodeRetour();

    public abstract InspirePointsResponseBase getInspirePointsResponse();

    public interface CardItem extends Serializable
    {
        String getStatus();

        String getCardNumber();

        String type();
    }
}
