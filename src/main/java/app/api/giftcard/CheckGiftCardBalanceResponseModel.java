/*
 * Mutable holder of a balance-check result, set by the mapper or copied from another response.
 * normalize does nothing and returns the same object.
 */
package app.api.giftcard;

public class CheckGiftCardBalanceResponseModel
        implements CheckGiftCardBalanceResponse
{
    double balance;

    public CheckGiftCardBalanceResponseModel(CheckGiftCardBalanceResponse original)
    {
        this();
        copyFrom(original);
    }

    public CheckGiftCardBalanceResponseModel()
    {
    }

    @Override
    public double getBalance()
    {
        return this.balance;
    }

    public CheckGiftCardBalanceResponseModel normalize()
    {
        return this;
    }

    public void copyFrom(CheckGiftCardBalanceResponse original)
    {
        this.balance = original.getBalance();
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if ((object == null) || (getClass() != object.getClass())) return false;

        CheckGiftCardBalanceResponse that = (CheckGiftCardBalanceResponse)object;
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with hashCode.
        if (Double.compare(that.getBalance(), getBalance()) != 0) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit IEEE bit pattern into an int by XORing its high and low halves, the
        // same scheme Double.hashCode uses.
        long temp = Double.doubleToLongBits(this.balance);
        return (int)(temp ^ temp >>> 32);
    }

    @Override
    public String toString() {
        return "CheckGiftCardBalanceResponse{balance=" + this.balance + "}";
    }

    public void setBalance(double balance)
    {
        this.balance = balance;
    }
}
