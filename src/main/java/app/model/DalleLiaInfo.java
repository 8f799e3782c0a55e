/*
 * Mutable DalleLiaInfoBase with a card number list, two fetch flags, a return code and two nested
 * responses, plus ActiveCard, a nested CardItem implementation. Both classes can be filled three
 * ways: through setters, through a fluent builder whose build() returns the same instance it has
 * been changing, or by copying another instance with copyFrom. Both equals methods compare exact
 * classes, so an instance never equals another subclass or implementation that holds equal values.
 * The return code has no setter or builder method; only copyFrom assigns it.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable DalleLiaInfoBase. All six fields take part in equals, hashCode and toString.
 */
public class DalleLiaInfo extends DalleLiaInfoBase
{
    /**
     * Holds one DalleLiaInfo from construction onward. Each with-method changes that instance in
     * place and returns the builder for chaining. Calls made after build() still change the object
     * that build() already returned.
     */
    public static class DalleLiaInfoBuilder
    {
        private final DalleLiaInfo value;

        public DalleLiaInfoBuilder()
        {
            value = new DalleLiaInfo();
        }

        public DalleLiaInfo build()
        {
            return value.build();
        }

        public DalleLiaInfoBuilder withCardNumbers( final List<String> cardNumbers )
        {
            value.setCardNumbers( cardNumbers );
            return this;
        }

        public DalleLiaInfoBuilder withDalleLiaResponse( final ProductListing dalleLiaResponse )
        {
            value.setDalleLiaResponse( dalleLiaResponse );
            return this;
        }

        public DalleLiaInfoBuilder withInspirePointsResponse( final InspirePointsResponseBase inspirePointsResponse )
        {
            value.setInspirePointsResponse( inspirePointsResponse );
            return this;
        }

        /**
         * Starts from a copy of an existing DalleLiaInfoBase made by copyFrom, so the source must
         * not be null.
         */
        public DalleLiaInfoBuilder( final DalleLiaInfoBase dalleLiaInfoBase )
        {
            value = new DalleLiaInfo( dalleLiaInfoBase );
        }
    }

    /**
     * One card as a CardItem. getActiveCards in the base class creates these from listing items,
     * and copyFrom copies one from any other CardItem.
     */
    public static class ActiveCard implements CardItem
    {
        /**
         * Follows the same pattern as the outer builder: the with-methods set fields on the single
         * held ActiveCard, and build() returns that object.
         */
        public static class ActiveCardBuilder
        {
            private final ActiveCard value;

            public ActiveCardBuilder()
            {
                value = new ActiveCard();
            }

            public ActiveCard build()
            {
                return value.build();
            }

            public ActiveCardBuilder withCardNumber( final String cardNumber )
            {
                value.setCardNumber( cardNumber );
                return this;
            }

            public ActiveCardBuilder withStatus( final String status )
            {
                value.setStatus( status );
                return this;
            }

            public ActiveCardBuilder withType( final String type )
            {
                value.setType( type );
                return this;
            }

            public ActiveCardBuilder( final CardItem cardItem )
            {
                value = new ActiveCard( cardItem );
            }
        }

        String cardNumber;

        String type;

        String status;

        public ActiveCard()
        {
        }

        /**
         * Delegates to copyFrom, which calls the source's getters, so a null cardItem throws
         * NullPointerException.
         */
        public ActiveCard( final CardItem cardItem )
        {
            this();

            copyFrom( cardItem );
        }

        public static ActiveCardBuilder builder()
        {
            return new ActiveCardBuilder();
        }

        @Override
        public String getStatus()
        {
            return status;
        }

        public void setStatus( final String status )
        {
            this.status = status;
        }

        public void setType( final String type )
        {
            this.type = type;
        }

        public ActiveCard build()
        {
            return this;
        }

        /**
         * Copies all three fields from the source's getters; the source's String references are
         * reused.
         */
        public void copyFrom( final CardItem cardItem )
        {
            cardNumber = cardItem.getCardNumber();
            type = cardItem.type();
            status = cardItem.getStatus();
        }

        @Override
        public boolean equals( final Object o )
        {
            if ( this == o )
            {
                return true;
            }
            // The exact-class test keeps equals symmetric; another CardItem implementation with
            // the same three values is still unequal.
            if ( o == null || getClass() != o.getClass() )
            {
                return false;
            }

            // The cast is to the interface, but the class check above already guarantees the
            // object is an ActiveCard.
            final CardItem that = (CardItem) o;

            if ( getCardNumber() != null ? !getCardNumber().equals( that.getCardNumber() ) : that.getCardNumber() != null )
            {
                return false;
            }
            if ( type() != null ? !type().equals( that.type() ) : that.type() != null )
            {
                return false;
            }
            return getStatus() != null ? getStatus().equals( that.getStatus() ) : that.getStatus() == null;
        }

        public void setCardNumber( final String cardNumber )
        {
            this.cardNumber = cardNumber;
        }

        @Override
        public int hashCode()
        {
            // Combines the three fields in order, with a multiplier of 31 and 0 for null. Example:
            // all fields null gives 0; with only status "A" (hash 65), the result is
            // 31*(31*0+0)+65 = 65.
            int result = getCardNumber() != null ? getCardNumber().hashCode() : 0;
            result = 31 * result + ( type() != null ? type().hashCode() : 0 );
            result = 31 * result + ( getStatus() != null ? getStatus().hashCode() : 0 );
            return result;
        }

        @Override
        public String getCardNumber()
        {
            return cardNumber;
        }

        @Override
        public String toString()
        {
            return "ActiveCard{"
                   + "cardNumber=" + cardNumber
                   + ", type=" + type
                   + ", status=" + status
                   + '}';
        }

        @Override
        public String type()
        {
            return type;
        }
    }

    /**
     * The setter stores the list it is given, but copyFrom stores a rebuilt list, so only a copied
     * instance is isolated from later changes to the source list.
     */
    List<String>                 cardNumbers;

    /**
     * Both flags default to false until a setter or copyFrom assigns them.
     */
    boolean                      unableToFetch;

    boolean                      hasBeenFetched;

    /**
     * Stays null unless copyFrom assigns it, because neither a setter nor a builder method exists
     * for it.
     */
    String                       codeRetour;

    InspirePointsResponseBase    inspirePointsResponse;

    ProductListing dalleLiaResponse;

    public DalleLiaInfo()
    {
    }

    /**
     * Delegates to copyFrom, so the parameter must not be null.
     */
    public DalleLiaInfo( final DalleLiaInfoBase healthClaimBase )
    {
        this();

        copyFrom( healthClaimBase );
    }

    public static DalleLiaInfoBuilder builder()
    {
        return new DalleLiaInfoBuilder();
    }

    public void setInspirePointsResponse( final InspirePointsResponseBase inspirePointsResponse )
    {
        this.inspirePointsResponse = inspirePointsResponse;
    }

    @Override
    public boolean isUnableToFetch()
    {
        return unableToFetch;
    }

    @Override
    public boolean isHasBeenFetched()
    {
        return hasBeenFetched;
    }

    @Override
    public ProductListing getDalleLiaResponse()
    {
        return dalleLiaResponse;
    }

    public DalleLiaInfo build()
    {
        return this;
    }

    public void setUnableToFetch( final boolean unableToFetch )
    {
        this.unableToFetch = unableToFetch;
    }

    @Override
    public List<String> getCardNumbers()
    {
        return cardNumbers;
    }

    @Override
    public String getCodeRetour()
    {
        return codeRetour;
    }

    @Override
    public InspirePointsResponseBase getInspirePointsResponse()
    {
        return inspirePointsResponse;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        // The cast is to the base type, but the class check above guarantees that the object is a
        // DalleLiaInfo.
        final DalleLiaInfoBase that = (DalleLiaInfoBase) o;

        // The lists are compared with List.equals, so the same card numbers in a different order
        // make two instances unequal.
        if ( getCardNumbers() != null ? !getCardNumbers().equals( that.getCardNumbers() ) : that.getCardNumbers() != null )
        {
            return false;
        }
        if ( isUnableToFetch() != that.isUnableToFetch() )
        {
            return false;
        }
        if ( isHasBeenFetched() != that.isHasBeenFetched() )
        {
            return false;
        }
        if ( getCodeRetour() != null ? !getCodeRetour().equals( that.getCodeRetour() ) : that.getCodeRetour() != null )
        {
            return false;
        }
        if ( getInspirePointsResponse() != null ? !getInspirePointsResponse().equals( that.getInspirePointsResponse() ) : that.getInspirePointsResponse() != null )
        {
            return false;
        }
        return getDalleLiaResponse() != null ? getDalleLiaResponse().equals( that.getDalleLiaResponse() ) : that.getDalleLiaResponse() == null;
    }

    /**
     * Keeps a null list as null. Otherwise it returns a new ArrayList with the same String
     * references in the same order, null entries included, so later changes to the source list do
     * not reach this copy.
     */
    private List<String> copyCardNumbers( final List<String> cardNumbers )
    {
        if ( cardNumbers == null )
        {
            return null;
        }

        final List<String> copy = new ArrayList<>();
        for ( final String i : cardNumbers )
        {
            copy.add( i == null ? null : i );
        }
        return copy;
    }

    /**
     * The source must be non-null. The card number list is rebuilt. The points and card responses
     * are passed to new InspirePointsResponse and DalleLiaResponse constructors rather than
     * stored directly, and a missing one stays null.
     */
    public void copyFrom( final DalleLiaInfoBase dalleLiaInfoBase )
    {
        cardNumbers = copyCardNumbers( dalleLiaInfoBase.getCardNumbers() );
        unableToFetch = dalleLiaInfoBase.isUnableToFetch();
        hasBeenFetched = dalleLiaInfoBase.isHasBeenFetched();
        codeRetour = dalleLiaInfoBase.getCodeRetour();
        inspirePointsResponse = dalleLiaInfoBase.getInspirePointsResponse() == null ? null : new InspirePointsResponse( dalleLiaInfoBase.getInspirePointsResponse() );
        dalleLiaResponse = dalleLiaInfoBase.getDalleLiaResponse() != null ? new DalleLiaResponse( dalleLiaInfoBase.getDalleLiaResponse() ) : null;
    }

    @Override
    public int hashCode()
    {
        // Combines the six fields in declaration order, with a multiplier of 31; booleans count as
        // 1 or 0, and null objects count as 0. Example: with only unableToFetch true, the steps
        // are 0, 1, 31, 961, 29791, 923521.
        int result = getCardNumbers() != null ? getCardNumbers().hashCode() : 0;
        result = 31 * result + ( isUnableToFetch() ? 1 : 0 );
        result = 31 * result + ( isHasBeenFetched() ? 1 : 0 );
        result = 31 * result + ( getCodeRetour() != null ? getCodeRetour().hashCode() : 0 );
        result = 31 * result + ( getInspirePointsResponse() != null ? getInspirePointsResponse().hashCode() : 0 );
        result = 31 * result + ( getDalleLiaResponse() != null ? getDalleLiaResponse().hashCode() : 0 );
        return result;
    }

    /**
     * Stores the list as given, with no copy, unlike copyFrom.
     */
    public void setCardNumbers( final List<String> cardNumbers )
    {
        this.cardNumbers = cardNumbers;
    }

    public void setHasBeenFetched( final boolean hasBeenFetched )
    {
        this.hasBeenFetched = hasBeenFetched;
    }

    @Override
    public String toString()
    {
        return "DalleLiaInfo{"
               + "cardNumbers=" + cardNumbers
               + ", unableToFetch=" + unableToFetch
               + ", hasBeenFetched=" + hasBeenFetched
               + ", codeRetour=" + codeRetour
               + ", inspirePointsResponse=" + inspirePointsResponse
               + ", dalleLiaResponse=" + dalleLiaResponse
               + '}';
    }

    /**
     * Stored directly, unlike copyFrom, which builds a new DalleLiaResponse.
     */
    public void setDalleLiaResponse( final ProductListing dalleLiaResponse )
    {
        this.dalleLiaResponse = dalleLiaResponse;
    }
}
