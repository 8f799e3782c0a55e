/*
 * Declares the read-only shape of payment information: a billing address and a payment method,
 * where the method carries an AdditionalData block that may be null. All three types are
 * Serializable, and NorterexPaymentInformationRequest implements them.
 */
package norterex;

import java.io.Serializable;

import app.address.ShippingAddress;

public interface NorterexPaymentInformation extends Serializable
{
    ShippingAddress getBillingAddress();
    
    PaymentMethod getPaymentMethod();
    
    public interface AdditionalData extends Serializable
    {
        String getCwCcLast4();
        
        String getCwCcNumberEnc();
        
        Boolean getSync();
        
        String getToken();
    }
    
    public interface PaymentMethod extends Serializable
    {
        AdditionalData getAdditionalData();
        
        String getMethod();
        
        String getPoNumber();
    }
}
