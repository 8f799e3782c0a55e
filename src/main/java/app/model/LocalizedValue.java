/*
 * Mutable LocalizedString that holds English and French text. It can be filled through setters,
 * through a fluent builder that changes one held instance, or through a copy constructor that
 * reads both getters of another LocalizedString. equals and hashCode use both fields and require
 * exactly the same class.
 */
package app.model;

public class LocalizedValue extends LocalizedString
{
    /**
     * Each with-method sets a field on the single held LocalizedValue, and build() returns that
     * same object.
     */
    public static class LocalizedValueBuilder
    {
        private final LocalizedValue value;

        public LocalizedValueBuilder()
        {
            value = new LocalizedValue();
        }

        public LocalizedValue build()
        {
            return value.build();
        }

        public LocalizedValueBuilder withEnglish( final String English )
        {
            value.setEnglish( English );
            return this;
        }

        public LocalizedValueBuilder withFrench( final String French )
        {
            value.setFrench( French );
            return this;
        }

        public LocalizedValueBuilder( final LocalizedString localized )
        {
            value = new LocalizedValue( localized );
        }
    }

    String english;

    String french;

    public LocalizedValue()
    {
    }

    /**
     * Delegates to copyFrom, which calls both getters on the source, so the source must not be
     * null.
     */
    public LocalizedValue( final LocalizedString localized )
    {
        this();

        copyFrom( localized );
    }

    public static LocalizedValueBuilder builder()
    {
        return new LocalizedValueBuilder();
    }

    public void copyFrom( final LocalizedString localized )
    {
        english = localized.getEnglish();
        french = localized.getFrench();
    }

    @Override
    public String getEnglish()
    {
        return english;
    }

    @Override
    public String getFrench()
    {
        return french;
    }

    public void setEnglish( final String english )
    {
        this.english = english;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // Comparing exact classes keeps equals symmetric; another LocalizedString implementation
        // with the same texts is unequal.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        // The cast cannot fail, because the class check above guarantees the object is a
        // LocalizedValue.
        final LocalizedString that = (LocalizedString) o;

        if ( getEnglish() != null ? !getEnglish().equals( that.getEnglish() ) : that.getEnglish() != null )
        {
            return false;
        }
        return getFrench() != null ? getFrench().equals( that.getFrench() ) : that.getFrench() == null;
    }

    public void setFrench( final String french )
    {
        this.french = french;
    }

    public LocalizedValue build()
    {
        return this;
    }

    @Override
    public int hashCode()
    {
        // Example: english "a" (hash 97) with french null gives 31*97+0 = 3007.
        int result = getEnglish() != null ? getEnglish().hashCode() : 0;
        result = 31 * result + ( getFrench() != null ? getFrench().hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        // The toString output labels the fields en and fr, not english and french.
        return "LocalizedValue{"
               + "en=" + english
               + ", fr=" + french
               + '}';
    }
}
